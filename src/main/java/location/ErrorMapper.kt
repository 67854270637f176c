package location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Single

/**
 * The device's location: the freshest fix an enabled provider already has, else the next fix
 * one of them reports. Fails at once without a location permission or an enabled provider.
 */
class ErrorMapper(private val context: Context) {

    /**
     * The permission is checked at run time below, before any location call, which lint cannot
     * see.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(): Single<Location> = Single.create { emitter ->
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            emitter.onError(SecurityException("No location permission"))
            return@create
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // true limits the list to enabled providers.
        val providers = manager.getProviders(true)
        // The newest cached fix across all providers, by time; there may be none.
        val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        when {
            last != null -> emitter.onSuccess(last)
            providers.isEmpty() -> emitter.onError(IllegalStateException("Location is off"))
            else -> {
                // The first fix from any provider completes the Single; the emitter ignores later
                // ones.
                val listener = LocationListener { emitter.onSuccess(it) }
                // 0 ms and 0 m ask for a fix as soon as one comes. The main looper delivers it, so
                // no extra thread is needed.
                providers.forEach { manager.requestLocationUpdates(it, 0L, 0f, listener, Looper.getMainLooper()) }
                // Runs on dispose and after success, stopping updates from every provider.
                emitter.setCancellable { manager.removeUpdates(listener) }
            }
        }
    }
}
