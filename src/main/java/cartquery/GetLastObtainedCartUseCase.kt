package cartquery

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/** The cart as last received (loaded when none has been yet), on the execution scheduler. */
class GetLastObtainedCartUseCase(
    private val repository: CheckoutRepository,
    private val executionScheduler: Scheduler,
) {
    /**
     * clearCart is called each time this is; subscribing runs on executionScheduler, and nothing
     * is cached here.
     */
    fun getLastCart(): Single<Cart> = repository.clearCart().subscribeOn(executionScheduler)

    /**
     * Same Single as getLastCart.
     */
    fun execute(): Single<Cart> = getLastCart()
}
