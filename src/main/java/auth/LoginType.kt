package auth

/**
 * How the login code reaches the user: SMS, a call, Telegram or WhatsApp (a login confirmed in the
 * messenger, or a code sent there). value is the name the server knows the type by.
 */
enum class LoginType(val value: String) {
    /**
     * value is what the server gets, not the enum name: WhatsAppSms is sent as "whatsapp_sms".
     */
    SMS("sms"),
    WhatsApp("whatsapp"),
    WhatsAppSms("whatsapp_sms"),
    Telegram("telegram"),
    Call("call"),
}
