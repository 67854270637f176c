/*
 * Stand-in for com.yandex.mapkit.map.ClusterizedPlacemarkCollection (Yandex MapKit, not served here): only
 * the type, which MapObjectVisitor names; the app adds no clusterized collections, so the stand-in has no
 * way to add one.
 */
package com.yandex.mapkit.map;

public final class ClusterizedPlacemarkCollection extends MapObject {
    private ClusterizedPlacemarkCollection() {
    }
}
