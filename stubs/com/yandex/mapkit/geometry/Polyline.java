/*
 * Stand-in for com.yandex.mapkit.geometry.Polyline (Yandex MapKit, not served here): a line through points.
 */
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks the library's getPoints.
 */
public final class Polyline {
    private final List<Point> points;

    public Polyline(List<Point> points) {
        this.points = new ArrayList<>(points);
    }
}
