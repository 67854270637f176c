/*
 * Answers whether a category search, built from the cart returned by the checkout repository's
 * clearCart, finds any results.
 */
package app.domain.usecase

import app.data.repository.CheckoutRepository
import app.data.repository.UserRepository
import app.shop.CategoryWithItems
import io.reactivex.rxjava3.core.Scheduler
import usecase.BaseUseCase

class HasDepartmentsInCartUseCase(
    private val repository: UserRepository,
    private val cartRepository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
): BaseUseCase<Boolean, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * The search starts only after clearCart succeeds and uses the cart's type and its bonusLimit
     * as a string. Errors from either step propagate instead of producing false.
     */
    override fun buildSingle(params: Void?) =
        cartRepository.clearCart().flatMap { cart ->
            repository.searchAddresses(
                cart.type,
                cart.bonusLimit.toString(),
            ).map(NonEmptyToTrueMapper::map)
        }

    /**
     * Yields true only when the successful search result is not empty.
     */
    private object NonEmptyToTrueMapper {
        fun map(list: List<CategoryWithItems>) = list.isNotEmpty()
    }
}
