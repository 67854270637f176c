package app.tags

import app.shop.TagItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The product tags sheet: lists a product's tags with their icons, or closes when it has none.
 */
interface TagsView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTags(tags: List<TagItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun dismiss()
}
