package app.settings

/**
 * Every field is nullable; an unset logo or color is null.
 */
data class AppThemeConfig(
    val logo: String?,
    val mainColor: String?,
    val controlColorSecondary: String?,
    val controlOnColorSecondary: String?,
)
