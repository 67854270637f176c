package api.request

/**
 * The Kotlin name id maps to the JSON key "order_id".
 */
data class CancelOrderBody(
    @field:Y6.c_2("order_id") val id: Int,
    @field:Y6.c_2("reason") val reason: String?,
    @field:Y6.c_2("cancel_confirm") val cancelConfirmation: Boolean?
)
