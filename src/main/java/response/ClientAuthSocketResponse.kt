package response

import api.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Where to wait for a login code: the auth WebSocket URL, and the messenger links that send the
 * code through a bot.
 */
data class ClientAuthSocketResponse(
    @field:SerializedName("success") override val success: Boolean,
    @field:SerializedName("message") override val message: String?,
    @field:SerializedName("error") override val error: String?,
    @field:SerializedName("socket") val socket: String?,
    @field:SerializedName("telegram_app_channel") val telegramAppChannel: String?,
    @field:SerializedName("telegram_web_channel") val telegramWebChannel: String?,
    @field:SerializedName("whatsapp_app_channel") val whatsappAppChannel: String?,
    @field:SerializedName("whatsapp_web_channel") val whatsappWebChannel: String?
) : BaseResponse
