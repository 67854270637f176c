/*
 * Stand-in for com.yandex.mapkit.map.CircleMapObject (Yandex MapKit, not served here): only the type, which
 * MapObjectVisitor names; the app adds no circles, so the stand-in has no way to add one.
 */
package com.yandex.mapkit.map;

public final class CircleMapObject extends MapObject {
    private CircleMapObject() {
    }
}
