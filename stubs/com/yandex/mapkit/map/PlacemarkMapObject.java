/*
 * Stand-in for com.yandex.mapkit.map.PlacemarkMapObject (Yandex MapKit, not served here): a point with an
 * icon, made from an image or a view. getIcon is not in the library as far as known; the app's Kotlin
 * property assignment (marker.icon = ...) needs the getter.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

public final class PlacemarkMapObject extends MapObject {
    private Point geometry;
    private ImageProvider icon;
    private ViewProvider view;
    private IconStyle iconStyle = new IconStyle();

    PlacemarkMapObject(Point geometry) {
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public ImageProvider getIcon() {
        return icon;
    }

    public void setIcon(ImageProvider image) {
        this.icon = image;
        this.view = null;
    }

    public void setIcon(ImageProvider image, IconStyle style) {
        setIcon(image);
        this.iconStyle = style;
    }

    public void setIconStyle(IconStyle style) {
        this.iconStyle = style;
    }

    public void setView(ViewProvider view, IconStyle style) {
        this.view = view;
        this.icon = null;
        this.iconStyle = style;
    }
}
