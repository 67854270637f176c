/*
 * Drives one promo page of banner stories. Loading fetches its banners and keeps a RequestState
 * per banner whose status follows image loading. It then maps the banners to BannerModel items and
 * renders the one at currentIndex. The view reports image results through updateBannerStatus.
 * Previous and next steps move currentIndex and hand off to the neighbouring promo at either end.
 * setPageId must come before the first view attach, since that starts loading and reading an unset
 * pageId throws.
 */
package ru.obterel.android.feature.catalog.stories

import model.banner.BannerModel
import model.banner.RequestState
import model.banner.RequestState.Status
import credentials.CredentialStore
import app.mapping.CartItemMapper
import moxy.InjectViewState
import app.promo.usecase.PromoPageUseCase
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import app.shop.Banners.Banner
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import catalog.promo.PromoView as BannerNewView
import kotlin.properties.Delegates

@InjectViewState
class BannerNewPresenter(
    private val appCache: AppCache,
    private val credentialStore: CredentialStore,
    private val getBannersByPromoPageIdUseCase: PromoPageUseCase,
    private val mapper: CartItemMapper,
) : BasePresenter<BannerNewView>() {

    /**
     * Renames the generated JVM setter so it does not clash with the explicit setPageId(Int)
     * method, which has the same JVM signature.
     */
    @set:JvmName("assignPageId")
    private var pageId: Int by Delegates.notNull()
    private var currentIndex: Int = 0
    private lateinit var bannerModels: List<BannerModel>
    private val currentBannerModel
        get() = bannerModels[currentIndex]
    private val banners = mutableListOf<RequestState>()
    /**
     * Read at the same index as currentBannerModel, so banners is treated as running in step with
     * bannerModels.
     */
    private val currentBanner: RequestState
        get() = banners[currentIndex]

    fun setPageId(pageId: Int) {
        this.pageId = pageId
    }

    fun updateBannerStatus(productId: Int, imageUrl: String, status: Status) {
        // Every state with a matching image URL gets the status, so banners sharing one image
        // change together; the view is re-rendered only when the current banner's model has the
        // given id.
        banners.filter { it.label == imageUrl }.forEach { it.status = status }
        if (currentBannerModel.id == productId) showCurrentBanner()
    }

    fun loadBanners() {
        viewState.showLoading(true)
        getBannersByPromoPageIdUseCase.execute(params = pageId, observer = object : UseCaseCallback<List<Banner>>() {
            override fun onSuccess(data: List<Banner>) {
                // Banners with an image stay loading until the image arrives
                data.forEach { banners.add(RequestState(id = it.id, status = if (it.imageUrl.isNullOrBlank()) Status.SUCCESS else Status.LOADING, label = it.imageUrl)) }
                bannerModels = mapper.mapItems(data)
                viewState.renderHeader(pageId, bannerModels)
                viewState.prefetchImages(bannerModels)
                showCurrentBanner()
                viewState.showConnectionError(null)
                viewState.showLoading(false)
            }

            override fun onError(throwable: Throwable) {
                viewState.showDefaultError()
                viewState.showConnectionError(throwable)
                viewState.showLoading(false)
            }
        })
    }

    fun closeScreen() {
        viewState.close()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadBanners()
    }

    fun onPreviousClicked() {
        goToPrevious()
    }

    fun onNextClicked() {
        goToNext()
    }

    fun openCurrentBanner() {
        viewState.navigateToAction(currentBannerModel)
    }

    /**
     * No stored token means login; otherwise a missing user, bonus card or card code leads to card
     * registration.
     */
    fun onBannerActionClicked() {
        val token = credentialStore.token
        if (token.isNullOrEmpty()) {
            viewState.navigateToLogin()
            return
        }
        val user = appCache.user
        if (user?.bonusCard?.code.isNullOrEmpty()) {
            viewState.navigateToRegistryBonusCard()
        } else {
            viewState.navigateToBonusCard()
        }
    }

    /**
     * The index is not range-checked: once banners are loaded and non-empty, it has to lie within
     * them, or the lookup in showCurrentBanner throws.
     */
    fun setCurrentIndex(currentIndex: Int) {
        this.currentIndex = currentIndex
        showCurrentBanner()
    }

    fun moveViewToNext() {
        viewState.navigateToNextPromo()
    }

    fun onSwipeNext() {
        goToNext()
    }

    private fun goToNext() {
        if (!::bannerModels.isInitialized) return
        // With 3 banners at index 2, the index goes to 3, is set back to 2 and the view moves to
        // the next promo.
        currentIndex++
        if (currentIndex >= bannerModels.size) {
            currentIndex--
            viewState.navigateToNextPromo()
        } else {
            showCurrentBanner()
        }
    }

    private fun goToPrevious() {
        currentIndex--
        if (currentIndex < 0) {
            currentIndex++
            viewState.navigateToPrevPromo()
        } else {
            showCurrentBanner()
        }
    }

    private fun showCurrentBanner() {
        // Nothing to show before the first successful load or when it returned no banners.
        if (!::bannerModels.isInitialized || bannerModels.isEmpty()) return
        viewState.renderBanner(currentBannerModel, currentIndex, currentBanner.status)
    }
}
