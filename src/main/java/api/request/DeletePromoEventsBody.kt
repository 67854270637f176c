package api.request

/**
 * Sends an id together with its is_active flag.
 */
data class DeletePromoEventsBody(
    @field:Y6.c_2("id") val id: Int,
    @field:Y6.c_2("is_active") val isActive: Boolean
)
