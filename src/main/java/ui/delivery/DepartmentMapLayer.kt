/*
 * Draws department markers on a MapKit map and highlights one of them. showDepartments adds a new
 * collection of placemarks, each carrying its DepartmentAddressModel as userData.
 * highlightDepartment walks the latest collection with MarkerVisitor, which gives the matching
 * marker a bubble and resets every other marker to the plain icon. Before showDepartments runs,
 * collection is null and highlighting does nothing.
 */
package ui.delivery

import android.content.Context
import android.graphics.PointF
import app.address.AddressModel
import app.shop.WorkTime
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import dates.DateComparator
import ru.obterel.android.R
import ru.obterel.android.view.component.map.BubbleMapView

class DepartmentMapLayer(context: Context) {
    private var collection: MapObjectCollection? = null
    private val iconProvider = ImageProvider.fromResource(context, R.drawable.point_map_address)
    private val iconStyle = IconStyle().setAnchor(PointF(.5f, .5f))
    /**
     * The anchor is lower than the plain icon's center, so the map point sits at three quarters of
     * the bubble's height.
     */
    private val selectedIconStyle = IconStyle().setAnchor(PointF(.5f, .75f))

    private fun createBubble(
        context: Context,
        workTime: List<WorkTime>,
        title: String?
    ): ViewProvider {
        val today = DateComparator.todayDayOfWeek()
        val todayWorkTime = workTime.find { it.dayOfWeek == today }
        // The bubble shows today's hours when an entry matches today's weekday; otherwise it shows
        // title, which must then be non-null.
        val message = todayWorkTime
            ?.let { context.getString(R.string.map__bubble_wortime, it.start, it.end) }
            ?: title!!

        return BubbleMapView(context).apply {
            showMessage(message, null)
        }.let {
            // The view is snapshotted into the provider before it is given to the placemark.
            ViewProvider(it, true).apply { snapshot() }
        }
    }


    fun highlightDepartment(context: Context, departmentId: Int) {
        collection?.traverse(MarkerVisitor(departmentId, context))
    }

    fun showDepartments(
        map: Map,
        departments: List<AddressModel.DepartmentAddressModel>,
        tapListener: MapObjectTapListener
    ) {
        // Only this latest collection is traversed by highlightDepartment.
        collection = map.mapObjects.addCollection().also {
            departments.forEach { departmentAddress ->
                it.addPlacemark(
                    Point(departmentAddress.location.latitude, departmentAddress.location.longitude),
                    iconProvider,
                    iconStyle
                ).apply {
                    isDraggable = false
                    userData = departmentAddress
                    addTapListener(tapListener)
                }
            }
        }
    }

    inner class MarkerVisitor(
        private val highlightedId: Int,
        private val context: Context
    ) : MapObjectVisitorAdapter() {
        override fun onPlacemarkVisited(marker: PlacemarkMapObject) {
            // Markers without department data, or with another id, get the plain icon back, so a
            // previous highlight is cleared.
            val department = marker.userData as? AddressModel.DepartmentAddressModel
            if (department != null && department.departmentId == highlightedId) {
                marker.setView(
                    createBubble(context, department.workTime, department.addressTitle),
                    selectedIconStyle
                )
            } else {
                marker.setIcon(iconProvider, iconStyle)
            }
        }
    }
}
