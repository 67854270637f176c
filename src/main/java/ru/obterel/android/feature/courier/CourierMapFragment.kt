/*
 * Shows a courier, order markers and a route on a MapKit map, and moves the courier along the
 * route over time. showRepeatOrder ends any running animation, adds order markers, puts the
 * courier on the first route point, then animateRoute draws the polyline and runs a 30-second
 * integer ValueAnimator whose value is a distance along the route. On each tick
 * onRouteAnimationUpdate finds the segment holding that distance and interpolates a point, and
 * updateRouteLine moves the marker there and redraws the line from it. All drawn objects share one
 * collection that ensureMapObjects rebuilds whenever it is missing or invalid. onStop ends the
 * animation and drops the collection, so the next drawing call rebuilds everything.
 */
package ru.obterel.android.feature.courier

import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import ui.base.BaseFragment2
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import com.google.android.gms.maps.OnMapReadyCallback as MapCallbacks
import com.google.android.gms.maps.GoogleMap as MapController
import math.scaleToInt
import obbelia.ObbeLiaView as CourierMapView
import ru.obterel.android.R
import app.shop.CourierRoute
import app.shop.OsmRoute
import util.DrawableLoader

abstract class CourierMapFragment : BaseFragment2(), CourierMapView, MapCallbacks {

    protected var mapView: MapView? = null
    protected var mapController: MapController? = null

    private var mapObjects: MapObjectCollection? = null
    private var courierMarker: PlacemarkMapObject? = null
    /**
     * Null means no order markers were added since the collection was last rebuilt; once set,
     * showOrderMarkers does nothing.
     */
    private var orderMarkers: MutableList<PlacemarkMapObject>? = null
    private var routeLine: PolylineMapObject? = null

    private var route: OsmRoute? = null
    private var courierType: CourierRoute.RoutingType? = null

    /**
     * Same order as route.points, so index i here matches route.distances[i] in
     * onRouteAnimationUpdate.
     */
    private var routePoints: MutableList<Point>? = null
    private var routeAnimator: ValueAnimator? = null

    private var progressView: View? = null
    private var panelView: View? = null

    override fun showRepeatOrder(route: OsmRoute, orders: List<OsmRoute.Point>, type: CourierRoute.RoutingType) {
        // The old animator is ended before this.route is replaced, so its update listener stops
        // working from the previous route.
        if (this.routeAnimator != null) {
            this.routeAnimator?.end()
            this.routeAnimator = null
        }
        courierType = type
        this.route = route
        // Without a map view only the route and type are stored and nothing is drawn.
        if (mapView != null) {
            showOrderMarkers(orders)
            // With an empty route the courier marker stays where it was.
            if (route.points.size > 0) {
                val startPoint = route.points[0]
                showPoint(Point(startPoint.lat, startPoint.lon), true)
            }
            animateRoute(route)
        }
    }

    override fun showSelectedOption(type: CourierRoute.RoutingType, point: OsmRoute.Point) {
        courierType = type
        val location = Point(point.lat, point.lon)
        placeCourierMarker(location)
        // Unlike showRepeatOrder, this needs mapView to be set already.
        mapView!!.map.move(
                CameraPosition(location, 14f, 0f, 0f),
                Animation(Animation.Type.SMOOTH, 0.5f),
                null
        )
    }

    override fun showProgress(show: Boolean) {
        progressView!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        if (mapView != null) {
            mapView!!.onStart()
            MapKitFactory.getInstance().onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (routeAnimator != null) {
            routeAnimator!!.end()
            routeAnimator = null
        }
        if (mapView != null) {
            mapView!!.onStop()
            MapKitFactory.getInstance().onStop()
            // Dropping the reference makes the next ensureMapObjects clear the map and recreate
            // the collection, markers and line.
            mapObjects = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressView = view.findViewById(R.id.itemProgress)
        panelView = view.findViewById(R.id.panelView)
    }

    private fun showOrderMarkers(orders: List<OsmRoute.Point>) {
        ensureMapObjects()
        if (orderMarkers != null) return
        orderMarkers = ArrayList()

        // Index 0 gets no marker: three orders give two markers, and a list of zero or one order
        // gives an empty range and no markers.
        for (i in 1..orders.size - 1) {
            val order = orders[i]
            val location = Point(order.lat, order.lon)
            val marker = mapObjects!!.addPlacemark(location)
            marker.setIcon(ImageProvider.fromBitmap(DrawableLoader.load(requireContext(), R.drawable.icon_order)))
            marker.isDraggable = false
            orderMarkers!!.add(marker)
        }
    }

    private fun showPoint(location: Point, animation: Boolean) {
        if (routeAnimator != null) {
            routeAnimator!!.end()
            routeAnimator = null
        }
        ensureMapObjects()
        placeCourierMarker(location)
        if (animation) {
            mapView!!.map.move(
                    CameraPosition(location, 14f, 0f, 0f),
                    Animation(Animation.Type.SMOOTH, 0.5f),
                    null
            )
        }
    }

    private fun animateRoute(route: OsmRoute) {
        routePoints = ArrayList()
        for (point in route.points) {
            routePoints!!.add(Point(point.lat, point.lon))
        }
        // The line is drawn even when the checks below then skip the animation.
        drawRoute(Polyline(routePoints!!))
        val finishTimeMs = 30_000
        // The last cumulative distance is the animation's end value; a route without points or
        // distances is not animated.
        if (route.points.isEmpty() || route.distances.isEmpty()) return
        val endValue = scaleToInt(route.distances[route.distances.size - 1].toDouble())
        if (endValue == 0) return
        routeAnimator = ValueAnimator.ofInt(0, endValue)
        routeAnimator?.addUpdateListener { animation -> onRouteAnimationUpdate(this@CourierMapFragment, animation) }
        // A null interpolator makes the animator linear, so the distance grows at a constant rate
        // over the 30 seconds.
        routeAnimator!!.interpolator = null
        routeAnimator!!.duration = finishTimeMs.toLong()
        routeAnimator!!.start()
    }

    private fun placeCourierMarker(location: Point) {
        ensureMapObjects()
        // An existing valid marker is only moved, so its icon keeps the courier type that was set
        // when it was created.
        if (courierMarker != null && courierMarker!!.isValid) {
            courierMarker!!.geometry = Point(location.latitude, location.longitude)
            return
        }
        courierMarker = mapObjects!!.addPlacemark(Point(location.latitude, location.longitude))
        val type = courierType
        val iconRes = when (type) {
            CourierRoute.RoutingType.BICYCLE -> R.drawable.icon_courier_man_bicycle
            CourierRoute.RoutingType.PEDESTRIAN -> R.drawable.icon_courier_man_bicycle
            CourierRoute.RoutingType.CAFE -> R.drawable.icon_courier_man_crossed
            else -> R.drawable.icon_courier_man_bicycle
        }
        courierMarker!!.setIcon(ImageProvider.fromBitmap(DrawableLoader.load(requireContext(), iconRes)))
        courierMarker!!.setIconStyle(IconStyle().setAnchor(PointF(0.5f, 0.5f)))
        courierMarker!!.isDraggable = false
        // The marker keeps the route that was current when it was created; moving it later does
        // not update this.
        courierMarker!!.userData = route
    }

    private fun drawRoute(polyline: Polyline) {
        ensureMapObjects()
        // A still-valid line is reused by swapping its geometry instead of adding a second
        // polyline.
        if (routeLine != null && routeLine!!.isValid) {
            routeLine!!.geometry = polyline
        } else {
            routeLine = mapObjects!!.addPolyline(polyline)
        }
        routeLine!!.strokeColor = -0x7f3e3e3f
    }

    private fun ensureMapObjects() {
        if (mapView == null) return
        // The old markers and line belong to the cleared collection, so their references are
        // dropped and callers create new ones inside the new collection.
        if (mapObjects == null || !mapObjects!!.isValid) {
            mapView!!.map.mapObjects.clear()
            courierMarker = null
            orderMarkers = null
            routeLine = null
            mapObjects = mapView!!.map.mapObjects.addCollection()
        }
    }

    /**
     * Builds a polyline that starts at the interpolated point and continues with routePoints taken
     * by subList from index i, and moves the courier marker to that point.
     */
    private fun updateRouteLine(point: Point, i: Int) {
        val points = ArrayList<Point>()
        placeCourierMarker(point)
        points.add(point)
        points.addAll(routePoints!!.subList(i, routePoints!!.size - 1))
        if (routeLine != null && routeLine!!.isValid) routeLine?.setGeometry(Polyline(points))
    }

    override fun setSubmitEnabled(enable: Boolean) {
        panelView!!.visibility = if (enable) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * For the first i whose cumulative distance reaches the animated value, interpolates
         * linearly between points i-1 and i. With distances [0, 100, 300] and value 200, i is 2,
         * f1 is 200 and f2 is 100, so the point lies halfway between points 1 and 2. If no
         * distance reaches the value, nothing is updated for that tick.
         */
        private fun onRouteAnimationUpdate(target: CourierMapFragment, animation: ValueAnimator) {
            val value = animation.animatedValue as Int
            val route = target.route
            for (i in 1 until route!!.distances.size) {
                if (route.distances[i] >= value) {
                    val lat1 = route.points[i - 1].lat
                    val lat2 = route.points[i].lat - route.points[i - 1].lat
                    val lon1 = route.points[i - 1].lon
                    val lon2 = route.points[i].lon - route.points[i - 1].lon
                    val f1 = (route.distances[i] - route.distances[i - 1]).toDouble()
                    val f2 = (value - route.distances[i - 1]).toDouble()
                    target.updateRouteLine(Point((lat1 + lat2 / f1 * f2), (lon1 + lon2 / f1 * f2)), i)
                    break
                }
            }
        }
    }
}
