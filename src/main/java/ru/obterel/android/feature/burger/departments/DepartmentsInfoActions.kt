/*
 * Lets departments child pages report a display mode and position, push the user's location, and
 * subscribe to location updates.
 */
package ru.obterel.android.feature.burger.departments

import io.reactivex.rxjava3.core.Observable
import geo.GeoPoint

interface DepartmentsInfoActions {
    enum class DisplayMode {
        LIST, MAP
    }

    fun updateUserLocation(userLocation: GeoPoint)

    fun selectChild(child: DisplayMode, position: Int)

    fun getLocationStream(): Observable<GeoPoint>
}
