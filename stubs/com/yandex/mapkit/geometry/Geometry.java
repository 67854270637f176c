/*
 * Stand-in for com.yandex.mapkit.geometry.Geometry (Yandex MapKit, not served here): only the polygon kind
 * the app builds (fromPolygon). getPolygon is read by the stand-in Map to fit the camera.
 */
package com.yandex.mapkit.geometry;

public final class Geometry {
    private final Polygon polygon;

    private Geometry(Polygon polygon) {
        this.polygon = polygon;
    }

    public static Geometry fromPolygon(Polygon polygon) {
        return new Geometry(polygon);
    }

    public Polygon getPolygon() {
        return polygon;
    }
}
