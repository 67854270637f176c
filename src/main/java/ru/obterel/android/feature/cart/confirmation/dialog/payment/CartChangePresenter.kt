/*
 * Drives the change-amount dialog. After the first view attaches, it fetches the last cart and
 * then the bonus-settings config, and passes the cart's cleanAmount and the config's banknotes to
 * showRating. setChange stores the chosen change in AppCache, reports through showLoading, and
 * closes the view through hideLoading after a 1.5-second timer.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import rx.view
import app.settings.AppConfig
import app.shop.Cart
import bonus.GetBonusSettingsUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import moxy.InjectViewState
import payment.view.PaymentView
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import java.util.concurrent.TimeUnit
import usecase2.GetLastCartUseCase

@InjectViewState
class CartChangePresenter(
    private val appCache: AppCache,
    private val getLastObtainedCartUseCase: GetLastCartUseCase,
    private val getLocalizationSettingsUseCase: GetBonusSettingsUseCase
) : BasePresenter<PaymentView>() {
    /**
     * A cart failure ends the chain with the default error, so the settings request runs only once
     * a cart has arrived.
     */
    private fun loadCart() = getLastObtainedCartUseCase.execute(object : UseCaseCallback<Cart>() {
        override fun onSuccess(cart: Cart) {
            loadChangeOptions(cart.cleanAmount.toFloat())
        }

        override fun onError(e: Throwable) {
            viewState.showDefaultError()
        }
    }, null)

    private fun loadChangeOptions(rating: Float) {
        getLocalizationSettingsUseCase.execute(object : UseCaseCallback<AppConfig>() {
            override fun onSuccess(settings: AppConfig) {
                viewState.showRating(rating, settings.banknotes)
            }

            // A settings failure still shows the amount, passing null in place of the banknote
            // list.
            override fun onError(e: Throwable) {
                viewState.showRating(rating, null)
            }
        }, null)
    }

    fun setChange(change: String) {
        // toInt throws NumberFormatException on text that is not an integer; the dialog only
        // passes "0" or an Int turned into text.
        appCache.cartPayChange = change.toInt()
        viewState.showLoading()
        // The view is closed shortly after the chosen change has been reported
        disposables.add((
            Observable.timer(1500, TimeUnit.MILLISECONDS)
        ).view().subscribe {
            // The dialog's hideLoading dismisses the sheet, so the 1500 ms delay is how long the
            // disabled choice stays on screen.
            viewState.hideLoading()
        })
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs on the first attach only, so the cart and options are fetched once per presenter
        // rather than on every re-attachment.
        loadCart()
    }
}
