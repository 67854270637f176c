package ru.obterel.android.feature.cart

import app.shop.Attribute
import app.shop.CartItem
import cart.StopListInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.presenter.StopListPresenter
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import usecase2.AddCartItems
import usecase2.CheckStopListUseCase
import usecase2.GetLastCartUseCase
import views.StopListView

/** The stop-list sheet's presenter against the stand-in, built as the cart graph builds it. */
@RunWith(RobolectricTestRunner::class)
class StopListPresenterTest {
    private val standIn = CartStandIn()

    @After
    fun stop() = standIn.close()

    private class Sheet : StopListView {
        var items: List<CartItem>? = null
        var result: Boolean? = null
        override fun showMessage(items: List<CartItem>, mes: Attribute) {}
        override fun showItems(items: List<CartItem>) { this.items = items }
        override fun showConfirmation(items: List<CartItem>, title: String, okText: String, cancelText: String) {}
        override fun setFooterVisible(visibility: Boolean) {}
        override fun onResult(negative: Boolean) { result = negative }
    }

    private fun presenter() = with(standIn.graph) {
        StopListPresenter(
            GetLastCartUseCase(preferences, ioScheduler, mainScheduler),
            AddCartItems(preferences, ioScheduler, mainScheduler),
            StopListInteractor(preferences, ioScheduler, mainScheduler),
        )
    }

    @Test
    fun aDishThatRanOutIsShownAndAgreeingTakesItOutOfTheCart() {
        val cart = standIn.graph.preferences
        cart.updateCartItems(listOf(standIn.line(101, 1.0), standIn.line(108, 2.0)), false).blockingGet()
        // Product 108 is marked stop-listed only after it is already in the cart. The cart then
        // holds a line that has run out.
        standIn.product(108).addProperty("stop_listed", true)
        // The app's stop-list poll (once a minute) brings the recomputed cart.
        val clock = TestScheduler()
        // On the TestScheduler the poll fires only when the clock is advanced, so one virtual
        // minute gives exactly one poll.
        val poll = CheckStopListUseCase(cart, clock).pollStopList().test()
        clock.advanceTimeBy(1, TimeUnit.MINUTES)
        // awaitCount waits in real time, since the poll's request finishes off the virtual clock.
        poll.awaitCount(1)

        val sheet = Sheet()
        val presenter = presenter()
        presenter.attachView(sheet)
        standIn.await("the stop list") { sheet.items != null }
        assertEquals(listOf(108), sheet.items!!.map { it.id })

        presenter.sendAnswer(negative = true, hideAll = false)
        standIn.await("the answer") { sheet.result != null }
        assertEquals(true, sheet.result)
        assertEquals(listOf(101), cart.setSelectAll(false).blockingGet().items.map { it.id })
    }

    @Test
    fun withNothingOutOfStockTheSheetClosesAtOnce() {
        standIn.graph.preferences.updateCartItems(listOf(standIn.line(101, 1.0)), false).blockingGet()
        val sheet = Sheet()
        presenter().attachView(sheet)
        standIn.await("the sheet to close") { sheet.result != null }
        // With nothing stop-listed, the sheet gets its result without showItems ever being called.
        assertTrue(sheet.items == null)
    }
}
