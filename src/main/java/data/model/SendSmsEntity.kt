/*
 * Gson model with two optional integers read from "retry_after" and "retry_seconds".
 */
package data.model

import com.google.gson.annotations.SerializedName

data class SendSmsEntity(
    @SerializedName("retry_after") val retryAfter: Int?,

    @SerializedName("retry_seconds") val retrySeconds: Int?
)
