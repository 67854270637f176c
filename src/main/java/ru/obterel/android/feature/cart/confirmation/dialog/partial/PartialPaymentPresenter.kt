/*
 * Holds the dialog's state: the model with the order limits, the currently chosen bonus amount,
 * and whether the over-limit message has already been shown. setModel has to run before the
 * getters return real values; until then, each getter returns 0. The chosen amount starts from the
 * model and then changes through setChosenBonuses as the controls are used.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.partial

import moxy.InjectViewState
import moxy.MvpView
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog.PartialPaymentModel
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class PartialPaymentPresenter : BasePresenter<MvpView>() {

    private var model: PartialPaymentModel? = null
    private var chosenBonuses: Int = 0
    /**
     * Lets the dialog show its over-limit message only once.
     */
    private var limitMessageShown: Boolean = false

    fun setModel(dialogModel: PartialPaymentModel) {
        model = dialogModel
        chosenBonuses = dialogModel.chosenBonuses
    }

    fun getChosenBonuses(): Int = chosenBonuses

    fun setChosenBonuses(chosenBonuses: Int) {
        this.chosenBonuses = chosenBonuses
    }

    fun getMaxBonusPoints(): Int = model?.maxBonusPoints ?: 0

    fun getMaxPaymentPercent(): Int = model?.maxPaymentPercent ?: 0

    fun getOrderPrice(): Float = model?.orderPrice ?: 0f

    fun getUserBonuses(): Int = model?.userBonuses ?: 0

    fun isLimitShown(): Boolean = limitMessageShown

    fun markLimitShown() {
        limitMessageShown = true
    }
}
