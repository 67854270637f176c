/*
 * Stand-in for com.yandex.mapkit.map.PolylineMapObject (Yandex MapKit, not served here): a line on the map
 * with its stroke colour (ARGB).
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Polyline;

public final class PolylineMapObject extends MapObject {
    private Polyline geometry;
    private int strokeColor;

    PolylineMapObject(Polyline geometry) {
        this.geometry = geometry;
    }

    public Polyline getGeometry() {
        return geometry;
    }

    public void setGeometry(Polyline geometry) {
        this.geometry = geometry;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }
}
