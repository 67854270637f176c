/*
 * Describes a route as a list of lat/lon points plus a list of distances.
 */
package app.shop

data class OsmRoute(
    val points: List<Point>,
    val distances: List<Double>
){
    data class Point(val lat: Double, val lon: Double)
}
