package data.model

import serialization.Json

/**
 * The Boolean flags are non-null, so those keys must be present when parsing.
 */
data class SettingsEntity(
    @Json("is_lock_version") var isLockVersion: Boolean,
    @Json("has_new_version") var hasNewVersion: Boolean,
    @Json("chat_unread_message") var countUnreadMessages: Int?,
    @Json("app_theme") var appTheme: AppThemeEntity?,
    @Json("bonus_system_settings") var bonusSettings: BonusSystemSettingsEntity?,
    @Json("localization") var localization: LocalizationSettingsEntity?,
    @Json("has_referral_program") var hasReferralProgram: Boolean,
    @Json("app_catalog_orientation") var catalogHorizontalFlag: Int?,
    @Json("is_chat_enabled") var isChatEnabled: Boolean,
    @Json("year_review") var isHasBrivoNo: Boolean

) {
    data class LocalizationSettingsEntity(
        @Json("banknotes") var banknotes: List<Int>
    )

    data class AppThemeEntity(
        @Json("logo") var logo: String?,
        @Json("main_color") var mainColor: String?,
        @Json("control_color_secondary") var controlColorSecondary: String?,
        @Json("control_on_color_secondary") var controlOnColorSecondary: String?
    )

    /**
     * The enabled and birthday flags are nullable, whereas the other flags must be present.
     */
    data class BonusSystemSettingsEntity(
        @Json("enabled") var enabled: Boolean?,
        @Json("max_payment_percent") var maxPaymentPercent: Int?,
        @Json("is_auto_add_bonus") var isAutoAddBonus: Boolean,
        @Json("has_birthday_promo") var hasBirthdayPromo:Boolean?,
        @Json("can_bonuses_pieced") var canBonusesPieced: Boolean,
        @Json("use_code") var typeBonusCode: Int,
        @Json("xor_promoevents_bonuses") var xorPromoeventsBonuses: Boolean,

    )
}
