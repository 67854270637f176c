package usecase3

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/** Loads the cart from the server (GET cart). */
class ObtainCartUseCase(
    private val repository: CheckoutRepository,
    private val executionScheduler: Scheduler,
) {
    /**
     * No observeOn here: callers must switch threads before touching views.
     */
    fun execute(): Single<Cart> = repository.setSelectAll(false).subscribeOn(executionScheduler)
}
