/*
 * Stand-in for com.yandex.mapkit.geometry.Polygon (Yandex MapKit, not served here): an outer ring and holes.
 * getOuterRing is read by the stand-in Map to fit the camera.
 */
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks the library's getInnerRings.
 */
public final class Polygon {
    private final LinearRing outerRing;
    private final List<LinearRing> innerRings;

    public Polygon(LinearRing outerRing, List<LinearRing> innerRings) {
        this.outerRing = outerRing;
        this.innerRings = new ArrayList<>(innerRings);
    }

    public LinearRing getOuterRing() {
        return outerRing;
    }
}
