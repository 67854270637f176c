/*
 * Resolves a department's working hours for one date. The store is looked up from the bonusLimit
 * of the value clearCart emits, then zipped with the last sync date from settings, and that date's
 * weekday picks the matching WorkTime. A missing store, no entry for the day, or a failure of
 * either source fails the Single.
 */
package app.delivery.usecase

import app.data.repository.CheckoutRepository
import app.data.repository.ItemRepository
import app.data.repository.SettingsRepository
import app.shop.Department
import app.shop.WorkTime
import dates.weekDayNumber
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.util.Calendar
import java.util.Date
import usecase.BaseUseCase

class CurrentWorkTimeUseCase(
	executionScheduler: Scheduler,
	postExecutionScheduler: Scheduler,
	private val citiesRepository: ItemRepository,
	private val cartRepository: CheckoutRepository,
	private val settings: SettingsRepository,
) : BaseUseCase<WorkTime, kotlin.Unit>(executionScheduler, postExecutionScheduler) {
	override fun buildSingle(params: kotlin.Unit): Single<WorkTime> {
		// findStore can complete empty, and switchIfEmpty turns that into an
		// IllegalArgumentException, so zipWith receives either a Department or an error.
		return cartRepository.clearCart().flatMap { cart ->
			citiesRepository
				.findStore(cart.bonusLimit)
				.switchIfEmpty(Single.error(IllegalArgumentException("restaurant not found")))
		}.zipWith(settings.getLastSyncDate(),
			BiFunction { department: Department, currentTime: Date ->
				return@BiFunction findWorkTimeForDate(department, currentTime)
					?: throw IllegalArgumentException("work time not found")
			}
		)
	}

	/**
	 * Returns the first entry whose dayOfWeek equals the weekday number of currentTime, or null;
	 * if several entries share a day, the earliest in the list wins.
	 */
	private fun findWorkTimeForDate(department: Department, currentTime: Date): WorkTime? {
		val t = Calendar.getInstance().apply {
			time = currentTime
			firstDayOfWeek = Calendar.MONDAY
		}
		val targetDay = t.weekDayNumber()
		return department.workTimeRaw.firstOrNull { it.dayOfWeek == targetDay }
	}
}
