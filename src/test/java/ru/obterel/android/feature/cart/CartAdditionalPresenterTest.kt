package ru.obterel.android.feature.cart

import cart.delivery.additional.AdditionalItemsView
import checkout.models.AdditionalProductsModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartDeliveryAdditionalPresenter

/**
 * The cart's additional-items sheet (sauces and cutlery) against the stand-in: its presenter reaches the
 * sheet through Moxy's view state (AdditionalItemsView$$State, found by the presenter's
 * $$ViewStateProvider), so a sheet that attaches again gets the latest products and cost replayed.
 */
@RunWith(RobolectricTestRunner::class)
class CartAdditionalPresenterTest {
    private val standIn = CartStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * Records what the presenter sends; Moxy's view state calls these same methods again on
     * re-attach.
     */
    private class Sheet : AdditionalItemsView {
        var products: List<AdditionalProductsModel>? = null
        var cost: Float? = null
        var closed = false
        var message: String? = null
        override fun showProducts(products: List<AdditionalProductsModel>) { this.products = products }
        override fun setSecondButtonEnabled(enabled: Boolean) {}
        override fun showDeliveryCost(deliveryCost: Float) { cost = deliveryCost }
        override fun closeAsHandled() { closed = true }
        override fun showProgress(show: Boolean) {}
        override fun showDefaultError() {}
        override fun showMessage(messageResId: Int) {}
        override fun showMessage(message: String?) { this.message = message }
        override fun showError(e: Throwable) {}
    }

    @Test
    fun theChosenSaucesBeyondTheFreeOnesCostExtraAndLandInTheCart() {
        val cart = standIn.graph.preferences
        cart.updateCartItems(listOf(standIn.line(101, 1.0)), false).blockingGet()

        val presenter = CartDeliveryAdditionalPresenter(cart)
        val sheet = Sheet()
        presenter.attachView(sheet)
        standIn.await("the additional products") { sheet.products != null }
        val group = sheet.products!!.single()
        // The group's products are 201, 202 and 203 in this order; updateProduct(0, …) below
        // targets 201.
        assertEquals(listOf(201, 202, 203), group.products.map { it.id })
        // Nothing chosen yet, so nothing extra to pay.
        assertEquals(0f, sheet.cost)

        // Three soy sauces: two are free, the third costs the group's price (40).
        presenter.updateProduct(0, group.products.first().copy(count = 3))
        // The count for soy sauce is 3 with two free, so 1 × 40 = 40.
        assertEquals(40f, sheet.cost)

        // The sheet is recreated: the view state replays the latest list and cost.
        presenter.detachView(sheet)
        val again = Sheet()
        presenter.attachView(again)
        // attachView replays the view state synchronously, so no wait is needed for the new
        // sheet's fields.
        assertEquals(3, again.products!!.single().products.first().count)
        assertEquals(40f, again.cost)

        presenter.onSubmitClick()
        // Also stops on a message, so a failure reports the server's text instead of timing out.
        standIn.await("the sheet to close") { again.closed || again.message != null }
        assertTrue("closed, not: ${again.message}", again.closed)
        // setSelectAll(false) returns the server's cart and is used here only to read it back.
        val sauces = cart.setSelectAll(false).blockingGet().additionalProducts!!.single().products
        assertEquals(3, sauces.first { it.id == 201 }.count)
    }
}
