/*
 * Sets up process-wide services at app start: dependency injection, image loading, Firebase, an
 * RxJava error hook, AppMetrica, MapKit and the default notification channel. onCreate runs these
 * in a fixed order, and initAppComponent must fill the lateinit fields by injection before
 * anything reads credentialStore, appCache or goulashWorkerFactory. As WorkManager's
 * Configuration.Provider, the class supplies a worker factory that can build SendPushTokenWorker
 * with its injected dependencies. It also exposes checks for location permission and for whether
 * notifications can reach the user.
 */
package ru.obterel.android

import androidx.core.content.ContextCompat
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.work.Configuration
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.yandex.mapkit.MapKitFactory
import core.CoreComponents
import credentials.CredentialStore
import app.di3.AppComponent2
import app.di3.AppComponents
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.reactivex.rxjava3.functions.Consumer
import modules.CoreModule
import ru.obterel.android.data.cache.AppCache
import startup.StartupInitializer
import app.main.SendPushTokenWorkerFactory

class ObterelApplication : androidx.multidex.MultiDexApplication(), Configuration.Provider {
    /**
     * Null until initAppComponent runs, and only this class can set it.
     */
    var appComponent: AppComponent2? = null
        private set

    /**
     * Filled by appComponent.inject. Reading any of these three fields before initAppComponent
     * throws UninitializedPropertyAccessException.
     */
    lateinit var goulashWorkerFactory: SendPushTokenWorkerFactory
    lateinit var credentialStore: CredentialStore
    lateinit var appCache: AppCache

    /**
     * False when notifications are off for the app. On Android O and later it is also false if any
     * channel has importance NONE, so one blocked channel among three gives false. Below O, the
     * app-wide switch alone decides.
     */
    private fun checkNotificationChannels(notificationManager: NotificationManagerCompat): Boolean {
        var enabled = true
        return if (notificationManager.areNotificationsEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channels = notificationManager.notificationChannels
                // A muted channel counts as disabled notifications
                enabled = channels.firstOrNull { it.importance == NotificationManager.IMPORTANCE_NONE } == null
            }
            enabled
        } else {
            false
        }
    }

    /**
     * True if either fine or coarse location is granted, so coarse-only access counts.
     */
    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun areNotificationsEnabled(): Boolean = checkNotificationChannels(NotificationManagerCompat.from(this))

    private fun createNotificationChannel2(context: Context) {
        // Channels exist only from Android O onward. Creating an existing channel id again on each
        // start is accepted by the platform and does not restore an importance the user has
        // lowered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.getString(R.string.default_notification_channel_id)
            val name = context.getString(R.string.default_notification_channel_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, name, importance)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun initAppComponent() {
        // The app component is built on a core component made from this Application.
        // StartupInitializer runs before inject, so the lateinit fields are still unset while it
        // runs.
        appComponent = AppComponents.factory().create(CoreComponents.factory().create(this), CoreModule(this))
        StartupInitializer.initialize(this)
        appComponent!!.inject(this)
    }

    companion object {
        /**
         * Runs once when the class is loaded, before any instance or activity exists, so vector
         * compat applies app-wide.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    fun initAppMetrica() {
        val config = AppMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key))
            .withCrashReporting(true)
            .withLocationTracking(true)
            .build()
        AppMetrica.activate(applicationContext, config)
        AppMetrica.enableActivityAutoTracking(this)
    }

    private fun setupMapKit() {
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")
    }

    override val workManagerConfiguration: Configuration
        get() {
            val myWorkerFactory = androidx.work.DelegatingWorkerFactory()
            // Reads goulashWorkerFactory, so WorkManager must not request this configuration
            // before initAppComponent. The delegating factory asks each added factory in turn for
            // a worker.
            myWorkerFactory.addFactory(goulashWorkerFactory)
            return Configuration.Builder().setWorkerFactory(myWorkerFactory).build()
        }

    private fun sendFcmToken() {
        // FirebaseApp is initialized here, before super.onCreate, so Crashlytics and Messaging can
        // be used for the rest of onCreate, including by ErrorLogger.
        com.google.firebase.FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        val currentToken = FirebaseMessaging.getInstance().token
        // Only a successful fetch stores the token locally; failure or cancellation is ignored
        // here, and SendPushTokenWorker fetches the token again on its own schedule.
        currentToken.addOnSuccessListener { s -> credentialStore.setPushToken(s) }
    }

    override fun onCreate() {
        initAppComponent()
        injection.ComponentHolder.init(this)
        imageloader.ImageLoader.init(this)
        sendFcmToken()
        super.onCreate()
        // Installed after Firebase is ready. Any Throwable that RxJava cannot deliver is printed
        // and recorded in Crashlytics instead of getting RxJava's default handling.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(ErrorLogger)

        initAppMetrica()
        setupMapKit()
        createNotificationChannel2(applicationContext)

        appCache.setStartupState(null)
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            println(t)
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }
}
