package usecase

import app.data.api.SbpApi
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import sbp.SbpMember

/**
 * The banks that take part in SBP payments, as the backend lists them. Takes no input.
 */
class SbpMembersUseCase(
    private val sbpApi: SbpApi,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<List<SbpMember>, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * params is ignored, so callers pass null; the list is neither filtered nor sorted here.
     */
    override fun buildSingle(params: Void?): Single<List<SbpMember>> = sbpApi.getSbpMembers()
}
