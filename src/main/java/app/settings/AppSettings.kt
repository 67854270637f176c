package app.settings

import app.bonus.BonusCardCodeProvider

/**
 * The app settings the backend serves (GET info/settings): whether this version must be updated,
 * the theme, the bonus system, the cash change banknotes and the feature switches.
 */
data class AppSettings(
    val isUpdateRequired: Boolean,
    val hasNewVersion: Boolean,
    val bonusCount: Int?,
    val appTheme: AppThemeConfig?,
    val bonusCardCodeProvider: BonusCardCodeProvider?,
    val config: AppConfig?,
    val hasReferralProgram: Boolean,
    val isHorizontalCatalog: Boolean,
    val isChatEnabled: Boolean,
    val isHasBrivoNo: Boolean,
) {
    /** info/settings carries no hourly-delivery fanfara flag, so the fanfara stays off. */
    val isFanfaraEnabled: Boolean
        get() = false
}
