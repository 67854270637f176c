package ratingviews

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import products.Product

/** The sheet rating the components of one dish. */
interface RatingOrderProductComponentsView : MvpView {
    /**
     * Only the latest list is replayed to a view attaching later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun displayComponents(components: List<Product>)

    /**
     * Runs once and is not replayed after a view has closed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
