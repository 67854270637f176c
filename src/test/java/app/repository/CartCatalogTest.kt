package app.repository

import api.request.AddToCartBody
import cart.errors.CartChangeException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.obterel.android.network.service.CartService
import ru.obterel.android.network.service.CatalogService

/** CatalogService and CartService calls from the app's repositories to the stand-in. */
class CartCatalogTest {
    /**
     * Each test gets its own instance, so the cart starts empty in every test.
     */
    private val standIn = StandIn()
    private val cart = CartRepository(standIn.service<CartService>())

    @After
    fun stop() = standIn.close()

    /**
     * Quantity 1.0 with no modifiers; the other fields stay null.
     */
    private fun item(id: Int) = AddToCartBody(id, null, 1.0, emptyList(), null, null)

    @Test
    fun catalogAndSearch() {
        val catalog = CatalogRepository(standIn.service<CatalogService>())
        // Product 101 must be among the returned products.
        assertTrue(catalog.getDeliveryInfo(1, 1080).blockingGet().products!!.any { it.id == 101 })
        // Only checks that the call succeeds; blockingGet throws on an error.
        catalog.getDeliveryEstimate("Маргарита", 1080).blockingGet()
    }

    @Test
    fun addAProductAndRefuseAStopListedOne() {
        assertEquals(1, cart.submitPayment(null, item(101)).blockingGet().items!!.size)
        // test().await() keeps the error for the assertion instead of throwing it.
        val refused = cart.submitPayment(null, item(110)).test().await()
        refused.assertError { it is CartChangeException && it.code == "product_not_available" }
        // Still one line: the refused product was not added.
        assertEquals(1, cart.setAutoPay(null, null).blockingGet().items!!.size)
    }

    @Test
    fun unknownPromocodeIsRefused() {
        // A product is in the cart before any coupon is applied.
        cart.submitPayment(null, item(101)).blockingGet()
        cart.applyCoupon("WELCOME", null).blockingGet()
        // A code the server does not know is refused with "promocode_not_found".
        cart.applyCoupon("NO-SUCH-CODE", null).test().await()
            .assertError { it is CartChangeException && it.code == "promocode_not_found" }
    }
}
