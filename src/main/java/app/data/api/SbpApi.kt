package app.data.api

import app.sbp2.SbpMembersEntity
import io.reactivex.rxjava3.core.Single

interface SbpApi {
    /**
     * Returns the member entries nested in SbpMembersEntity, not the wrapper.
     */
    fun getSbpMembers(): Single<List<SbpMembersEntity.SbpMemberEntity>>
}
