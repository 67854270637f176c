package ru.obterel.android.feature.cart

import app.shop.Cart
import app.shop.PromoEvent
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import promoevent.ActivatePromoEventsUseCase
import promoevent.DeletePromoEventsUseCase
import usecase2.AddPromoCodeUseCase
import usecase2.ModifierValue
import usecase2.PartialPayByBonusesUseCase

/**
 * The bonuses and promo codes block's use cases (BonusesAndPromocodesPresenter's) on the app graph's
 * cart repository against the stand-in. The block itself waits on Screens.
 */
@RunWith(RobolectricTestRunner::class)
class PromoUseCasesTest {
    private val standIn = CartStandIn()
    private val graph = standIn.graph

    @After
    fun stop() = standIn.close()

    /**
     * Success or failure is kept as a Result and read only after the wait. Refusals can then be
     * checked by message without throwing inside the observer.
     */
    private fun <P> run(useCase: usecase.BaseUseCase<Cart, P>, params: P): Result<Cart> {
        var result: Result<Cart>? = null
        useCase.execute(object : DisposableSingleObserver<Cart>() {
            override fun onSuccess(t: Cart) { result = Result.success(t) }
            override fun onError(e: Throwable) { result = Result.failure(e) }
        }, params)
        // The observer is called after the schedulers deliver, so the result is polled through
        // standIn until it is set.
        standIn.await("the cart") { result != null }
        return result!!
    }

    @Test
    fun aPromoCodeTakesTenPercentOff() = with(graph) {
        preferences.updateCartItems(listOf(standIn.line(102, 2.0)), false).blockingGet()
        val cart = run(AddPromoCodeUseCase(preferences, ioScheduler, mainScheduler), "welcome").getOrThrow()
        assertEquals(138.0, cart.discountAmount!!, 0.0)
        // The code is entered as "welcome" and comes back among promoEvents as "WELCOME".
        assertEquals(PromoEvent.PromoStatus.ACTIVE, cart.promoEvents.first { it.promocode == "WELCOME" }.status)
    }

    @Test
    fun anUnknownPromoCodeIsRefusedWithTheServersReason() = with(graph) {
        preferences.updateCartItems(listOf(standIn.line(102, 1.0)), false).blockingGet()
        // exceptionOrNull is null if the code was accepted, and the !! below then fails the test.
        val refused = run(AddPromoCodeUseCase(preferences, ioScheduler, mainScheduler), "nope").exceptionOrNull()
        assertEquals("Промокод «nope» не найден", refused!!.message)
    }

    @Test
    fun aPromoEventIsTurnedOffAndOnAgain() = with(graph) {
        preferences.updateCartItems(listOf(standIn.line(103, 2.0)), false).blockingGet()
        val off = run(DeletePromoEventsUseCase(preferences, ioScheduler, mainScheduler), 501).getOrThrow()
        assertEquals(PromoEvent.PromoStatus.INACTIVE, off.promoEvents.first { it.id == 501 }.status)
        val on = run(ActivatePromoEventsUseCase(preferences, ioScheduler, mainScheduler), 501).getOrThrow()
        assertEquals(PromoEvent.PromoStatus.ACTIVE, on.promoEvents.first { it.id == 501 }.status)
    }

    @Test
    fun bonusesPayPartOfTheOrderOnlyForALoggedInUser() = with(graph) {
        preferences.updateCartItems(listOf(standIn.line(103, 2.0)), false).blockingGet()
        // This runs before login, so the same cart is refused with the login message.
        val anonymous = run(ModifierValue(preferences, ioScheduler, mainScheduler), ModifierValue.Params(true)).exceptionOrNull()
        assertEquals("Войдите, чтобы платить бонусами", anonymous!!.message)

        // The login happens on the same cart, so the bonus payment applies to the lines added
        // above.
        standIn.login()
        val paid = run(PartialPayByBonusesUseCase(preferences, ioScheduler, mainScheduler), PartialPayByBonusesUseCase.Params(100))
        assertEquals(100, paid.getOrThrow().bonusPoints)
    }
}
