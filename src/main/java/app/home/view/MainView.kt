package app.home.view

import app.shop.BonusProgram
import app.shop.User
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import navigation.NavigationItem

/** The burger menu: the user's block, the menu items and the counters shown on it. */
interface MainView : MvpView {
    /**
     * Each of these keeps only its last call and replays it to a view that attaches again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBonusProgram(bonusProgram: BonusProgram, user: User)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNavigationItems(items: List<NavigationItem>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserData(data: User?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDepartments(count: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUnreadMessages(unread: Boolean)

    /**
     * Not queued: an error raised while no view is attached is lost.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showThrowError(e: Throwable)
}
