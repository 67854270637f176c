/*
 * Stand-in for com.yandex.mapkit.map.MapObjectTapListener (Yandex MapKit, not served here): told of a tap
 * on a map object; returns whether it handled the tap.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
