package usecase

import app.data.repository.UserRepository2
import app.shop.InfoPage
import auth.InfoPageType
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/** Loads a legal page (privacy policy, public offer, bonus rules) by its type. */
class GetInfoPageUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<InfoPage, InfoPageType>(
    executionScheduler,
    postExecutionScheduler
) {

    /**
     * The type goes to the repository unchanged, and its Single is returned as is, errors
     * included.
     */
    override fun buildSingle(params: InfoPageType): Single<InfoPage> {
        return repository.requestLogin(params)
    }
}
