/*
 * Stand-in for com.yandex.mapkit.map.MapObjectVisitor (Yandex MapKit, not served here): what
 * MapObjectCollection.traverse calls for each object. A VisitStart returning true descends into that
 * collection and is followed by its VisitEnd.
 */
package com.yandex.mapkit.map;

public interface MapObjectVisitor {
    void onPlacemarkVisited(PlacemarkMapObject placemark);

    void onPolylineVisited(PolylineMapObject polyline);

    void onPolygonVisited(PolygonMapObject polygon);

    void onCircleVisited(CircleMapObject circle);

    boolean onCollectionVisitStart(MapObjectCollection collection);

    void onCollectionVisitEnd(MapObjectCollection collection);

    boolean onClusterizedCollectionVisitStart(ClusterizedPlacemarkCollection collection);

    void onClusterizedCollectionVisitEnd(ClusterizedPlacemarkCollection collection);
}
