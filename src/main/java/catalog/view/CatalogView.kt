/*
 * Moxy view contract of the catalog screen. Commands with AddToEndSingleStrategy are kept, with
 * the last call of each method replacing earlier ones, and replayed to a re-attached view.
 * OneExecutionStateStrategy commands reach only the view attached at call time.
 */
package catalog.view

import app.bonus.BonusCardCodeProvider
import app.shop.BonusProgram
import app.shop.User
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.ErrorView
import ui.base.MessageView

interface CatalogView : MvpView, MessageView, ErrorView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCategoryPage(bonusCard: User.BonusCard, program: BonusProgram)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTagResult(tag: String?, request: BonusCardCodeProvider.CardCodeRequest)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollToPosition(program: BonusProgram, position: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(progress: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage4(message: String)
}
