package ru.obterel.android.feature.catalog.stories

import android.os.Looper
import app.mapping.CartItemMapper
import app.promo.usecase.PromoPageUseCase
import backend.BackendServer
import catalog.promo.PromoView
import model.banner.BannerModel
import model.banner.RequestState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.ObterelApplication
import ru.obterel.android.useStandIn

/** A promo page's stories load from the backend stand-in through the app's graph and are shown one by one. */
@RunWith(RobolectricTestRunner::class)
class BannerNewPresenterTest {
    private val server = BackendServer()
    private lateinit var app: ObterelApplication

    @Before
    fun start() {
        server.start(0)
        app = RuntimeEnvironment.getApplication() as ObterelApplication
        // Done after start(), so the app is pointed at a running server.
        app.useStandIn(server)
    }

    @After
    fun stop() = server.stop()

    /** Records what the presenter shows. */
    private class Screen : PromoView {
        val shown = mutableListOf<String>()
        var header: List<BannerModel>? = null
        override fun close() { shown += "close" }
        override fun navigateToAction(action: BannerModel) { shown += "action ${action.id}" }
        override fun navigateToPrevPromo() { shown += "prev page" }
        override fun navigateToNextPromo() { shown += "next page" }
        override fun navigateToLogin() { shown += "login" }
        override fun navigateToRegistryBonusCard() { shown += "bonus card registration" }
        override fun navigateToBonusCard() { shown += "bonus card" }
        override fun renderHeader(position: Int, items: List<BannerModel>) { header = items }
        override fun renderBanner(banner: BannerModel, position: Int, target: RequestState.Status) {
            shown += "banner ${banner.id} at $position $target"
        }
        override fun showLoading(loading: Boolean) {}
        override fun showDefaultError() { shown += "error" }
        // A null error adds nothing, so only an actual throwable counts as a connection error.
        override fun showConnectionError(error: Throwable?) { if (error != null) shown += "connection error" }
        override fun prefetchImages(items: List<BannerModel>) {}
    }

    /**
     * Returns once the screen has shown anything, or after 10 s. A timeout then shows up as a
     * short list in the assertions, not as an exception.
     */
    private fun open(pageId: Int): Pair<BannerNewPresenter, Screen> {
        val graph = app.appComponent!!
        val presenter = BannerNewPresenter(
            graph.appCache, graph.credentialStore,
            PromoPageUseCase(graph.navigationCache, graph.ioScheduler, graph.mainScheduler), CartItemMapper(),
        )
        presenter.setPageId(pageId)
        val screen = Screen()
        presenter.attachView(screen)
        val deadline = System.currentTimeMillis() + 10_000
        while (screen.shown.isEmpty() && System.currentTimeMillis() < deadline) {
            // Runs the work queued on the main looper, where results arrive. The sleep gives the
            // io thread time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return presenter to screen
    }

    @Test
    fun showsThePromoPageStoriesAndMovesOnAfterTheLast() {
        // Page 2 has a single story, 21, which leads to a product.
        val (presenter, screen) = open(2)
        assertEquals(listOf(21), screen.header!!.map { it.id })
        assertEquals(BannerModel.DestinationType.PRODUCT, screen.header!!.single().destinationType)
        // Next after the only story moves to the next page, not to another banner.
        // openCurrentBanner still acts on 21.
        presenter.onNextClicked()
        presenter.openCurrentBanner()
        assertEquals(listOf("banner 21 at 0 SUCCESS", "next page", "action 21"), screen.shown)
    }

    @Test
    fun anUnknownPageShowsAnError() {
        // An unknown page reports both a default error and a connection error, in that order.
        assertEquals(listOf("error", "connection error"), open(99).second.shown)
    }

    @Test
    fun theBonusCardBannerAsksAGuestToLogIn() {
        // No user is signed in here, so page 1's bonus card banner asks for login.
        val (presenter, screen) = open(1)
        presenter.onBannerActionClicked()
        assertEquals("login", screen.shown.last())
    }
}
