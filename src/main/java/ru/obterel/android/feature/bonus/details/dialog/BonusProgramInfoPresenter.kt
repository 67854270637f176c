/*
 * Holds the program and index passed in by setBonusData, and on the first view attach pushes each
 * non-null value to the view state. setBonusData must be called before that first attach, because
 * later calls do not render again.
 */
package ru.obterel.android.feature.bonus.details.dialog

import bonusinfo.BonusProgramInfoView
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import app.shop.BonusProgram

@InjectViewState
class BonusProgramInfoPresenter : BasePresenter<BonusProgramInfoView>() {

    private var bonusProgram: BonusProgram? = null
    private var bonusIndex: Int? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        renderView()
    }

    private fun renderView() {
        // Each value is rendered independently, so a null program still lets the second rule
        // appear, and the reverse also holds.
        bonusProgram?.let {
            viewState.showBonusProgram(it)
        }

        bonusIndex?.let {
            viewState.showSecondRule(it)
        }
    }

    fun setBonusData(bonusProgram: BonusProgram?, bonusIndex: Int?) {
        this.bonusProgram = bonusProgram
        this.bonusIndex = bonusIndex
    }
}
