package api.request

/**
 * The Kotlin name id maps to the JSON key "address_id".
 */
data class DeleteAddressBody(
    @field:Y6.c_2("address_id") val id : Int
)
