package auth

/** The login socket and the messenger channels the code can be asked for through. */
data class AuthToken(
    val socket: String?,
    val telegramAppChannel: String?,
    val telegramWebChannel: String?,
    val whatsappAppChannel: String?,
    val whatsappWebChannel: String?,
)
