package geo

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/** Great-circle (haversine) distance between two points given in degrees. */
object DistanceCalculator {
    /**
     * Mean Earth radius; every result scales with it.
     */
    private const val EARTH_RADIUS_KM = 6371.0

    /** Kilometres. */
    fun calculate(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        // One degree of latitude comes to about 111.19 km.
        return 2 * EARTH_RADIUS_KM * asin(sqrt(a))
    }

    /**
     * Same as calculate, in kilometres.
     */
    fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double = calculate(lat1, lon1, lat2, lon2)

    /** Whole metres. */
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Int? = (calculate(lat1, lon1, lat2, lon2) * 1000).roundToInt()

    /**
     * Same as distance, in whole metres; the result is never null.
     */
    fun getDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Int? = distance(lat1, lon1, lat2, lon2)
}
