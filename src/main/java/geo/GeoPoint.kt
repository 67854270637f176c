package geo

import java.io.Serializable

data class GeoPoint(
    val latitude: Double,
    val longitude: Double,
) : Serializable {
    val lat: Double get() = latitude

    val lng: Double get() = longitude

    /**
     * isEmpty compares by value, so a real point at exactly 0, 0 counts as empty.
     */
    companion object {
        /** The point of an unknown location (0, 0). */
        fun unknown() = GeoPoint(0.0, 0.0)

        fun empty() = unknown()
    }
}

/** A location that is missing or unknown. */
fun GeoPoint?.isEmpty(): Boolean = this == null || this == GeoPoint.unknown()
