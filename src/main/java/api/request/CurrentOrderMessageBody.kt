/*
 * Sends a message string about the current order along with coordinates. The companion factory
 * builds the car-arrived message, taking its text from OrderMessageType.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class CurrentOrderMessageBody(
    @field:SerializedName("message") val message: String,
    @field:SerializedName("coordinates") val coordinates: Location
) {

    companion object {
        /**
         * Fills message with the enum's wire string car_arrived and wraps the two doubles in a
         * Location.
         */
        fun createCarArrivedMessage(latitude: Double, longitude: Double): CurrentOrderMessageBody {
            return CurrentOrderMessageBody(
                OrderMessageType.CAR_ARRIVED.value,
                Location(latitude, longitude)
            )
        }
    }

    enum class OrderMessageType(val value: String) {
        CAR_ARRIVED("car_arrived")
    }

    /**
     * Gson writes this as an object with latitude and longitude keys, whatever the shorter
     * property names are.
     */
    data class Location(@field:SerializedName("latitude") val lat: Double,
                        @field:SerializedName("longitude") val lng: Double)
}
