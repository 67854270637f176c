/*
 * Loads the info page for agreementType through the use case and reports to the view: progress
 * first, then on success the page with any error cleared, or on failure the error. It loads once
 * on first view attach, and again each time the fragment's retry calls loadAgreement.
 */
package ru.obterel.android.feature.common.agreement

import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import app.shop.InfoPage
import moxy.InjectViewState
import app.auth.ui.AuthView
import auth.InfoPageType
import ru.obterel.android.presenter.BasePresenter
import usecase.GetInfoPageUseCase

@InjectViewState
class AgreementPresenter(private val getInfoPageUseCase: GetInfoPageUseCase) : BasePresenter<AuthView>() {

    /**
     * Used until the fragment's createPresenter sets it from the arguments.
     */
    var agreementType: InfoPageType = InfoPageType.PRIVATE_POLICY

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadAgreement()
    }

    fun loadAgreement() {
        viewState.showProgress(true)
        getInfoPageUseCase.execute(
            object : UseCaseCallback<InfoPage>() {
                override fun onSuccess(result: InfoPage) {
                    viewState.showProgress(false)
                    viewState.showAuthInfo(result)
                    // Clears an error panel left from an earlier failed attempt after a retry
                    // succeeds.
                    viewState.showFatalError(null)
                }

                override fun onError(e: Throwable) {
                    viewState.showProgress(false)
                    viewState.showFatalError(e)
                }
            },
            agreementType,
        )
    }
}
