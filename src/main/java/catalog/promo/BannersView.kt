package catalog.promo

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The stories pager: one page per promo page id. */
interface BannersView : MvpView {
    /**
     * Moxy keeps only the latest ids and replays them when a view reattaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showItems(ids: IntArray)

    /**
     * The last index and animate flag are replayed when a view reattaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun navigateToPageByIndex(index: Int, animate: Boolean)
}
