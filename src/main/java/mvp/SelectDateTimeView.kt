package mvp

import app.stoplist.StopList
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView
import java.util.Date

/**
 * The delivery date and time sheet: three wheels filled from the presenter's dates, a loading
 * state while the chosen time is saved, and the nearest allowed times when the server refuses it.
 */
interface SelectDateTimeView : MvpView, MessageView {
    @StateStrategyType(AddToEndSingleStrategy::class) fun initPickers()
    @StateStrategyType(AddToEndSingleStrategy::class) fun setLoading(loading: Boolean)
    /**
     * These three are one-off events. A view that attaches after they were delivered does not get
     * them again, unlike the pickers and the loading state above.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun showStopList(items: List<StopList.StopListItem>, isCompleteOrder: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class) fun showDateRange(min: Date?, max: Date?)
    @StateStrategyType(OneExecutionStateStrategy::class) fun close()
}
