/*
 * Gson model of app settings: version lock and update flags, unread chat count and feature
 * switches, plus three optional nested groups for theme, bonus rules and localization. When a
 * nested JSON object is absent, its nullable field stays null. Several Kotlin names differ from
 * their JSON keys, such as "year_review" to isHasBrivoNo, so parsing depends on the SerializedName
 * strings and not on the property names.
 */
package data.model

import com.google.gson.annotations.SerializedName

data class SettingsEntity(
    @SerializedName("is_lock_version") var isLockVersion: Boolean,
    @SerializedName("has_new_version") var hasNewVersion: Boolean,
    @SerializedName("chat_unread_message") var countUnreadMessages: Int?,
    @SerializedName("app_theme") var appTheme: AppThemeEntity?,
    @SerializedName("bonus_system_settings") var bonusSettings: BonusSystemSettingsEntity?,
    @SerializedName("localization") var localization: LocalizationSettingsEntity?,
    @SerializedName("has_referral_program") var hasReferralProgram: Boolean,
    @SerializedName("app_catalog_orientation") var catalogHorizontalFlag: Int?,
    @SerializedName("is_chat_enabled") var isChatEnabled: Boolean,
    @SerializedName("year_review") var isHasBrivoNo: Boolean

) {
    /**
     * Holds the integer list read from the "banknotes" key, which is declared non-nullable here.
     */
    data class LocalizationSettingsEntity(
        @SerializedName("banknotes") var banknotes: List<Int>
    )

    /**
     * Every theme value is an optional string, and the colors are kept unparsed.
     */
    data class AppThemeEntity(
        @SerializedName("logo") var logo: String?,
        @SerializedName("main_color") var mainColor: String?,
        @SerializedName("control_color_secondary") var controlColorSecondary: String?,
        @SerializedName("control_on_color_secondary") var controlOnColorSecondary: String?
    )

    /**
     * Mixes nullable and non-null flags, while "use_code" is kept as the raw Int typeBonusCode.
     */
    data class BonusSystemSettingsEntity(
        @SerializedName("enabled") var enabled: Boolean?,
        @SerializedName("max_payment_percent") var maxPaymentPercent: Int?,
        @SerializedName("is_auto_add_bonus") var isAutoAddBonus: Boolean,
        @SerializedName("has_birthday_promo") var hasBirthdayPromo:Boolean?,
        @SerializedName("can_bonuses_pieced") var canBonusesPieced: Boolean,
        @SerializedName("use_code") var typeBonusCode: Int,
        @SerializedName("xor_promoevents_bonuses") var xorPromoeventsBonuses: Boolean,

    )
}
