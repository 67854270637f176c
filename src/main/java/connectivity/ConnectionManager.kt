package connectivity

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device is online: if it is, a failed request is taken as the backend's fault,
 * otherwise as the device's.
 */
class ConnectionManager(private val context: Context) {
    /**
     * activeNetworkInfo is deprecated. No active network gives null, which counts as offline.
     */
    @Suppress("DEPRECATION")
    val isBackendReachable: Boolean
        get() = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
}
