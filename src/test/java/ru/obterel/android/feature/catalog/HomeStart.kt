package ru.obterel.android.feature.catalog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.order.OrdersStandIn

/**
 * Starts the app as a user signed in through [standIn] who has seen the tutorial, and waits until the main tabs'
 * home screen lists the catalog; gives that home screen, or null when it never fills.
 */
fun startHome(standIn: OrdersStandIn): HomeFragment? {
    val activity = standIn.startMain()
    fun home(): HomeFragment? = OrdersStandIn.shown(activity, HomeFragment::class.java)
    fun catalogItems(): Int = home()?.view?.findViewById<RecyclerView>(R.id.rvCatalog)?.adapter?.itemCount ?: 0
    // The first start of a JVM loads slowly.
    runCatching { OrdersStandIn.awaitMain { catalogItems() > 0 } }
    return home()?.takeIf { catalogItems() > 0 }
}

/** The row at [position] of a list on screen, once the list has laid it out. */
fun RecyclerView.row(position: Int): android.view.View {
    OrdersStandIn.awaitMain { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * Runs the main looper until [done] holds, moving the clock a frame (16 ms) at a time with the frames paused, as a
 * screen is shown in real time: timed stories (10 s each) then play as long as they would, not in one idle.
 */
fun awaitFrames(done: () -> Boolean) {
    org.robolectric.shadows.ShadowChoreographer.setPaused(true)
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        Thread.sleep(5)
    }
    check(done()) { "timed out" }
}

/**
 * Answers the location request that [activity] has just made, as the system's permission screen does: with a point
 * [at], only the approximate location is granted (the precise one refused, so it may be asked for again) and the device
 * is there; with none, both are refused for good.
 */
fun answerLocationRequest(activity: Activity, at: Pair<Double, Double>?) {
    val request = shadowOf(activity).nextStartedActivityForResult
    val names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
    if (at != null) {
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val manager = activity.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = at.first
            longitude = at.second
            time = System.currentTimeMillis()
        })
    }
    val grants = names.map {
        if (at != null && it == Manifest.permission.ACCESS_COARSE_LOCATION) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    }
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants.toIntArray()))
    shadowOf(Looper.getMainLooper()).idle()
}
