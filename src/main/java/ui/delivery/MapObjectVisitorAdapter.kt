/*
 * Gives MapObjectVisitor empty defaults so that subclasses override only onPlacemarkVisited.
 */
package ui.delivery

import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectVisitor
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.map.PolylineMapObject

abstract class MapObjectVisitorAdapter : MapObjectVisitor {
    /**
     * Returning true descends into nested collections, so placemarks inside them are visited.
     */
    override fun onCollectionVisitStart(collection: MapObjectCollection): Boolean = true
    override fun onCollectionVisitEnd(collection: MapObjectCollection) {
    }

    override fun onPolylineVisited(polyline: PolylineMapObject) {
    }

    override fun onPolygonVisited(polygon: PolygonMapObject) {
    }

    override fun onCircleVisited(circle: CircleMapObject) {
    }

    /**
     * Returning false skips clusterized collections, so their placemarks are never visited.
     */
    override fun onClusterizedCollectionVisitStart(clusterizedCollection: ClusterizedPlacemarkCollection): Boolean = false
    override fun onClusterizedCollectionVisitEnd(clusterizedCollection: ClusterizedPlacemarkCollection) {
    }

}
