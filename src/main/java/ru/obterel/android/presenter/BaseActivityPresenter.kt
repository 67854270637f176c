/*
 * Moxy presenter that reports local cart errors to an ErrorView. On the first view attach, it
 * subscribes to the cart error subject and shows every error. For an Unauthorized error it also
 * runs HasDepartmentsInCartUseCase, whose result is ignored. It also starts and stops stop-list
 * polling, keeping at most one polling subscription in pollingDisposable. It can also trigger a
 * remote user fetch whose outcome is discarded.
 */
package ru.obterel.android.presenter

import domain.usecase.GetUserFromRemoteUseCase
import app.home.view.ErrorView
import app.shop.User
import app.errors.ErrorResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import usecase2.LocalCartErrorSubject
import moxy.InjectViewState
import usecase2.CheckStopListUseCase
import app.domain.usecase.HasDepartmentsInCartUseCase

@InjectViewState
class BaseActivityPresenter(
    private val localCartErrorSubject: LocalCartErrorSubject,
    private val checkStopListUseCase: CheckStopListUseCase,
    private val updateCatalogUseCase: HasDepartmentsInCartUseCase
) : BasePresenter<ErrorView>() {

    /**
     * Holds the current polling subscription, and is null while not polling.
     */
    private var pollingDisposable: Disposable? = null

    private fun updateCatalog() {
        updateCatalogUseCase.execute(LocalCartErrorObserver(), null)
    }

    fun startStopListPolling() {
        // When polling is disabled, nothing happens and any existing subscription is left running.
        if (checkStopListUseCase.isPollingEnabled()) {
            // Disposing first keeps repeated calls from stacking several polling subscriptions.
            pollingDisposable?.dispose()
            pollingDisposable = checkStopListUseCase.pollStopList().subscribeBy()
        }
    }

    fun stopStopListPolling() {
        pollingDisposable?.dispose()
        pollingDisposable = null
    }

    /**
     * Both outcomes are ignored, so the fetch only has whatever effect the use case itself
     * produces.
     */
    class UserRefreshCallback : UseCaseCallback<User>() {
        override fun onSuccess(result: User) {}

        override fun onError(e: Throwable) {}
    }

    fun fetchUser(getUserFromRemoteUseCase: GetUserFromRemoteUseCase) {
        getUserFromRemoteUseCase.execute(UserRefreshCallback(), null)
    }


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        /**
         * Подписка на ошибки локальной корзины.
         * При получении [ErrorResponse.Unauthorized] запускается обновление каталога.
         */
        localCartErrorSubject.subscribe(object : Observer<Throwable> {
            override fun onSubscribe(disposable: Disposable) {
                // Stored in the inherited disposables container, together with the presenter's
                // other subscriptions.
                disposables.add(disposable)
            }

            override fun onComplete() {
            }

            // If the subject terminates, errors stop being handled without any notice.
            override fun onError(e: Throwable) {
            }

            override fun onNext(error: Throwable) {
                // The catalog update starts before the error is shown, and the error is shown for
                // every type, Unauthorized included.
                if (error is ErrorResponse.Unauthorized) updateCatalog()
                viewState.showThrowError(error)
            }
        })
    }

    /**
     * onSuccess forwards to onResult, which does nothing, and errors are dropped.
     */
    class LocalCartErrorObserver : UseCaseCallback<Boolean>() {
        override fun onSuccess(result: Boolean) {
            onResult(result)
        }

        open fun onResult(result: Boolean) {}

        override fun onError(e: Throwable) {}

    }
}
