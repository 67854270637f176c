package app.commerce

/** The user actions the delivery address screen reports. */
object ActionLabel {
    const val BACK_FROM_ADDRESS = "back_from_address"
    const val CHOOSE_CITY = "choose_city"
    const val ADDRESS_ON_MAP = "address_on_map"
    const val GET_CURRENT_GEOPOSITION = "get_current_geoposition"
    const val CONFIRM_ADDRESS = "confirm_address"
    const val DELIVERY_TYPE = "delivery_type"
    const val CHOOSE_USER_ADDRESS = "choose_user_address"
}
