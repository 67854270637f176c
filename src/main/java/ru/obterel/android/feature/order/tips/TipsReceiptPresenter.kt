/*
 * Polls the receipt status for one order until it is ready or the attempts run out. On the first
 * view attach, a timer calls fetchReceipt every 10 seconds after a 10 ms start delay. Each
 * successful response counts as one attempt, and "retry" keeps polling until MAX_ATTEMPTS. Any
 * other outcome disposes the timer after updating the view. setOrderId must be called before the
 * first tick, because fetchReceipt unwraps orderId.
 */
package ru.obterel.android.feature.order.tips

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import moxy.InjectViewState
import app.order2.GetTipsReceiptUseCase
import ru.obterel.android.presenter.BasePresenter
import app.tips.TipsReceipt
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import views.TipsReceiptView
import java.util.concurrent.TimeUnit

@InjectViewState
class TipsReceiptPresenter
constructor(private val getTipsReceiptUseCase: GetTipsReceiptUseCase)
    : BasePresenter<TipsReceiptView>() {

    private companion object {
        const val POLL_FREQUENCY_MS = 10_000L
        /**
         * Only successful responses are counted. The first tick comes at 10 ms, so the 13th
         * attempt is requested about 120 s later.
         */
        const val MAX_ATTEMPTS = 13
    }

    private var orderId: Int? = null
    private var pollDisposable: Disposable? = null
    private var attempts = 0

    fun setOrderId(orderId: Int?) {
        this.orderId = orderId
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Ticks run on the io scheduler and are handled on the main thread. Each tick starts a new
        // request even if the previous one has not answered.
        pollDisposable = Observable.interval(10, POLL_FREQUENCY_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { fetchReceipt() }
        viewState.showProgress(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks if polling is still running when the presenter is destroyed.
        pollDisposable?.dispose()
        pollDisposable = null
    }

    private fun fetchReceipt() {
        viewState.showProgress(true)
        getTipsReceiptUseCase.execute(object : UseCaseCallback<TipsReceipt>() {
            public override fun onSuccess(receipt: TipsReceipt) {
                attempts++
                if (receipt.status == "retry") {
                    // Keep polling until the attempts run out
                    if (attempts < MAX_ATTEMPTS) {
                        return
                    }
                    // On the 13th "retry", the error is shown and execution falls through to hide
                    // the progress and stop polling.
                    viewState.showRetryError()
                }
                // A status other than "retry" or "ok" also stops polling, with neither a receipt
                // nor an error shown.
                if (receipt.status == "ok") {
                    viewState.showReceipt(receipt.receiptUrl!!)
                }
                viewState.showProgress(false)
                // The field is copied to a local so the null check and dispose use the same value.
                val disposable = pollDisposable
                if (disposable != null && !disposable.isDisposed) {
                    disposable.dispose()
                    pollDisposable = null
                }
            }

            // attempts is not incremented here, so failures do not count toward MAX_ATTEMPTS and
            // polling goes on.
            public override fun onError(e: Throwable) {
                // Try again
            }
        }, orderId!!)
    }
}
