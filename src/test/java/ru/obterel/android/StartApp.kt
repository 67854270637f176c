package ru.obterel.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README start (mvn -B test -Dtest=StartApp): the backend stand-in on 127.0.0.1, the app as its
 * manifest declares it (the application, then the launcher activity), and target/start.png of the
 * screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = BackendServer()
        // The server starts before the try, so finally stops only a started server, even when a
        // step fails.
        server.start(0)
        try {
            val app = RuntimeEnvironment.getApplication()
            app.useStandIn(server)
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(launcher.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(activityClass, launcher).setup().get()
            // Idling once lets the first screen attach before insets are dispatched to it.
            shadowOf(Looper.getMainLooper()).idle()
            // The host's part: a phone's window has a status bar and a navigation bar (24dp, 48dp); the login page
            // plays its intro (and drops its overlay) only once it gets a bottom system inset.
            val dp = activity.resources.displayMetrics.density
            // With a density of 2, the bars are 48 px at the top and 96 px at the bottom.
            ViewCompat.dispatchApplyWindowInsets(activity.window.decorView, WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, (24 * dp).toInt(), 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, (48 * dp).toInt())).build())
            // Idling again lets the intro and layout run before drawing.
            shadowOf(Looper.getMainLooper()).idle()
            val view = activity.window.decorView
            // createBitmap throws IllegalArgumentException if the decor view has zero width or
            // height.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the working directory the test runs in.
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            server.stop()
        }
    }
}
