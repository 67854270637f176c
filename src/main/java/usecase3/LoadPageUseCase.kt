/*
 * Use case that fetches a MessagesPage through the repository's getRating. It passes the fixed
 * page size and pageId multiplied by that size.
 */
package usecase3

import app.data.repository.ChatRepository
import app.shop.MessagesPage
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class LoadPageUseCase(
    private val repository: ChatRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<MessagesPage, Int>(
    executionScheduler, postExecutionScheduler
) {
    override fun buildSingle(params: Int): Single<MessagesPage> = loadPage(params)

    /**
     * With PAGE_SIZE 20, page 0 passes 20 and 0, and page 3 passes 20 and 60.
     */
    private fun loadPage(
        pageId: Int
    ): Single<MessagesPage> = repository.getRating(PAGE_SIZE, pageId * PAGE_SIZE)

    companion object {
        private const val PAGE_SIZE = 20
    }
}
