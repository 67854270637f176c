/*
 * Loads the bonus program once, when the first view attaches. A successful load is passed to
 * showBonusProgram. A failure is shown as a message built from the error, whose text may be null.
 */
package ru.obterel.android.feature.bonus.program

import bonus2.BonusProgramView
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import app.shop.BonusProgram
import domain.usecase.GetBonusProgramUseCase

@InjectViewState
class BonusProgramPresenter(
    private val getBonusProgramUseCase: GetBonusProgramUseCase
) : BasePresenter<BonusProgramView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadBonusProgram()
    }

    private fun loadBonusProgram() {
        // The callback is a single-value observer, so each load ends in exactly one of onSuccess
        // or onError.
        getBonusProgramUseCase.execute(
            object : UseCaseCallback<BonusProgram>() {
                override fun onSuccess(t: BonusProgram) {
                    viewState.showBonusProgram(t)
                }

                override fun onError(e: Throwable) {
                    // Messages go to the view state, so Moxy can replay them to a view that
                    // attaches after the load finishes.
                    viewState.showMessage(e.message)
                }
            },
            null
        )
    }
}
