/*
 * Emits the app version string from the item repository. The Void? parameter carries no data, so
 * callers pass null.
 */
package usecase

import app.data.repository.ItemRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class GetStringUseCase(
    private val repository: ItemRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<String, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Void?): Single<String> {
        return repository.getAppVersion()
    }
}
