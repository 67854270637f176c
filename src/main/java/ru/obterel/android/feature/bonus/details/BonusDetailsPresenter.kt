/*
 * Loads the user's bonus card, bonus program and bonus-system settings and pushes them to the
 * CatalogView, keeping the program and payment limit for the info dialog. Moxy's first attach
 * starts loadBonusProgram, and the fragment's retry repeats it. loadUserInfo reads the locally
 * stored user once, to show a message with the user's name.
 */
package ru.obterel.android.feature.bonus.details

import app.shop.BonusProgram
import app.shop.User
import app.bonus.BonusCardCodeProvider
import catalog.view.CatalogView
import domain.usecase.GetUserFromLocalUseCase
import domain.usecase.UserBonusSettingsUseCase as GetUserWithBonusProgramAndSettingsUseCase
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback

@InjectViewState
class BonusDetailsPresenter(
    private val getUserWithBonusProgramAndSettings: GetUserWithBonusProgramAndSettingsUseCase,
    private val getUserUseCase: GetUserFromLocalUseCase
) : BasePresenter<CatalogView>() {

    /**
     * Null until a load succeeds, and onBonusInfoClick does nothing while it is null.
     */
    private var bonusLimit: Int? = null

    /**
     * Cleared only after a successful fetch, so a failed one lets a later call try again.
     */
    private var firstLoad = true

    private var program: BonusProgram? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadBonusProgram()
    }

    fun loadBonusProgram() {
        getUserWithBonusProgramAndSettings.execute(object : UseCaseCallback<GetUserWithBonusProgramAndSettingsUseCase.UserBonusModel>() {
            override fun onSuccess(t: GetUserWithBonusProgramAndSettingsUseCase.UserBonusModel) {
                program = t.bonusProgram
                // The card page is bound only when the user has a bonus card.
                t.user.bonusCard?.let { viewState.showCategoryPage(it, t.bonusProgram) }
                viewState.showTagResult(
                    t.user.bonusCardCodeUrl,
                    t.bonusSystemSettings?.cardCodeRequest ?: BonusCardCodeProvider.CardCodeRequest.NOT_SELECTED
                )
                // A missing maxPaymentPercent defaults to 100, both here and in the text shown
                // next.
                bonusLimit = t.bonusSystemSettings?.maxPaymentPercent ?: 100
                viewState.showProgress(t.bonusSystemSettings?.maxPaymentPercent ?: 100)
                // Clears any error view left from an earlier failed load.
                viewState.showFatalError(null)
            }

            override fun onError(e: Throwable) {
                viewState.showFatalError(e)
                viewState.showMessage(e.message)
            }
        }, null)
    }

    fun loadUserInfo(userInfoAvailable: Boolean) {
        if (userInfoAvailable && firstLoad) {
            getUserUseCase.execute(object : UseCaseCallback<User>() {
                override fun onSuccess(t: User) {
                    viewState.showMessage4(t.name.orEmpty())
                    firstLoad = false
                }

                override fun onError(e: Throwable) {
                    viewState.showMessage(e.message)
                }
            }, null)
        }
    }

    fun onBonusInfoClick() {
        // Each ?: return exits silently, so no dialog opens before the first successful load.
        viewState.scrollToPosition(program ?: return, bonusLimit ?: return)
    }
}
