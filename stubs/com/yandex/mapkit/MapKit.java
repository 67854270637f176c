/*
 * Stand-in for com.yandex.mapkit.MapKit (Yandex MapKit, not served here): onStart/onStop, which in the
 * library start and stop its network and sensors. Nothing of the kind exists here, so they change nothing.
 */
package com.yandex.mapkit;

public final class MapKit {
    MapKit() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
