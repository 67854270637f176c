package auth

/** How the login code reaches the user: SMS, a call, Telegram or WhatsApp. */
enum class LoginType {
    SMS,
    C,
    T,
    W,
}
