/*
 * Answers whether the current location lies inside the delivery zone, emitting the Boolean that
 * the order repository's zone check returns for it.
 */
package app.order2

import app.data.repository.OrderRepository
import app.data.repository.PriceRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class CheckOrdersByLocationUseCase(
    private val geoRepository: PriceRepository,
    private val ordersRepository: OrderRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Boolean, Unit>(
    executionScheduler,
    postExecutionScheduler
) {
    override fun buildSingle(params: Unit): Single<Boolean> {
        // The zone check runs only after the location arrives, and a failed location lookup ends
        // the chain with that error.
        return geoRepository
            .getLocation()
            .flatMap { location -> ordersRepository.isInDeliveryZone(location.latitude, location.longitude) }
    }
}
