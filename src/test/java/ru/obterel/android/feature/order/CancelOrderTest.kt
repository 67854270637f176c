package ru.obterel.android.feature.order

import android.content.Intent
import android.view.View
import app.data.repository.ItemRepository
import app.order2.GetOrderByParamsUseCase
import app.order2.OrderActionUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.R
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialogPresenter
import usecase.GetStringUseCase
import views.CancelOrderView
import java.lang.reflect.Proxy

/** The cancel sheet's presenter cancels the order at the backend stand-in (POST orders/cancel). */
@RunWith(RobolectricTestRunner::class)
class CancelOrderTest {
    private val standIn = OrdersStandIn()
    private val graph = standIn.graph

    @After
    fun stop() = standIn.close()

    private class SheetView : CancelOrderView {
        var finished = false
        var loading: Boolean? = null
        var messageRes: Int? = null
        override fun setLoading(value: Boolean) { loading = value }
        override fun finish() { finished = true }
        override fun showFinalMessage(finalPrice: Float, phoneNumber: String) {}
        override fun showDefaultError() {}
        override fun showMessage(messageResId: Int) { messageRes = messageResId }
        override fun showMessage(message: String?) {}
        override fun showError(e: Throwable) {}
    }

    /** The sheet as the screen graph builds it; the hotline phone (Room cities) is not on the cancel path. */
    private fun openSheet(orderId: Int): Pair<CancelOrderDialogPresenter, SheetView> {
        // Any call on this repository fails the test, which proves the cancel path never asks for
        // cities.
        val noCities = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ItemRepository::class.java)) { _, m, _ ->
            throw AssertionError("cities asked for: ${m.name}")
        } as ItemRepository
        val presenter = CancelOrderDialogPresenter(
            OrderActionUseCase(graph.bonusRepository, graph.ioScheduler, graph.mainScheduler),
            GetStringUseCase(noCities, graph.ioScheduler, graph.mainScheduler),
        )
        // The id of the order the test placed; the other values are the same in every test.
        presenter.setOrderData(orderId, 590f, "", false)
        val view = SheetView()
        presenter.attachView(view)
        return presenter to view
    }

    @Test
    fun aNewOrderIsCancelled() {
        val id = standIn.placeOrder(delivery = false)
        val (presenter, view) = openSheet(id)
        presenter.cancelOrder("Передумал")
        awaitMain { view.finished }
        // Loading must be switched off again once the cancel ends.
        assertEquals(false, view.loading)
        val order = GetOrderByParamsUseCase(graph.bonusRepository, graph.ioScheduler, graph.mainScheduler)
            .buildSingle(GetOrderByParamsUseCase.Params(id, true, true)).blockingGet()
        assertTrue(order.isCancelled)
        // A cancelled order comes back without its steps.
        assertEquals(null, order.statuses)
    }

    @Test
    fun anOrderBeingCookedIsNotCancelled() {
        val id = standIn.placeOrder(delivery = false)
        standIn.step(id, 2)
        val (presenter, view) = openSheet(id)
        presenter.cancelOrder("Передумал")
        awaitMain { view.messageRes != null }
        // A literal resource id; it must equal the message's id in the generated R class.
        assertEquals(2131821052, view.messageRes)
        // After the refusal the sheet stays open and loading has ended.
        assertEquals(false, view.finished)
        assertEquals(false, view.loading)
    }

    @Test
    fun theOrderScreensCancelButtonCancelsTheOrderWithTheChosenReason() {
        val id = standIn.placeOrder(delivery = false)
        // The same extras a push carries to open the order screen.
        val activity = standIn.startMain(Intent().putExtra("action", "show_order").putExtra("order_id", id.toString()))
        fun cancelButton() = shown(activity, OrderFragmentRemake::class.java)?.view?.findViewById<View>(R.id.order_cancel_button)
        // The button is visible only once the order has loaded.
        awaitMain { cancelButton()?.visibility == View.VISIBLE }
        cancelButton()!!.performClick()
        awaitMain { shown(activity, CancelOrderDialog::class.java)?.view != null }
        val sheet = shown(activity, CancelOrderDialog::class.java)!!.requireView()
        // The reason list is opened and its first option picked before the cancel button is
        // pressed.
        sheet.findViewById<View>(R.id.reason_layout).performClick()
        sheet.findViewById<View>(R.id.option_one).performClick()
        sheet.findViewById<View>(R.id.cancel_order_button).performClick()
        awaitMain { shown(activity, CancelOrderDialog::class.java) == null }
        val order = GetOrderByParamsUseCase(graph.bonusRepository, graph.ioScheduler, graph.mainScheduler)
            .buildSingle(GetOrderByParamsUseCase.Params(id, true, true)).blockingGet()
        assertTrue(order.isCancelled)
    }
}
