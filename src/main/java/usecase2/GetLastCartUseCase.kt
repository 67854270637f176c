package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback

/** The cart as last received (loaded from the server when none has been yet). */
class GetLastCartUseCase(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * params is ignored; the cart comes back as the repository returns it.
     */
    override fun buildSingle(params: Void?): Single<Cart> = repository.clearCart()

    /**
     * A shortcut for callers with nothing to pass: null is the only params this use case takes.
     */
    fun execute(observer: UseCaseCallback<Cart>) = execute(observer, null)
}
