/*
 * Stand-in for com.yandex.mapkit.map.PolygonMapObject (Yandex MapKit, not served here): only the type, which
 * MapObjectVisitor names; the app adds no polygons, so the stand-in has no way to add one.
 */
package com.yandex.mapkit.map;

public final class PolygonMapObject extends MapObject {
    private PolygonMapObject() {
    }
}
