package auth

/**
 * The legal pages the app shows: code is the page's id on the server (info/page/{id}) and the
 * argument the agreement screen is opened with, pageType the type the server knows it by.
 */
enum class InfoPageType(val code: Int, val pageType: String) {
    PUBLIC_OFFER(2, "public_offer"),
    PRIVATE_POLICY(1, "privacy"),
    BONUS_CARD(4, "bonus");

    companion object {
        /**
         * A code no entry has, such as 3, throws NoSuchElementException.
         */
        fun fromCode(code: Int): InfoPageType = values().first { it.code == code }
    }
}
