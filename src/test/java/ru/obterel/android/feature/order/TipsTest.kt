package ru.obterel.android.feature.order

import app.catalog.PaymentTypeModel
import app.mapping.TipsMapper
import app.order2.GetTipsReceiptUseCase
import app.order2.UpdateOrderUseCase
import app.shop.PaymentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.tips.TipsPresenter
import ru.obterel.android.feature.order.tips.TipsReceiptPresenter
import views.TipsReceiptView
import views.TipsView

/** J23: a tip is paid from the tips screen (POST orders/tips) and its receipt shown (GET orders/getTipsCheck). */
@RunWith(RobolectricTestRunner::class)
class TipsTest {
    private val standIn = OrdersStandIn()
    private val graph = standIn.graph

    @After
    fun stop() = standIn.close()

    private class TipsScreen : TipsView {
        var types: List<PaymentType> = emptyList()
        var receiptFor: Int? = null
        var error: Throwable? = null
        override fun setPaymentVisible(visible: Boolean) {}
        override fun requestPayment(paymentDataRequest: String) {}
        override fun openPaymentPage(url: String) {}
        override fun showPaymentTypes(paymentTypes: List<PaymentType>, selectedPaymentType: PaymentType?) { types = paymentTypes }
        override fun showReceiptScreen(orderId: Int) { receiptFor = orderId }
        override fun showDefaultError() {}
        override fun showMessage(messageResId: Int) {}
        override fun showMessage(message: String?) {}
        override fun showError(e: Throwable) { error = e }
    }

    private fun payTip(orderId: Int): TipsScreen {
        val presenter = TipsPresenter(TipsMapper(graph.appCache), UpdateOrderUseCase(graph.bonusRepository, graph.ioScheduler, graph.mainScheduler))
        presenter.setOrderAndTips(orderId, listOf(PaymentTypeModel("online", "Картой", null, null, false, true, null, null)))
        val view = TipsScreen()
        presenter.attachView(view)
        presenter.selectTip(false)
        presenter.setAmount(150)
        presenter.sendTips(null, null)
        awaitMain { view.receiptFor != null || view.error != null }
        return view
    }

    @Test
    fun aTipForADeliveredOrderIsPaidAndItsReceiptShown() {
        val id = standIn.placeOrder(delivery = true)
        standIn.step(id, 4)
        val tips = payTip(id)
        assertEquals(listOf(PaymentType.PayMethod.ONLINE), tips.types.map { it.payType })
        assertEquals(id, tips.receiptFor)

        val receipt = TipsReceiptPresenter(GetTipsReceiptUseCase(graph.bonusRepository, graph.ioScheduler, graph.mainScheduler))
        receipt.setOrderId(id)
        var url: String? = null
        receipt.attachView(object : TipsReceiptView {
            override fun showReceipt(url0: String) { url = url0 }
            override fun showRetryError() {}
            override fun showProgress(show: Boolean) {}
        })
        awaitMain { url != null }
        assertEquals(standIn.server.baseUrl() + "orders/getTipsCheck?order_id=$id", url)
    }

    @Test
    fun noTipBeforeTheOrderIsDelivered() {
        val id = standIn.placeOrder(delivery = true)
        val tips = payTip(id)
        assertEquals("Чаевые можно оставить после доставки", tips.error!!.message)
        assertEquals(null, tips.receiptFor)
    }
}
