package ru.obterel.android.feature.order

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.order2.GetCurrentOrderUseCase
import app.order2.OrdersStream
import app.shop.Order
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.R
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown
import ru.obterel.android.feature.courier.CourierPositionActivity
import ru.obterel.android.feature.courier.CourierPositionFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.mapkit.mapview.MapView
import ru.obterel.android.network.service.UserService
import ru.obterel.android.view.component.design_system.GoulashToolbar

/** The current order from orders/current through the app graph, and its changes from the orders socket. */
@RunWith(RobolectricTestRunner::class)
class CurrentOrderTest {
    private val standIn = OrdersStandIn()
    private val graph = standIn.graph

    @After
    fun stop() = standIn.close()

    @Test
    fun theCurrentOrderShowsItsStepsAndTheOrdersSocketMovesThem() {
        val id = standIn.placeOrder(delivery = true)
        var current: Order? = null
        GetCurrentOrderUseCase(graph.bonusRepository, graph.ioScheduler, graph.mainScheduler)
            .execute(object : DisposableSingleObserver<Order>() {
                override fun onSuccess(t: Order) { current = t }
                override fun onError(e: Throwable) = throw e
            }, null)
        // awaitMain runs the main looper, where the use case delivers its result; until then
        // current stays null.
        awaitMain { current != null }
        val order = current!!
        assertEquals(id, order.id)
        assertEquals("Маргарита", order.items.single().name)
        assertEquals("проспект Ленина, 12", order.addressText)
        // All five steps of a delivery order, in the same order step() numbers them.
        assertEquals(listOf("new", "accepted", "cooking", "delivering", "done"), order.statuses!!.map { it.code })
        // A newly placed order stands at step 0.
        assertEquals("new", order.currentStatus!!.code)

        // The profile names the orders socket; the app connects to it as it does once the user is known.
        val socket = graph.networkApi.create(UserService::class.java).getProfile().blockingGet().ordersSocket!!
        graph.bonusRepository.validatePromo(socket.url, socket.hash).blockingGet()
        val pushed = mutableListOf<Order>()
        OrdersStream(graph.bonusRepository, graph.mainScheduler, graph.ioScheduler).observeOrder(object : Observer<Order> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: Order) { pushed += t }
            override fun onError(e: Throwable) = throw e
            override fun onComplete() {}
        }, id)
        // The first push comes on subscribing, before any step changes, so the change below is a
        // second push.
        awaitMain { pushed.isNotEmpty() }
        // Step 3 is delivering for a delivery order.
        standIn.step(id, 3)
        awaitMain { pushed.last().currentStatus?.code == "delivering" }
        // At delivering, the tips name the order's courier.
        assertEquals(Order.Tips("courier-$id", "Курьер", "+79000000001"), pushed.last().tips)
    }

    @Test
    fun anOrderPushOpensTheOrderScreenWhoseStepTheOrdersSocketMoves() {
        val id = standIn.placeOrder(delivery = true)
        // The extras a push carries to open one order.
        val activity = standIn.startMain(Intent().putExtra("action", "show_order").putExtra("order_id", id.toString()))
        fun screen() = shown(activity, OrderFragmentRemake::class.java)?.view
        fun text(viewId: Int) = screen()?.findViewById<TextView>(viewId)?.text?.toString()
        awaitMain { !text(R.id.order_address).isNullOrEmpty() }
        assertEquals("проспект Ленина, 12", text(R.id.order_address))
        assertEquals("Order №$id", screen()?.findViewById<GoulashToolbar>(R.id.toolbar_order_layout)?.titleText)
        assertEquals(activity.getString(R.string.order_screen_delivery_option_delivery), text(R.id.order_delivery_type))
        fun status() = screen()?.findViewById<View>(R.id.order_statuses_layout)?.findViewById<TextView>(R.id.primary_text)?.text?.toString()
        // Waits for the first status before moving the order, so the change below can only come
        // from the socket.
        awaitMain { status() == "Заказ принят" }

        standIn.step(id, 3)
        // The screen follows the socket without being reopened.
        awaitMain { status() == "Курьер в пути" }
    }

    @Test
    fun aDeliveringOrdersCourierButtonOpensTheMapWithTheCourierOnItsWayToTheAddress() {
        val id = standIn.placeOrder(delivery = true)
        // Moved to delivering before the screen opens, so the courier button is there from the
        // start.
        standIn.step(id, 3)
        val activity = standIn.startMain(Intent().putExtra("action", "show_order").putExtra("order_id", id.toString()))
        fun button() = shown(activity, OrderFragmentRemake::class.java)?.view?.findViewById<View>(R.id.order_courier_button)
        awaitMain { button()?.isShown == true }
        button()!!.performClick()
        // Robolectric does not start the next activity, so it is built from the intent the click
        // recorded.
        val courier = Robolectric.buildActivity(CourierPositionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        fun title() = shown(courier, CourierPositionFragment::class.java)?.view?.findViewById<GoulashToolbar>(R.id.toolbar_title)?.titleText
        awaitMain { title() == courier.getString(R.string.courier_position_delivery_title) }
        // Depth-first search for the first MapView under the window.
        fun map(root: View): MapView? = root as? MapView ?: (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { map(g.getChildAt(it)) } }
        val objects = map(courier.window.decorView)!!.map.mapObjects
        // The route is drawn asynchronously; counting placemarks before the polyline appears would
        // be too early.
        awaitMain { objects.drawn().any { it is PolylineMapObject } }
        // The courier on its way and the order's address, the route's last stop.
        assertEquals(2, objects.drawn().filterIsInstance<PlacemarkMapObject>().size)
    }
}
