/*
 * Stand-in for com.yandex.mapkit.geometry.LinearRing (Yandex MapKit, not served here): a closed ring of
 * points, the outline of a Polygon. getPoints is read by the stand-in Map to fit the camera.
 */
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.List;

public final class LinearRing {
    private final List<Point> points;

    public LinearRing(List<Point> points) {
        this.points = new ArrayList<>(points);
    }

    public List<Point> getPoints() {
        return points;
    }
}
