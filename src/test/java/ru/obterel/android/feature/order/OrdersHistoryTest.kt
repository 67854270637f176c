package ru.obterel.android.feature.order

import app.order2.GetOrdersPagedUseCase
import app.shop.ComplaintAction
import backend.stopList
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.network.service.CartService
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown
import ru.obterel.android.feature.order.OrdersStandIn.Companion.withText
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.order.finished.FinishedOrderFragment
import ru.obterel.android.feature.order.history.OrdersHistoryFragment
import ui.repeatorder.RepeatOrderDialogFragment
import usecase2.SearchProducts

/** The history pages (GET orders/list) and repeating an order into the cart (POST cart/obbeLia). */
@RunWith(RobolectricTestRunner::class)
class OrdersHistoryTest {
    private val standIn = OrdersStandIn()
    private val graph = standIn.graph

    @After
    fun stop() = standIn.close()

    /**
     * Repeats [orderId] through the use case with stopped dishes set to REMOVE: they are left out
     * of the returned cart and listed in its stopList instead, as the stop-list test shows.
     */
    private fun repeat(orderId: Int) = SearchProducts(graph.preferences, graph.ioScheduler, graph.mainScheduler)
        .buildSingle(SearchProducts.Params(true, orderId.toString(), stopListStrategy = ComplaintAction.REMOVE)).blockingGet()

    @Test
    fun theHistoryListsTheOrdersAndAnOrderIsRepeatedIntoTheCart() {
        // Two orders, but only the first is moved to done, so the page can tell a finished order
        // from an active one.
        val first = standIn.placeOrder(delivery = false, 101, 108)
        val second = standIn.placeOrder(delivery = false, 102)
        standIn.step(first, 4)
        val page = GetOrdersPagedUseCase(graph.bonusRepository, graph.ioScheduler, graph.mainScheduler).buildSingle(0).blockingGet()
        // The newest order comes first, so the second order leads the page.
        assertEquals(listOf(second, first), page.orders.map { it.id })
        assertEquals(2, page.total)
        // Only the order moved to step 4 counts as finished.
        assertEquals(listOf(false, true), page.orders.map { it.isFinished })

        val repeated = repeat(first)
        // Sorted, so the test does not depend on the order in which the cart returns its lines.
        assertEquals(listOf(101, 108), repeated.cart.items.map { it.id }.sorted())
        // stopList can be null when nothing is stopped; orEmpty treats that as an empty list.
        assertEquals(emptyList<Int>(), repeated.stopList.orEmpty().map { it.id })
    }

    @Test
    fun aDishStoppedSinceTheOrderStaysOutOfTheCart() {
        val order = standIn.placeOrder(delivery = false, 101, 108)
        // Stops dish 108 only after the order holds it, so the repeat meets a stop list.
        stopList(standIn.server, 108, true)
        val repeated = repeat(order)
        assertEquals(listOf(101), repeated.cart.items.map { it.id })
        assertEquals(listOf(108), repeated.stopList!!.map { it.id })
    }

    @Test
    fun theBurgerMenuOpensTheHistoryAndAFinishedOrderIsRepeatedFromItsScreen() {
        val done = standIn.placeOrder(delivery = false, 101, 108)
        standIn.placeOrder(delivery = false, 102)
        standIn.step(done, 4)
        val activity = standIn.startMain()
        val tabs = shown(activity, MainTabsFragment::class.java)!!
        withText(tabs.requireView(), activity.getString(R.string.burger_menu_orders))!!.performClick()
        fun list() = shown(activity, OrdersHistoryFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for at least two rows, then asserts exactly two, so an extra row still fails the
        // test.
        awaitMain { (list()?.adapter?.itemCount ?: 0) >= 2 }
        assertEquals("the active order above the finished one", 2, list()!!.adapter!!.itemCount)

        // Row 1 is the finished order, since the active one is listed above it.
        list()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitMain { shown(activity, FinishedOrderFragment::class.java)?.view?.findViewById<View>(R.id.button_repeat_order) != null }
        shown(activity, FinishedOrderFragment::class.java)!!.requireView().findViewById<View>(R.id.button_repeat_order).performClick()
        awaitMain { shown(activity, RepeatOrderDialogFragment::class.java)?.view != null }
        shown(activity, RepeatOrderDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.menuButton).performClick()
        // Reads the cart straight from the service, not through any screen, to see what the repeat
        // put there.
        fun cart() = graph.networkApi.create(CartService::class.java).getCartEntity(null, null).blockingGet().items.orEmpty()
        awaitMain { cart().isNotEmpty() }
        assertEquals(listOf("Маргарита", "Морс клюквенный"), cart().map { it.wholesale })
    }

    @Test
    fun theChipOfAFinishedOrderPaidOnlineOpensItsCancellationNotice() {
        // Paid online, which is the case whose chip leads to the cancellation notice.
        val done = standIn.placeOrder(delivery = false, 101, payment = "online")
        standIn.step(done, 4)
        val activity = standIn.startMain()
        withText(shown(activity, MainTabsFragment::class.java)!!.requireView(), activity.getString(R.string.burger_menu_orders))!!.performClick()
        fun list() = shown(activity, OrdersHistoryFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        awaitMain { list()?.adapter?.itemCount == 1 }
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        fun screen() = shown(activity, FinishedOrderFragment::class.java)
        // The chip's text appears only once the screen has loaded the order, so it is awaited
        // before the tap.
        awaitMain { screen()?.view?.findViewById<TextView>(R.id.chip)?.text?.isNotEmpty() == true }
        screen()!!.requireView().findViewById<View>(R.id.chip).performClick()
        // The notice is looked up by its tag in the finished-order screen's child fragment
        // manager.
        awaitMain { screen()!!.childFragmentManager.findFragmentByTag("cancel_order") is CancelOrderDialog }
    }
}
