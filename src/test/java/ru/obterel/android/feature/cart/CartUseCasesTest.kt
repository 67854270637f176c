package ru.obterel.android.feature.cart

import app.shop.Cart
import app.shop.SelectedGift
import cart.errors.CartChangeException
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase2.AddCartItemUseCase
import usecase2.DeleteCartUseCase
import usecase2.GetItemsByList
import usecase2.UpdateCartItem
import usecase2.UpdateQuantities

/**
 * The cart screen's use cases (CartDeliveryPresenter's: add, decrement, gifts, additional items,
 * clear) on the app graph's cart repository against the stand-in. The screen itself waits on Screens.
 */
@RunWith(RobolectricTestRunner::class)
class CartUseCasesTest {
    private val standIn = CartStandIn()
    private val graph = standIn.graph

    @After
    fun stop() = standIn.close()

    /**
     * The observer stores the outcome as it arrives on the main looper; await spins that looper
     * until it is set, and getOrThrow rethrows a failure here.
     */
    private fun <P> run(useCase: usecase.BaseUseCase<Cart, P>, params: P): Cart {
        var result: Result<Cart>? = null
        useCase.execute(object : DisposableSingleObserver<Cart>() {
            override fun onSuccess(t: Cart) { result = Result.success(t) }
            override fun onError(e: Throwable) { result = Result.failure(e) }
        }, params)
        standIn.await("the cart") { result != null }
        return result!!.getOrThrow()
    }

    /** Waits until the cart's local changes have reached the server (they are sent a moment later). */
    private fun settled(): Cart {
        // Reads the cart until hasPendingChanges is false, then reads it once more to return the
        // settled state.
        standIn.await("the server's cart") { !graph.preferences.clearCart().blockingGet().hasPendingChanges }
        return graph.preferences.clearCart().blockingGet()
    }

    @Test
    fun editTheCartThenClearIt() = with(graph) {
        preferences.setSelectAll(false).blockingGet()
        val add = AddCartItemUseCase(preferences, ioScheduler, mainScheduler)
        // The cart shows the added line at once, and the server's cart once it answers.
        assertTrue(run(add, AddCartItemUseCase.Params(standIn.line(105, 2.0))).hasPendingChanges)
        val served = settled()
        assertEquals(1560f, served.totalAmount)

        // Sends the served line back unchanged, so its quantity must stay 2.
        run(UpdateCartItem(preferences, ioScheduler, mainScheduler), UpdateCartItem.Params(served.items.single()))
        assertEquals(2.0, settled().items.single().quantity, 0.0)

        run(add, AddCartItemUseCase.Params(standIn.line(101, 1.0)))
        assertEquals(2, settled().items.size)
        // Gift 501 with product 106 is accepted once the cart holds products 105 and 101.
        val gift = run(GetItemsByList(preferences, ioScheduler, mainScheduler),
            listOf(SelectedGift(501, listOf(SelectedGift.Product(106, 1)))))
        assertTrue(gift.items.any { it.id == 106 && it.isGift })

        val sauces = run(UpdateQuantities(preferences, ioScheduler, mainScheduler), mapOf(201 to 3))
        assertEquals(3, sauces.additionalProducts!!.single().products.first { it.id == 201 }.count)

        val cleared = run(DeleteCartUseCase(preferences, ioScheduler, mainScheduler), DeleteCartUseCase.Params(true, false))
        assertTrue(cleared.items.isEmpty())
    }

    @Test
    fun aDishThatRanOutIsRefusedAndTheCartStaysAsItWas() = with(graph) {
        preferences.setSelectAll(false).blockingGet()
        val errors = preferences.observeCartErrors().test()
        // Quantity 0.0 of product 110 stands for a dish that ran out; the refusal comes through
        // observeCartErrors, not through run.
        run(AddCartItemUseCase(preferences, ioScheduler, mainScheduler), AddCartItemUseCase.Params(standIn.line(110, 0.0)))
        standIn.await("the refusal") { errors.values().isNotEmpty() }
        assertTrue(preferences.clearCart().blockingGet().items.isEmpty())
    }

    @Test
    fun aGiftIsRefusedBelowItsThreshold() = with(graph) {
        // Writes the line directly, so the cart holds only product 108, which is below gift 501's
        // threshold.
        preferences.updateCartItems(listOf(standIn.line(108, 1.0)), false).blockingGet()
        val refused = runCatching {
            preferences.changeItems(listOf(SelectedGift(501, listOf(SelectedGift.Product(105, 1))))).blockingGet()
        }.exceptionOrNull()
        // The refusal may arrive wrapped in another exception, so its cause is checked first.
        val reason = refused?.cause ?: refused
        assertTrue(reason.toString(), reason is CartChangeException)
        assertEquals("Подарок пока недоступен", reason!!.message)
    }
}
