package catalog.promo

import model.banner.BannerModel
import model.banner.RequestState
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/** One promo page of the stories: its banners, shown one at a time. */
interface PromoView : MvpView {
    /**
     * Kept in the view state, so a view recreated after close() is closed again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun close()

    /**
     * Navigation commands run once and are not replayed when the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToAction(action: BannerModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToPrevPromo()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToNextPromo()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToLogin()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToRegistryBonusCard()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToBonusCard()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderHeader(position: Int, items: List<BannerModel>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderBanner(banner: BannerModel, position: Int, target: RequestState.Status)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading(loading: Boolean)

    /**
     * Dropped if no view is attached when it is called.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showDefaultError()

    /**
     * The last error, null included, is replayed when a view reattaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showConnectionError(error: Throwable?)

    /**
     * Runs once; a recreated view does not prefetch again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun prefetchImages(items: List<BannerModel>)
}
