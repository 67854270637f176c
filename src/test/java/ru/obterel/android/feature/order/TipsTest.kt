package ru.obterel.android.feature.order

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.catalog.PaymentTypeModel
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.mapping.TipsMapper
import app.order2.GetTipsReceiptUseCase
import app.order2.UpdateOrderUseCase
import app.shop.PaymentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown
import ru.obterel.android.feature.order.tips.TipsFragment
import ru.obterel.android.feature.order.tips.TipsReceiptFragment
import ru.obterel.android.feature.order.tips.TipsPresenter
import ru.obterel.android.feature.order.tips.TipsReceiptPresenter
import views.TipsReceiptView
import views.TipsView

/** A tip is paid from the tips screen (POST orders/tips) and its receipt shown (GET orders/getTipsCheck). */
@RunWith(RobolectricTestRunner::class)
class TipsTest {
    private val standIn = OrdersStandIn()
    private val graph = standIn.graph

    @After
    fun stop() = standIn.close()

    /**
     * Records the payment types offered, the order whose receipt is opened and any error.
     */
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
        // A single online payment type; the screen is expected to offer it as PayMethod.ONLINE.
        presenter.setOrderAndTips(orderId, listOf(PaymentTypeModel("online", "Картой", null, null, false, true, null, null)))
        val view = TipsScreen()
        presenter.attachView(view)
        presenter.selectTip(false)
        presenter.setAmount(150)
        presenter.sendTips(null, null)
        // Waits for either the receipt or an error, so the refusal test also returns.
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
        val view = object : TipsReceiptView {
            override fun showReceipt(url0: String) { url = url0 }
            override fun showRetryError() {}
            override fun showProgress(show: Boolean) {}
        }
        receipt.attachView(view)
        awaitMain { url != null }
        assertEquals(standIn.server.baseUrl() + "orders/getTipsCheck?order_id=$id", url)
        receipt.detachView(view)
    }

    @Test
    fun noTipBeforeTheOrderIsDelivered() {
        val id = standIn.placeOrder(delivery = true)
        val tips = payTip(id)
        assertEquals("Чаевые можно оставить после доставки", tips.error!!.message)
        assertEquals(null, tips.receiptFor)
    }

    /** No screen of the app opens the tips screen yet, so it is pushed on the tabs' router with the arguments it reads. */
    @Test
    fun aTipPaidOnTheTipsScreenLeadsToItsReceiptScreen() {
        val id = standIn.placeOrder(delivery = true)
        standIn.step(id, 4)
        val activity = standIn.startMain()
        val card = PaymentTypeModel("online", "Картой", null, null, false, true, null, null)
        shown(activity, MainTabsFragment::class.java)!!.getDiComponent().navigateTo(FragmentScreen {
            // The argument keys and the array of payment types are what TipsFragment reads;
            // another key leaves the screen without its order.
            TipsFragment().apply { arguments = bundleOf("ru.goulash.yoyu.extra.ORDER_ID" to id, "ru.goulash.yoyu.extra.TYPES" to arrayOf(card)) }
        })
        fun tips() = shown(activity, TipsFragment::class.java)?.view
        // The tip choices appear only once the screen has read its arguments.
        awaitMain { (tips()?.findViewById<RadioGroup>(R.id.tips_group)?.childCount ?: 0) > 0 }
        tips()!!.findViewById<EditText>(R.id.tips_input).setText("150")
        // The total shows the typed amount with the rouble sign.
        assertEquals("150 ₽", tips()!!.findViewById<TextView>(R.id.total_text).text.toString())
        tips()!!.findViewById<RadioGroup>(R.id.tips_group).getChildAt(0).performClick()
        tips()!!.findViewById<View>(R.id.pay_button).performClick()

        fun receipt() = shown(activity, TipsReceiptFragment::class.java)?.view?.findViewById<WebView>(R.id.webView)
        // Robolectric's WebView shadow records the last URL loaded, so no page is actually
        // fetched.
        awaitMain { receipt()?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(standIn.server.baseUrl() + "orders/getTipsCheck?order_id=$id", shadowOf(receipt()!!).lastLoadedUrl)
    }
}
