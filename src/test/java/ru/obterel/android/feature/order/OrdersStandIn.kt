package ru.obterel.android.feature.order

import android.content.Intent
import android.os.Looper
import api.request.AddToCartBody
import api.request.PaymentInfo
import api.request.SetCreateOrderBody
import api.request.SetDeliveryBody
import app.di3.AppComponent2
import app.repository.CartRepository
import app.repository.UserRepository
import backend.BackendServer
import backend.OrderClock
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectVisitor
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.map.PolylineMapObject
import data.model.AddressDto
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.MainActivity
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.ObterelApplication
import ru.obterel.android.network.service.CartService
import ru.obterel.android.network.service.UserService
import ru.obterel.android.useStandIn

/**
 * The app started as Robolectric starts it, pointed at the backend stand-in on 127.0.0.1 and logged
 * in; orders are placed through the app's Retrofit client as checkout places them.
 */
class OrdersStandIn : AutoCloseable {
    val server = BackendServer().also { it.start(0) }
    val app = RuntimeEnvironment.getApplication() as ObterelApplication
    val graph: AppComponent2

    init {
        app.useStandIn(server)
        graph = app.appComponent!!
        val users = UserRepository(graph.networkApi.create(UserService::class.java))
        users.sendSmsCode(PHONE, "sms").blockingGet()
        graph.credentialStore.token = users.registerUser(PHONE, server.issuedCode(PHONE), null, false, "gms", null).blockingGet().token
    }

    private val cart = CartRepository(graph.networkApi.create(CartService::class.java))

    /** Places an order of [products] paid by [payment] (cash at hand): delivered to a street of the city, or picked up at restaurant 1. */
    fun placeOrder(delivery: Boolean, vararg products: Int = intArrayOf(101), payment: String = "cash"): Int {
        val address = AddressDto(null, 1, "проспект Ленина, 12", "Екатеринбург", "проспект Ленина", "12", "7", null, null, null,
            null, 56.8383, 60.59, null)
        cart.placeOrder(SetDeliveryBody(1, if (delivery) "delivery" else "self", if (delivery) address else null, if (delivery) null else 1),
            null, 1080).blockingGet()
        for (product in products) cart.submitPayment(null, AddToCartBody(product, null, 1.0, emptyList(), null, null)).blockingGet()
        val body = SetCreateOrderBody(SetCreateOrderBody.OrderComment(null), PaymentInfo(payment, null, null, false),
            SetCreateOrderBody.UserContact(null))
        return cart.createOrder(null, body).blockingGet().expiresInSec!!
    }

    /** Moves the order to a step of its way (0 new, 1 accepted, 2 cooking, 3 delivering or ready, 4 done). */
    fun step(orderId: Int, step: Int) = OrderClock.setStep(server, orderId, step)

    /**
     * Starts the app (from [intent], as a push opens it) as a signed-in user who has seen the tutorial; it goes on to the
     * main tabs, or to the [screen] the intent opens.
     */
    fun startMain(intent: Intent? = null, screen: Class<out Fragment> = MainTabsFragment::class.java): MainActivity {
        graph.appCache.markTutorialShown()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        awaitMain { shown(activity, screen)?.view != null }
        return activity
    }

    override fun close() = server.stop()

    companion object {
        const val PHONE = "+79001234567"

        /** Every screen shown in the activity, its containers' screens and dialogs included, each before those it holds. */
        fun screens(activity: FragmentActivity): List<Fragment> {
            fun below(fm: FragmentManager): List<Fragment> =
                fm.fragments.flatMap { listOf(it) + if (it.isAdded) below(it.childFragmentManager) else emptyList() }
            return below(activity.supportFragmentManager)
        }

        /** The screen of [type] shown anywhere in the activity, its containers' screens and dialogs included. */
        fun <F : Fragment> shown(activity: FragmentActivity, type: Class<F>): F? =
            screens(activity).firstNotNullOfOrNull { if (type.isInstance(it) && it.isAdded) type.cast(it) else null }

        /** The view under [root] that shows [text]. */
        fun withText(root: View, text: String): View? = when {
            root is TextView && root.text.toString() == text -> root
            root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { withText(root.getChildAt(it), text) }
            else -> null
        }

        /** Runs the main looper until [done] holds, as the app's main thread would. */
        fun awaitMain(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 30_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            check(done()) { "timed out" }
        }
    }
}

/** What the map stand-in holds under this collection: its placemarks and polylines, nested collections walked. */
fun MapObjectCollection.drawn(): List<MapObject> = mutableListOf<MapObject>().also { all ->
    traverse(object : MapObjectVisitor {
        override fun onPlacemarkVisited(placemark: PlacemarkMapObject) { all += placemark }
        override fun onPolylineVisited(polyline: PolylineMapObject) { all += polyline }
        override fun onPolygonVisited(polygon: PolygonMapObject) = Unit
        override fun onCircleVisited(circle: CircleMapObject) = Unit
        override fun onCollectionVisitStart(collection: MapObjectCollection) = true
        override fun onCollectionVisitEnd(collection: MapObjectCollection) = Unit
        override fun onClusterizedCollectionVisitStart(collection: ClusterizedPlacemarkCollection) = true
        override fun onClusterizedCollectionVisitEnd(collection: ClusterizedPlacemarkCollection) = Unit
    })
}
