package api.request

/**
 * Only code and token are nullable; pushSubscribed and pushService must always be given.
 */
data class CheckSmsBody(
    @field:Y6.c_2("phone") val phone: String,
    @field:Y6.c_2("code") val code: String?,
    @field:Y6.c_2("ext") var socketInfo: Ext?,
    @field:Y6.c_2("push_token") val token: String?,
    @field:Y6.c_2("push_subscribed") val pushSubscribed: Boolean,
    @field:Y6.c_2("push_service") val pushService: String
) {
    /**
     * Ext is a mutable var, so it can be swapped after construction; userId is a Long.
     */
    data class Ext(
        @field:Y6.c_2("phone") var phone: String,
        @field:Y6.c_2("hash") var hash: String,
        @field:Y6.c_2("transport") var transport: String,
        @field:Y6.c_2("externalUserId") var userId: Long
    )
}
