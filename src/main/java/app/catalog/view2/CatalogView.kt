/*
 * Moxy view for the catalog screen. Both commands use AddToEndSingleStrategy, so only the latest
 * call of each is replayed to a re-attached view.
 */
package app.catalog.view2

import app.shop.BonusProgram
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CatalogView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCatalogItem(
        itemId: Int,
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCatalog(
        bonusProgram: BonusProgram,
    )
}
