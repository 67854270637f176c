package ru.obterel.android.feature.cart

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.order.OnlinePaymentInfo
import app.shop.BindingToken
import app.shop.ComplaintAction
import app.shop.OrderType
import app.shop.PaymentType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.view.activity.PaymentActivity

/**
 * An order paid online. The order goes to the stand-in (POST cart/send) through the cart repository
 * as checkout sends it; the payment page it returns opens in PaymentActivity, and the page's return link
 * closes it with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {
    private val standIn = CartStandIn()

    @After
    fun stop() = standIn.close()

    private fun placeOnlineOrder() = with(standIn.graph.preferences) {
        standIn.login()
        updateCartItems(listOf(standIn.line(101, 1.0)), false).blockingGet()
        createOrderDraft(1, OrderType.Mode.SELF, null, 1, false, ComplaintAction.REMOVE).blockingGet()
        // The cast gives the null its BindingToken? type for the OnlinePaymentInfo call. The email
        // is passed because the payment is online.
        createPayment(null, PaymentType.PayMethod.ONLINE, 0, OnlinePaymentInfo(PaymentType.PayMethod.ONLINE, null as BindingToken?), "a@b.ru")
            .blockingGet()
    }

    @Test
    fun theOrdersPaymentPageOpensAndItsReturnLinkReportsPaid() {
        val order = placeOnlineOrder()
        assertTrue(order.active)
        // !! fails the test here if an online order comes back without a payment page.
        val page = order.paymentUrl!!

        // The extra key has to match the one PaymentActivity reads. Otherwise lastLoadedUrl below
        // won't equal the page.
        val intent = Intent(standIn.app, PaymentActivity::class.java).putExtra("ru.goulash.yoyu.extra.PAYMENT_URL", page)
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        // This expects the WebView as the first child of the content view, and the cast throws if
        // the layout puts anything else there.
        val webView = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals(page, shadowOf(webView).lastLoadedUrl)

        // The user pays on the page: its link goes to the backend's return URL.
        val html = OkHttpClient().newCall(Request.Builder().url(page).build()).execute().body!!.string()
        // The first href in the page is taken as the return link. The group stops at the next
        // double quote.
        val returnUrl = Regex("href=\"([^\"]+)\"").find(html)!!.groupValues[1]
        // The return URL is requested directly so the backend sees the visit the link would make.
        // Only the request matters, so the response is just closed.
        OkHttpClient().newCall(Request.Builder().url(returnUrl).build()).execute().close()
        // The shadow WebView doesn't navigate, so the activity's client is handed the return link
        // as a main-frame GET, the way a tapped link would reach it.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(returnUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun anOrderPaidInCashNeedsNoPaymentPage() = with(standIn.graph.preferences) {
        standIn.login()
        updateCartItems(listOf(standIn.line(101, 1.0)), false).blockingGet()
        createOrderDraft(1, OrderType.Mode.SELF, null, 1, false, ComplaintAction.REMOVE).blockingGet()
        val order = createPayment(null, PaymentType.PayMethod.CASH, 0, null, null).blockingGet()
        assertTrue(order.active)
        assertEquals(null, order.paymentUrl)
        // setSelectAll(false) returns the current cart, which must be empty once the cash order
        // has gone out.
        assertTrue(setSelectAll(false).blockingGet().items.isEmpty())
    }
}
