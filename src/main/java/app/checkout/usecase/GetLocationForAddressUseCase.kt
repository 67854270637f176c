/*
 * Fetches a pair of doubles from the repository's getPriceRange for the given index and address
 * and maps it into a GeoPoint. The fetch runs on the execution scheduler and the result is
 * delivered on the post-execution scheduler.
 */
package app.checkout.usecase

import app.data.repository.PriceRepository
import app.shop.Address
import geo.GeoPoint
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class GetLocationForAddressUseCase(
    private val geoRepository: PriceRepository,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler
) {

    fun fetchLocation(index: Int, geoAddress:Address): Single<GeoPoint> = geoRepository
        .getPriceRange(index, geoAddress)
        .map(PairToLocation.instance)
        .subscribeOn(executionScheduler)
        .observeOn(postExecutionScheduler)

    /**
     * Passes the pair's first value as the GeoPoint's first argument and its second value as the
     * second. The converter holds no state, so one shared instance serves every call.
     */
    private class PairToLocation : Function<Pair<Double, Double>, GeoPoint> {
        override fun apply(location: Pair<Double, Double>): GeoPoint = GeoPoint(location.first, location.second)

        companion object {
            val instance = PairToLocation()
        }
    }

}
