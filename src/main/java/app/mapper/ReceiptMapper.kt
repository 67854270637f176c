/*
 * Converts the settings entity into the app's settings model. Theme, bonus and localization parts
 * are filled through member extensions that return null when their source is absent. Import
 * aliases swap names here: BonusCardCodeProvider means app.settings.AppSettings, and BonusProgram
 * means app.bonus.BonusCardCodeProvider.
 */
package app.mapper

import app.settings.AppConfig
import app.settings.AppThemeConfig
import app.settings.AppSettings as BonusCardCodeProvider
import app.bonus.BonusCardCodeProvider as BonusProgram
import data.model.SettingsEntity

class ReceiptMapper {
    /**
     * Only 1 and 2 pick a code type; 0 and any other value, such as 3 or -1, give NOT_SELECTED.
     */
    private fun Int.toCodeType(): BonusProgram.CardCodeRequest {
        return when (this) {
            0 -> BonusProgram.CardCodeRequest.NOT_SELECTED
            1 -> BonusProgram.CardCodeRequest.QR_CODE
            2 -> BonusProgram.CardCodeRequest.BAR_CODE
            else -> BonusProgram.CardCodeRequest.NOT_SELECTED
        }
    }

    /**
     * True only for exactly 1; null, 0 and 2 are all false.
     */
    private fun Int?.isFlagSet() = this == 1

    fun SettingsEntity.AppThemeEntity?.mapLabel(): AppThemeConfig? {
        return this?.let {
            AppThemeConfig(
                it.logo,
                it.mainColor,
                it.controlColorSecondary,
                it.controlOnColorSecondary
            )
        }
    }

    /**
     * When absent, enabled defaults to true, maxPaymentPercent to 0 and hasBirthdayPromo to false;
     * the other fields pass through unchanged. typeBonusCode is turned into the code-type enum.
     */
    fun SettingsEntity.BonusSystemSettingsEntity?.mapPrintSettings(): BonusProgram? {
        return this?.let { settings ->
            BonusProgram(
                settings.enabled ?: true,
                settings.maxPaymentPercent ?: 0,
                settings.isAutoAddBonus,
                settings.hasBirthdayPromo ?: false,
                settings.canBonusesPieced,
                settings.typeBonusCode.toCodeType(),
                settings.xorPromoeventsBonuses
            )
        }
    }

    fun SettingsEntity.LocalizationSettingsEntity?.mapTag(): AppConfig? {
        return this?.let {
            AppConfig(
                it.banknotes
            )
        }
    }

    /**
     * Arguments are positional, so their order must match the settings constructor. The horizontal
     * catalog value is reduced to a boolean that is true only when it equals 1.
     */
    fun mapReceipt(entity: SettingsEntity): BonusCardCodeProvider {
        return BonusCardCodeProvider(
            entity.isLockVersion,
            entity.hasNewVersion,
            entity.countUnreadMessages,
            entity.appTheme.mapLabel(),
            entity.bonusSettings.mapPrintSettings(),
            entity.localization.mapTag(),
            entity.hasReferralProgram,
            entity.catalogHorizontalFlag.isFlagSet(),
            entity.isChatEnabled,
            entity.isHasBrivoNo,
        )
    }

    companion object
}
