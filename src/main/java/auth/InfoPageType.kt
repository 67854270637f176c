package auth

/** The legal pages the app shows. */
enum class InfoPageType {
    PUBLIC_OFFER,
    PRIVATE_POLICY,
    BONUS_CARD,
}
