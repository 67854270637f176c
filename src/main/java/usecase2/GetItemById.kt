/*
 * One-shot use case that asks the repository to select the address with the given id and emits the
 * resulting Cart.
 */
package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetItemById(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, Int>(
    executionScheduler,
    postExecutionScheduler
) {

    /**
     * The parameter is named id, and the base type fixes it as Int.
     */
    override fun buildSingle(id: Int): Single<Cart> {
        return repository.selectAddress(id)
    }
}
