/*
 * Stand-in for com.yandex.mapkit.map.MapObjectCollection (Yandex MapKit, not served here): keeps the objects
 * added to it, in order. clear() removes them and makes them (and what nested collections held) invalid;
 * traverse() visits them as MapObjectVisitor says. It holds placemarks, polylines and collections: the
 * kinds the app adds.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.List;

public final class MapObjectCollection extends MapObject {
    private final List<MapObject> children = new ArrayList<>();

    MapObjectCollection() {
    }

    public PlacemarkMapObject addPlacemark(Point point) {
        return add(new PlacemarkMapObject(point));
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image, IconStyle style) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point);
        placemark.setIcon(image, style);
        return add(placemark);
    }

    public PolylineMapObject addPolyline(Polyline polyline) {
        return add(new PolylineMapObject(polyline));
    }

    public MapObjectCollection addCollection() {
        return add(new MapObjectCollection());
    }

    public void clear() {
        for (MapObject child : children) child.invalidate();
        children.clear();
    }

    public void traverse(MapObjectVisitor visitor) {
        for (MapObject child : new ArrayList<>(children)) {
            if (child instanceof PlacemarkMapObject) {
                visitor.onPlacemarkVisited((PlacemarkMapObject) child);
            } else if (child instanceof PolylineMapObject) {
                visitor.onPolylineVisited((PolylineMapObject) child);
            } else if (child instanceof MapObjectCollection) {
                MapObjectCollection collection = (MapObjectCollection) child;
                if (visitor.onCollectionVisitStart(collection)) {
                    collection.traverse(visitor);
                    visitor.onCollectionVisitEnd(collection);
                }
            }
        }
    }

    @Override
    void invalidate() {
        super.invalidate();
        clear();
    }

    private <T extends MapObject> T add(T object) {
        children.add(object);
        return object;
    }
}
