package ru.obterel.android.feature.order

import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.UserRepository2
import app.ui.binding.ReviewFormBinding
import app.order2.GetOrderByParamsUseCase
import app.order2.GetScoreOrderInfoUseCase
import app.order2.RateOrderUseCase
import databinding.DialogRatingOrderProdcutComponentsBinding
import app.shop.Order
import io.reactivex.rxjava3.core.Single
import mappers.RatingMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import products.Product
import ratingview.RatingOrderRedesignView
import ru.obterel.android.R
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.databinding.FragmentHomeNewBinding
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown
import ru.obterel.android.feature.order.OrdersStandIn.Companion.withText
import ru.obterel.android.feature.order.history.OrdersHistoryFragment
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.obterel.android.feature.order.rating.RatingOrderRedesignPresenter
import ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsDialog
import java.lang.reflect.Proxy

/** The rating sheet's presenter loads the delivered order and sends its rating (POST orders/score). */
@RunWith(RobolectricTestRunner::class)
class RateOrderTest {
    private val standIn = OrdersStandIn()
    private val graph = standIn.graph

    @After
    fun stop() = standIn.close()

    /**
     * Records only what the tests read back; the other view callbacks do nothing.
     */
    private class SheetView : RatingOrderRedesignView {
        var order: Order? = null
        var products: List<Product> = emptyList()
        var details: List<Order.CheckableItem> = emptyList()
        var result: Int? = null
        var message: String? = null
        var messageRes: Int? = null
        override fun showOrder(order: Order) { this.order = order }
        override fun showProducts(products: List<Product>) { this.products = products }
        override fun showDetailsScores(scores: List<Order.CheckableItem>) { details = scores }
        override fun showComponentsDialog(componentsParentTitle: String, components: ArrayList<Product>) {}
        override fun setLoading(isLoading: Boolean) {}
        override fun setContentVisible(isVisible: Boolean) {}
        override fun openVelroVio(velroVioInfo: Order.Tips) {}
        override fun finishWithResult(orderId: Int) { result = orderId }
        override fun showDefaultError() {}
        override fun showMessage(messageResId: Int) { messageRes = messageResId }
        override fun showMessage(message: String?) { this.message = message }
        override fun showError(e: Throwable) {}
    }

    /**
     * The sheet as the screen graph builds it. After a rating the app refreshes the profile
     * (UserRepository2, not bound in the graph yet); here that refresh answers at once.
     */
    private fun openSheet(orderId: Int): Pair<RatingOrderRedesignPresenter, SheetView> {
        // UserRepository2 is served by a proxy that answers only isLoggedIn2, always with true;
        // any other call fails the test and names the method, so a new use of the profile on the
        // rating path shows up at once.
        val profile = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository2::class.java)) { _, m, _ ->
            if (m.name == "isLoggedIn2") Single.just(true) else throw AssertionError("profile asked for: ${m.name}")
        } as UserRepository2
        val presenter = RatingOrderRedesignPresenter(
            GetOrderByParamsUseCase(graph.bonusRepository, graph.ioScheduler, graph.mainScheduler),
            RateOrderUseCase(graph.bonusRepository, profile, graph.ioScheduler, graph.mainScheduler),
            RatingMapper(),
            graph.crashReporter,
        )
        presenter.setOrderId(orderId)
        val view = SheetView()
        presenter.attachView(view)
        // Waits for either the order or a message, so a sheet whose load ends in a message still
        // returns instead of hanging on the order.
        awaitMain { view.order != null || view.message != null }
        return presenter to view
    }

    @Test
    fun aDeliveredOrderIsRatedWithItsDetails() {
        val id = standIn.placeOrder(delivery = true, 101, 108)
        // Without this step the order counts as undelivered, as the refusal tests in this file and
        // in TipsTest show.
        standIn.step(id, 4)
        val (presenter, view) = openSheet(id)
        assertEquals(listOf("Маргарита", "Морс клюквенный"), view.products.map { it.name })
        assertEquals("Курьер", view.order!!.tips!!.title)

        // The score comes first; after a five the details offered are the positive ones asserted
        // below.
        presenter.setScore(5)
        presenter.showPositiveDetails()
        assertEquals(listOf("Вкусно", "Привезли вовремя", "Вежливый курьер"), view.details.map { it.title })
        // The 2 given here is what comes back below as the only checked detail's id.
        presenter.changeDetailsScore(true, 2)
        presenter.changeDishScore(5f, 0)
        // The padding is deliberate: the stored comment comes back trimmed, "Всё отлично".
        presenter.setFeedback(" Всё отлично ")
        presenter.setContactAllowed(true)
        presenter.onSubmitClicked()
        awaitMain { view.result != null }
        assertEquals(id, view.result)

        val rated = GetOrderByParamsUseCase(graph.bonusRepository, graph.ioScheduler, graph.mainScheduler)
            .buildSingle(GetOrderByParamsUseCase.Params(id, true, true)).blockingGet()
        assertEquals(5, rated.rating()!!.score)
        assertEquals("Всё отлично", rated.rating()!!.comment)
        assertEquals(listOf(2), rated.rating()!!.details.filter { it.isChecked }.map { it.id })
        // Once rated, the order is no longer open for rating and nothing is left to score.
        assertFalse(rated.isRatingActive)
        assertFalse(GetScoreOrderInfoUseCase(graph.bonusRepository, graph.ioScheduler, graph.mainScheduler)
            .buildSingle(null).blockingGet().canScoreOrder)
    }

    @Test
    fun noStarsNoRatingAndAnUndeliveredOrderIsRefused() {
        val id = standIn.placeOrder(delivery = false)
        val (presenter, view) = openSheet(id)
        // Submitting before any star is refused on the device with rating_failure.
        presenter.onSubmitClicked()
        assertEquals(R.string.rating_failure, view.messageRes)

        presenter.setScore(4)
        presenter.onSubmitClicked()
        awaitMain { view.message != null }
        assertEquals("Оценить можно только полученный заказ", view.message)
        assertEquals(null, view.result)
    }

    /** The stars of a delivered order in the history open the rating sheet with that score; its submit rates the order. */
    @Test
    fun starsOnTheHistoryRowOpenTheRatingSheetThatSendsTheRating() {
        val id = standIn.placeOrder(delivery = true, 101, 108)
        standIn.step(id, 4)
        val activity = standIn.startMain()
        withText(shown(activity, MainTabsFragment::class.java)!!.requireView(), activity.getString(R.string.burger_menu_orders))!!.performClick()
        fun list() = shown(activity, OrdersHistoryFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        awaitMain { list()?.findViewHolderForAdapterPosition(0) != null }
        // A tap on the last star, as a finger gives it.
        val bar = ReviewFormBinding.bind(list()!!.findViewHolderForAdapterPosition(0)!!.itemView).firstRatingBar
        // The touch lands 2 px inside the right edge, within the last star; DOWN at time 0 then UP
        // at time 10 make one tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width - 2f, bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, bar.width - 2f, bar.height / 2f, 0))
        fun sheet() = shown(activity, RatingOrderRedesignFragment::class.java)?.view
        // Two product rows mean the sheet has loaded this order's two items.
        awaitMain { sheet()?.findViewById<RecyclerView>(R.id.recycler_products)?.adapter?.itemCount == 2 }
        sheet()!!.findViewById<View>(R.id.first_button).performClick()
        // The sheet leaving the screen marks the submit as done.
        awaitMain { shown(activity, RatingOrderRedesignFragment::class.java) == null }

        val rated = GetOrderByParamsUseCase(graph.bonusRepository, graph.ioScheduler, graph.mainScheduler)
            .buildSingle(GetOrderByParamsUseCase.Params(id, true, true)).blockingGet()
        assertEquals(5, rated.rating()!!.score)
    }

    /** A delivered order not rated yet shows its card on the home screen; its stars open the rating sheet. */
    @Test
    fun theHomeScreensLastOrderCardOpensTheRatingSheet() {
        val id = standIn.placeOrder(delivery = true, 101, 108)
        standIn.step(id, 4)
        val activity = standIn.startMain()
        fun home() = shown(activity, HomeFragment::class.java)?.view?.let(FragmentHomeNewBinding::bind)
        awaitMain { home()?.ratingContainer?.isShown == true }
        // The card shows the order number after the numero sign, "№ <id>".
        assertTrue(home()!!.layoutRateOrder.tvOrderNumber.text.contains("\u2116 $id"))
        // Set in code, not by touch: the card must react to a change of the rating itself for the
        // sheet to open.
        home()!!.layoutRateOrder.ratingBar.rating = 5f
        fun sheet() = shown(activity, RatingOrderRedesignFragment::class.java)?.view
        awaitMain { sheet()?.findViewById<RecyclerView>(R.id.recycler_products)?.adapter?.itemCount == 2 }
    }

    /** On the rating sheet (rows by name), a dish given fewer than five stars opens its components; their stars go with the order's rating. */
    @Test
    fun aDishRatedUnderFiveStarsHasItsComponentsRated() {
        val id = standIn.placeOrder(delivery = true, 101)
        standIn.step(id, 4)
        val activity = standIn.startMain()
        fun home() = shown(activity, HomeFragment::class.java)?.view?.let(FragmentHomeNewBinding::bind)
        awaitMain { home()?.ratingContainer?.isShown == true }
        // Four stars on the card keep the order below a full score.
        home()!!.layoutRateOrder.ratingBar.rating = 4f
        fun sheet() = shown(activity, RatingOrderRedesignFragment::class.java)?.view
        fun dish() = sheet()?.findViewById<RecyclerView>(R.id.recycler_products)?.findViewHolderForAdapterPosition(0)?.itemView
        awaitMain { dish() != null }
        assertEquals("Маргарита", dish()!!.findViewById<TextView>(R.id.count_text).text.toString())
        // Three stars, under five, are what open the dish's components dialog.
        dish()!!.findViewById<RatingBar>(R.id.progress).tap(3)

        fun components() = shown(activity, RatingOrderProductComponentsDialog::class.java)?.view?.let(DialogRatingOrderProdcutComponentsBinding::bind)
        // Waiting for the third row means all three components are laid out.
        awaitMain { components()?.recyclerView?.findViewHolderForAdapterPosition(2) != null }
        // The title is the resource string, a space, then the dish name in double quotes.
        assertEquals(activity.getString(R.string.RATING_CHANGE_PRODUCTS_TITLE) + " \"Маргарита\"", components()!!.toolbar.titleText)
        assertEquals(listOf("Томатный соус", "Моцарелла", "Базилик"), (0..2).map {
            components()!!.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.count_text).text.toString()
        })
        // Only the second component gets stars; the others come back with a null score below.
        components()!!.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RatingBar>(R.id.progress).tap(2)
        components()!!.button.performClick()
        awaitMain { shown(activity, RatingOrderProductComponentsDialog::class.java) == null }
        sheet()!!.findViewById<View>(R.id.first_button).performClick()
        awaitMain { shown(activity, RatingOrderRedesignFragment::class.java) == null }

        val rated = GetOrderByParamsUseCase(graph.bonusRepository, graph.ioScheduler, graph.mainScheduler)
            .buildSingle(GetOrderByParamsUseCase.Params(id, true, true)).blockingGet()
        assertEquals(listOf(null, 2, null), rated.products.single().components.map { it.score })
    }

    /** A finger's tap on the [star]th star. */
    private fun RatingBar.tap(star: Int) {
        // Aims 70% into the chosen star's span. For example, a 500 px bar with 5 stars and star 3
        // gives x = 500 × 2.7 / 5 = 270, inside the third star's 200–300 span.
        val x = width * (star - 0.3f) / numStars
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, height / 2f, 0))
        dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, height / 2f, 0))
    }
}
