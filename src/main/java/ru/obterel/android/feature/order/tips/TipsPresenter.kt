/*
 * Holds the tip-payment choice for one order and drives a TipsView. The order id and mapped
 * payment types come from setOrderAndTips, the amount from setAmount, and the chosen type from
 * selectTipByType or selectTip. sendTips then either hands the view a local Google Pay request or
 * sends the order update through the use case and sends the view to a payment page or the receipt.
 * setOrderAndTips must run first, since showOrder, selectTipByType, selectTip and the server path
 * of sendTips unwrap orderId or tips with !!.
 */
package ru.obterel.android.feature.order.tips

import app.catalog.PaymentTypeModel
import util.GooglePayRequestFactory
import app.mapping.TipsMapper
import moxy.InjectViewState
import app.order2.UpdateOrderUseCase
import ru.obterel.android.presenter.BasePresenter
import app.shop.BindingToken
import app.shop.PaymentType
import app.tips.TipsResult
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import views.TipsView

@InjectViewState
class TipsPresenter
constructor(private val mapper: TipsMapper,
            private val sendTipsUseCase: UpdateOrderUseCase)
    : BasePresenter<TipsView>() {

    private var orderId: Int? = null
    private var selectedAmount: Int? = null
    private var tips: List<PaymentType>? = null
    private var selectedTip: PaymentType? = null
    private var useGooglePay = false

    fun showOrder() {
        viewState.showReceiptScreen(orderId!!)
    }

    fun sendTips(comment: String?, bindingToken: BindingToken?) {
        val amount = selectedAmount
        // A missing or zero amount stops here, before the request params are built.
        if (amount == null || amount == 0) {
            return
        }
        // The payment indicator is shown before either path. The Google Pay branch hides it after
        // requesting, and both server callbacks hide it too.
        viewState.setPaymentVisible(true)
        // Alternative payment: local GooglePay
        if (comment.isNullOrEmpty() && selectedTip?.payType == PaymentType.PayMethod.GPAY && useGooglePay) {
            val merchant = selectedTip!!.merchant
            val gateway = selectedTip!!.gateway
            // If merchant or gateway is empty, or the factory returns null, the code falls through
            // to the server payment below.
            if (merchant.isNullOrEmpty().not() && gateway.isNullOrEmpty().not()) {
                // The Int amount goes over as its decimal string, so 150 becomes "150".
                val request = GooglePayRequestFactory.createRequest(selectedAmount.toString(), gateway!!, merchant!!)
                if (request != null) {
                    viewState.requestPayment(request.toString())
                    viewState.setPaymentVisible(false)
                    return
                }
            }
        }
        // Server payment
        sendTipsUseCase.execute(object : UseCaseCallback<TipsResult>() {
            public override fun onSuccess(result: TipsResult) {
                viewState.setPaymentVisible(false)
                val url = result.paymentUrl
                // A null or empty paymentUrl leads to the receipt screen; any other value is
                // opened as the payment page.
                if (url.isNullOrEmpty()) {
                    viewState.showReceiptScreen(orderId!!)
                } else {
                    viewState.openPaymentPage(url)
                }
            }

            public override fun onError(e: Throwable) {
                viewState.setPaymentVisible(false)
                viewState.showError(e)
            }
        }, UpdateOrderUseCase.Params(orderId!!, selectedAmount!!, comment, bindingToken))
    }

    fun setAmount(amount: Int) {
        selectedAmount = amount
    }

    fun setOrderAndTips(orderId: Int?, tips: List<PaymentTypeModel?>?) {
        this.orderId = orderId
        this.tips = mapper.map(tips)
    }

    fun selectTipByType(typeStr: String) {
        for (tip in tips!!) {
            // Matching is on the string form of payType, and the first match wins. With no match,
            // the previous selectedTip is kept.
            if (tip.payType.toString() == typeStr) {
                selectedTip = tip
                break
            }
        }
    }

    fun selectTip(useGooglePay: Boolean) {
        this.useGooglePay = useGooglePay
        // A selection made earlier, for example by selectTipByType, is kept. Only when none exists
        // is the first GPAY tip or the first tip taken, and this may still be null.
        if (selectedTip == null) {
            selectedTip = if (useGooglePay) {
                tips?.firstOrNull { tip -> tip.payType == PaymentType.PayMethod.GPAY }
            } else {
                tips?.firstOrNull()
            }
        }
        viewState.showPaymentTypes(tips!!, selectedTip)
    }
}
