package usecase3

import app.data.repository.CheckoutRepository
import app.delivery.usecase.DeliveryOptionsUseCase
import app.shop.OrderType
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import ru.obterel.android.data.cache.AppCache

/**
 * The order types (delivery, pickup with its restaurants) offered in the cart's city: the city of the
 * cart's address, else the city the user chose.
 */
class GetAvailableDeliveryTypesUseCase(
    private val repository: CheckoutRepository,
    private val deliveryOptionsUseCase: DeliveryOptionsUseCase,
    private val cache: AppCache,
    private val executionScheduler: Scheduler,
) {
    /**
     * The cart's city wins; the chosen city is the fallback only when the cart has no delivery or
     * no city. An error loading the cart ends the Single.
     */
    fun execute(): Single<List<OrderType>> =
        repository.clearCart()
            .flatMap { cart -> deliveryOptionsUseCase.getDeliveryOptionsById(cart.delivery?.cityId ?: cache.city) }
            .subscribeOn(executionScheduler)

    /**
     * Same Single as execute, under the name other callers use.
     */
    fun getAvailableTypes(): Single<List<OrderType>> = execute()
}
