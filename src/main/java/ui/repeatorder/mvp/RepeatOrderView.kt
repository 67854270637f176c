package ui.repeatorder.mvp

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The repeat-order sheet: it shows progress while the order is put back in the cart, then closes. */
interface RepeatOrderView : MvpView {

    /**
     * Only the latest value is kept, so a sheet recreated mid-request shows progress again; finish
     * runs once and is not replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isProgress: Boolean)

    /** The order is in the cart again: the sheet reports it and closes. */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finish()

    /** The order's sum and the phone number it was placed with. */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPhoneNumber(value: Float, phoneNumber: String)
}
