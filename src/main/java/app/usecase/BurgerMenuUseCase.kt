/*
 * Loads burger menu navigation items from the user repository, running the fetch on one scheduler
 * and delivering results on another.
 */
package app.usecase

import app.data.repository.UserRepository2
import burgermenu.BurgerMenuNavigationItem

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class BurgerMenuUseCase(
    private val repository: UserRepository2,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler
) {
    fun getBurgerMenuItems(): Single<List<BurgerMenuNavigationItem>> {
        // subscribeOn picks where the repository call runs, and observeOn moves emissions to the
        // consumer's scheduler.
        return repository.getBurgerMenuNavigationItems()
            .subscribeOn(executionScheduler)
            .observeOn(postExecutionScheduler)
    }
}
