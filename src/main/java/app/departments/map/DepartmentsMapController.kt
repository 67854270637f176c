/*
 * Draws department placemarks and a user-location placemark on a MapKit map and moves the camera
 * over them. Placemarks are told apart by userData: showDepartments stores a Department and
 * showUserLocation stores a GeoPoint. The private visitors passed to traverse act only on the
 * matching kind, so highlight, filter and fit calls affect only markers that showDepartments has
 * already added. The focus rect is shared state on the MapView: applyFocusRect sets it, and camera
 * fitting reads it back with padding.
 */
package app.departments.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.catalog.Department as DepartmentItem
import app.ui.dpToPx
import com.yandex.mapkit.Animation
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import geo.GeoPoint
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment
import ui.delivery.MapObjectVisitorAdapter
import ru.obterel.android.R

class DepartmentsMapController(context: Context) {

    /**
     * Lazy values capture the constructor context and are built on first use, so all department
     * placemarks share the same ImageProvider and IconStyle instances.
     */
    private val animation by lazy { createAnimation() }
    private val defaultIconProvider by lazy { createDefaultIcon(context) }
    private val selectedIconProvider by lazy { createSelectedIcon(context) }
    private val userLocationBitmap by lazy { createUserLocationBitmap(context) }
    private val iconStyle by lazy { createIconStyle() }

    /**
     * Uses the MapView's focus rect if one is set; otherwise uses the whole view from the top-left
     * corner.
     */
    private fun readFocusRect(mapView: MapView): ScreenRect {
        return mapView.focusRect ?: ScreenRect(
            ScreenPoint(0f, 0f),
            ScreenPoint(mapView.width().toFloat(), mapView.height().toFloat())
        )
    }

    /**
     * The rect always starts at the view origin. A null width or height falls back to the current
     * view size, so calling with no arguments resets it to the full view.
     */
    private fun applyFocusRect(
        view: MapView,
        width: Float? = null,
        height: Float? = null
    ) {
        view.focusRect = ScreenRect(
            ScreenPoint(0f, 0f),
            ScreenPoint(
                width ?: view.width().toFloat(),
                height ?: view.height().toFloat()
            )
        )
    }

    // Focus rect shrunk by the padding on every side
    private fun computeVisibleRect(mapView: MapView): ScreenRect {
        // With padding p and a focus rect of (0,0)-(w,h), the result is (p,p)-(w-p,h-p), which
        // keeps fitted markers away from the edges.
        val focusRect = readFocusRect(mapView)
        val padding = FOCUS_PADDING.toFloat()
        return ScreenRect(
            ScreenPoint(focusRect.topLeft.x + padding, focusRect.topLeft.y + padding),
            ScreenPoint(focusRect.bottomRight.x - padding, focusRect.bottomRight.y - padding)
        )
    }

    private fun createAnimation(): Animation {
        return Animation(Animation.Type.SMOOTH, 0.5f)
    }

    private fun createIconStyle(): IconStyle {
        // The 0.5,0.5 anchor centres the icon on its point.
        return IconStyle().setAnchor(PointF(0.5f, 0.5f))
    }

    private fun createDefaultIcon(context: Context): ImageProvider {
        return ImageProvider.fromResource(
            context,
            R.drawable.ic_base_point
        )
    }

    private fun createSelectedIcon(context: Context): ImageProvider {
        val drawable = ContextCompat
            .getDrawable(context, R.drawable.ic_base_point_selected)
        val bitmap = drawable?.toBitmap()
        return ImageProvider.fromBitmap(bitmap)
    }

    private fun createUserLocationBitmap(context: Context): Bitmap? {
        val dr = ContextCompat
            .getDrawable(context, R.drawable.ic_departments_map_user_location)
        return dr?.toBitmap()
    }

    fun highlightDepartment(mapView: MapView, departmentId: Int?) {
        // A null id resets every department placemark to the default icon.
        mapView.map.mapObjects.traverse(DepartmentIconUpdater(departmentId))
    }

    fun fitCameraToDepartments(mapView: MapView) {
        // Resets the focus rect to the full view before fitting, undoing any shrink from
        // adjustFocusHeight.
        applyFocusRect(mapView)
        val points = mutableListOf<Point>()
        // Only visible department placemarks are collected, so the camera fits the result of the
        // last filterDepartments call. Their positions form the polygon ring that cameraPosition
        // fits into the padded rect.
        mapView.map.mapObjects.traverse(VisibleMarkerCollector(points))
        val geometry = Geometry.fromPolygon(Polygon(LinearRing(points), emptyList()))
        val cameraPosition = mapView.map.cameraPosition(
            geometry,
            null,
            null,
            computeVisibleRect(mapView)
        )
        mapView.map.move(cameraPosition, animation, null)
    }

    fun filterDepartments(mapView: MapView, filteredDepartmentsIds: List<Int>) {
        mapView.map.mapObjects.traverse(VisibleDepartmentFilter(filteredDepartmentsIds))
    }

    fun showDepartments(
        mapView: MapView,
        departmentsInfo: List<DepartmentItem>,
        tapListener: MapObjectTapListener
    ) {
        // Each call adds a new collection, so placemarks from earlier calls stay on the map.
        val collection = mapView.map.mapObjects.addCollection()

        departmentsInfo.forEach { department ->
            val placemark = collection.addPlacemark(
                Point(department.latitude, department.longitude),
                defaultIconProvider,
                iconStyle
            )
            placemark.isDraggable = false
            // The visitor classes check userData to find department placemarks.
            placemark.userData = department
            placemark.addTapListener(tapListener)
        }
    }

    fun showUserLocation(mapView: MapView, userLocation: GeoPoint) {
        // The visitor moves every existing GeoPoint placemark to the new location and sets found.
        // A new placemark is added only when none existed.
        var found = false
        mapView.map.mapObjects.traverse(UserLocationMarkerUpdater(userLocation) {
            found = true
        })

        if (!found) {
            val locationIcon = ImageProvider.fromBitmap(userLocationBitmap)
            val iconStyle = IconStyle().setAnchor(PointF(0.5f, 0.5f))

            val point = Point(userLocation.latitude, userLocation.longitude)
            val placemark = mapView.map.mapObjects.addPlacemark(point, locationIcon, iconStyle)
            placemark.userData = userLocation
            placemark.isDraggable = false
        }
    }

    fun showLocation(mapView: MapView, latitude: Double, longitude: Double, zoom: Float?) {
        // Zero coordinates are only logged; the camera still moves to them.
        if (latitude == 0.0 || longitude == 0.0) {
            Log.d(DepartmentsMapFragment.getTag(), "showLocation: NPE: Latitude: $latitude. Longitude: $longitude")
        }

        val point = Point(latitude, longitude)
        // A null zoom keeps the current zoom. Azimuth and tilt are reset to 0.
        val zoomValue = zoom ?: mapView.map.cameraPosition.zoom
        val currentPosition = CameraPosition(point, zoomValue, 0f, 0f)
        mapView.map.move(currentPosition, animation, null)
    }

    fun moveToUserLocation(
        mapView: MapView,
        userLocation: GeoPoint
    ) {
        // Restores the full-view focus rect, then centres on the user at zoom 15.
        applyFocusRect(mapView)
        showLocation(mapView, userLocation.latitude, userLocation.longitude, 15f)
    }

    fun adjustFocusHeight(mapView: MapView, height: Int) {
        // Keeps the full width but shortens the focus rect. For example, a 1920 px view with
        // height 600 gives a rect ending at y = 1320, so later camera moves centre within the
        // upper part.
        applyFocusRect(mapView, height = (mapView.height() - height).toFloat())
    }

    private class VisibleDepartmentFilter(private val ids: List<Int>) :
        MapObjectVisitorAdapter() {

        override fun onPlacemarkVisited(marker: PlacemarkMapObject) {
            val userData = marker.userData
            if (userData is DepartmentItem) {
                // Placemarks whose userData is not a Department, such as the user location, are
                // left untouched. An empty id list hides every department.
                marker.isVisible = ids.contains(userData.id)
            }
        }
    }

    private class VisibleMarkerCollector(private val points: MutableList<Point>) :
        MapObjectVisitorAdapter() {

        override fun onPlacemarkVisited(marker: PlacemarkMapObject) {
            val userData = marker.userData
            if (userData is DepartmentItem) {
                if (marker.isVisible) {
                    points += marker.geometry
                }
            }
        }
    }

    /**
     * Declared inner so it can reach the controller's lazily built icon providers.
     */
    private inner class DepartmentIconUpdater(private val selectedId: Int?) :
        MapObjectVisitorAdapter() {

        override fun onPlacemarkVisited(marker: PlacemarkMapObject) {
            val department = marker.userData

            if (department is DepartmentItem) {
                val currentId = department.id
                // Only the placemark whose id equals selectedId gets the selected icon.
                marker.icon = if (selectedId == null || currentId != selectedId)
                    defaultIconProvider
                else
                    selectedIconProvider
            }
        }
    }

    private class UserLocationMarkerUpdater(
        private val userLocation: GeoPoint,
        private val onFound: () -> Unit
    ) : MapObjectVisitorAdapter() {

        override fun onPlacemarkVisited(marker: PlacemarkMapObject) {
            val userData = marker.userData
            if (userData is GeoPoint) {
                marker.geometry = Point(userLocation.latitude, userLocation.longitude)
                onFound()
            }
        }
    }

    companion object {
        /**
         * Computed once, when the companion object is initialized.
         */
        private val FOCUS_PADDING = 16.dpToPx()
    }
}
