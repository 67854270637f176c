/*
 * Lists five contact channels, each carrying the lowercase type string returned by getType.
 */
package app.commerce

enum class ContactChannel(private val type: String) {
    TELEGRAM("telegram"),
    PHONE("call"),
    SMS("sms"),
    WHATSAPP("whatsapp"),
    WHATSAPP_SMS("whatsapp_sms");

    fun getType(): String = type
}
