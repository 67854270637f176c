/*
 * Reads the user's location from the repository and fails with a TimeoutException if none arrives
 * within ten seconds. The work subscribes on the execution scheduler and delivers on the post
 * scheduler.
 */
package app.checkout.usecase

import app.data.repository.PriceRepository
import geo.GeoPoint
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

class GetUserLocation(
    private val repository: PriceRepository,
    private val executionScheduler: Scheduler,
    private val postScheduler: Scheduler,
) {

    fun fetchUserLocation(): Single<GeoPoint> = repository.getLocation()
        .timeout(10L, TimeUnit.SECONDS)
        .subscribeOn(executionScheduler)
        .observeOn(postScheduler)
}
