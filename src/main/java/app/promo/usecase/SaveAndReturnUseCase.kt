/*
 * Loads home banner data, marks its reported number of unread messages as read, then emits that
 * same data.
 */
package app.promo.usecase

import app.data.repository.ChatRepository
import app.data.repository.HomeApi
import app.shop.Banners
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class SaveAndReturnUseCase(
    private val repository: HomeApi,
    private val messagesRepository: ChatRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Banners, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Void?): Single<Banners> = repository
        .getHomeData()
        .flatMap {
            // andThen waits for markRead to complete; if it fails, the whole Single fails and no
            // data is emitted.
            messagesRepository
                .markRead(it.unreadMessageCount)
                .andThen(Single.just(it))
        }

}
