/*
 * Holds five nullable strings, with equality, hashing and string form written out over all of them
 * as a data class would provide.
 */
package app.review.entity

class AuthSocketInfoEntity(
    val socket: String?,
    val telegramAppChanel: String?,
    val telegramWebChanel: String?,
    val whatsappAppChanel: String?,
    val whatsappWebChanel: String?
) {
    /**
     * Fields are compared in declaration order with ==, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthSocketInfoEntity) return false

        if (socket != other.socket) return false
        if (telegramAppChanel != other.telegramAppChanel) return false
        if (telegramWebChanel != other.telegramWebChanel) return false
        if (whatsappAppChanel != other.whatsappAppChanel) return false
        if (whatsappWebChanel != other.whatsappWebChanel) return false

        return true
    }

    /**
     * Null fields add 0 through Kotlin's nullable hashCode extension, so hashing never throws; an
     * instance with all five fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = socket.hashCode()
        result = 31 * result + telegramAppChanel.hashCode()
        result = 31 * result + telegramWebChanel.hashCode()
        result = 31 * result + whatsappAppChanel.hashCode()
        result = 31 * result + whatsappWebChanel.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthSocketInfoEntity(socket=$socket, telegramAppChanel=$telegramAppChanel, telegramWebChanel=$telegramWebChanel, whatsappAppChanel=$whatsappAppChanel, whatsappWebChanel=$whatsappWebChanel)"
    }
}
