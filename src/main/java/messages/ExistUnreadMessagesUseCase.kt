package messages

import app.data.repository.HomeApi
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/**
 * Whether support chat has messages the user has not read yet, from the unread count the home data
 * (GET info/banners) carries. Params are unused; pass null.
 */
class ExistUnreadMessagesUseCase(
    private val repository: HomeApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Boolean, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * A missing count is treated as zero, so null or 0 gives false and any positive count gives
     * true.
     */
    override fun buildSingle(params: Void?): Single<Boolean> =
        repository.getHomeData().map { (it.unreadMessageCount ?: 0) > 0 }
}
