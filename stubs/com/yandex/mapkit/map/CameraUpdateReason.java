/*
 * Stand-in for com.yandex.mapkit.map.CameraUpdateReason (Yandex MapKit, not served here): whether the camera
 * moved by a user gesture or by a call of the app.
 */
package com.yandex.mapkit.map;

public enum CameraUpdateReason {
    GESTURES,
    APPLICATION
}
