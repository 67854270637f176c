package backend

import com.google.gson.JsonObject

/** What the backend stand-in keeps of the device's cart and of a user's saved addresses (the app sends one device uuid). */
object AddressState {
    /**
     * single() throws on no cart or on more than one, so these readers suit only a one-device
     * state.
     */
    private fun cart(server: BackendServer) = server.shop.carts.values.single()

    fun cartCity(server: BackendServer): Int? = cart(server).cityId

    fun cartType(server: BackendServer): String? = cart(server).type

    fun cartAddress(server: BackendServer): JsonObject? = cart(server).address

    fun cartDepartment(server: BackendServer): Int? = cart(server).departmentId

    /**
     * This throws unless exactly one user has this phone, compared as given.
     */
    fun addresses(server: BackendServer, phone: String): List<JsonObject> = server.users.values.single { it.phone == phone }.addresses
}
