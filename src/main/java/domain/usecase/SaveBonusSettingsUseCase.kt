/*
 * Turns an InfoPageType into an InfoPage through repository.requestLogin. The repository is held
 * in a var, though nothing in this class reassigns it.
 */
package domain.usecase

import auth.InfoPageType
import app.data.repository.UserRepository2
import app.shop.InfoPage
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class SaveBonusSettingsUseCase(
    private var repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) :
    BaseUseCase<InfoPage, InfoPageType>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: InfoPageType): Single<InfoPage> {
        return repository.requestLogin(params)
    }
}
