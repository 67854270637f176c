package app.settings

/**
 * Localized settings: the banknotes a courier can give change for.
 */
data class AppConfig(
    val banknotes: List<Int>,
) {
    companion object {
        /**
         * Seven banknote values, from largest to smallest.
         */
        fun default(): AppConfig = AppConfig(listOf(5000, 2000, 1000, 500, 200, 100, 50))
    }
}
