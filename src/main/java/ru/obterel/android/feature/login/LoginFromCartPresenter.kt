/*
 * Loads the available login types for the view and, when one is tapped, either opens the SMS
 * request or asks for a phone. The fragment pushes digits through setPhone on every text change,
 * and onLoginTypeSelected reads the latest value. Loading starts on first view attach and again on
 * request, and both outcomes clear progress and set the fatal error state.
 */
package ru.obterel.android.feature.login

import auth.LoginType
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import login.LoginFlowView
import login.LoginTypeModel
import moxy.InjectViewState
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import domain.usecase.GetLoginTypesUseCase

@InjectViewState
class LoginFromCartPresenter(
    private val appCache: AppCache,
    private val getLoginTypesUseCase: GetLoginTypesUseCase,
) : BasePresenter<LoginFlowView>() {

    private var phone: String? = null
    private var loginTypes: List<LoginTypeModel> = listOf()
    private var cacheKey: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadLoginTypes()
    }

    private fun showLoginTypes() {
        viewState.showLoginTypes(loginTypes)
    }

    private fun createLoginType(type: LoginType) = LoginTypeModel(type.ordinal, type, selected = false)

    /**
     * A null phone is invalid; 9 digits fail and 10 or more pass.
     */
    private fun isPhoneValid() = phone?.length?.let { it >= 10 } ?: false

    fun loadLoginTypes() {
        viewState.showProgress(true)
        getLoginTypesUseCase.execute(
            object : UseCaseCallback<List<LoginType>>() {
                override fun onSuccess(result: List<LoginType>) {
                    // Each type is wrapped unselected, with its ordinal as the id.
                    loginTypes = result.map { createLoginType(it) }
                    viewState.showProgress(false)
                    viewState.showFatalError(null)
                    showLoginTypes()
                }

                // A failure is shown both as a message and as the fatal error state that opens the
                // network component.
                override fun onError(e: Throwable) {
                    viewState.showError(e)
                    viewState.showProgress(false)
                    viewState.showFatalError(e)
                }
            },
            null
        )
    }

    fun onLoginTypeSelected(type: LoginTypeModel) {
        when {
            isPhoneValid() -> {
                // The temp name is stored only for a non-empty key.
                cacheKey.takeIf { !it.isNullOrEmpty() }?.let {
                    appCache.setTempName(it)
                }
                // The phone is non-null here because isPhoneValid passed; the elvis return only
                // satisfies the type.
                viewState.showLoginRequest(phone ?: return, type.type)
            }
            else -> viewState.showNoSmsConfirmation()
        }
    }

    fun setPhone(phone: String?) {
        this.phone = phone
    }
}
