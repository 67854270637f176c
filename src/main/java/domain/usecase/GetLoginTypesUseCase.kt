/*
 * Use case with no input that lists the available LoginType values from the repository. Its params
 * is Void?, so callers pass null, and the value is never read.
 */
package domain.usecase

import auth.LoginType
import app.data.repository.UserRepository2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetLoginTypesUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<List<LoginType>, Void?>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: Void?): Single<List<LoginType>> {
        return repository.getAvailableLoginTypes()
    }
}
