package startup

import android.app.Application

/**
 * Runs once the app graph is built and before the application's members are injected. Nothing
 * the app holds registers work here, so it does nothing.
 */
object StartupInitializer {
    /**
     * Returns at once, so it is harmless to call more than once.
     */
    fun initialize(application: Application) = Unit
}
