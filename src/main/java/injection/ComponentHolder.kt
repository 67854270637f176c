package injection

import android.content.Context
import app.feature.connection.NetworkConnectionFeature
import connectivity.ConnectionManager
import javax.inject.Provider

/** The graph the Compose features inject themselves from; ObterelApplication sets it up at start. */
object ComponentHolder {
    /**
     * Set by init; calling component() before init throws UninitializedPropertyAccessException.
     */
    private lateinit var component: FeatureComponent

    fun init(context: Context) {
        // Takes the application context, since the component lives as long as the process.
        component = FeatureComponent(context.applicationContext)
    }

    fun component(): FeatureComponent = component

    class FeatureComponent(private val context: Context) {
        internal fun inject(feature: NetworkConnectionFeature) {
            // Each get() on this provider builds a new ConnectionManager.
            feature.connectionManager = Provider { ConnectionManager(context) }
        }
    }
}
