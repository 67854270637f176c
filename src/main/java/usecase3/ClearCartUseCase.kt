package usecase3

import app.data.repository.CheckoutRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

/** Forgets the cart and the checkout choices kept on the device (after an order is placed). */
class ClearCartUseCase(
    private val repository: CheckoutRepository,
    private val executionScheduler: Scheduler,
) {
    /**
     * andThen clears the checkout state only after the reset completes; if the reset fails, the
     * state stays.
     */
    fun execute(): Completable = repository.resetCart().andThen(repository.clearCheckoutState()).subscribeOn(executionScheduler)
}
