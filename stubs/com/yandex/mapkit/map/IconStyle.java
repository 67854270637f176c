/*
 * Stand-in for com.yandex.mapkit.map.IconStyle (Yandex MapKit, not served here): how a placemark's icon is
 * placed; only the anchor the app sets.
 */
package com.yandex.mapkit.map;

import android.graphics.PointF;

public final class IconStyle {
    private PointF anchor;

    public IconStyle() {
    }

    public IconStyle setAnchor(PointF anchor) {
        this.anchor = anchor;
        return this;
    }
}
