/*
 * Declares one call that lists SBP members.
 */
package app.data.api

import sbp.SbpMember
import io.reactivex.rxjava3.core.Single

interface SbpApi {
    fun getSbpMembers(): Single<List<SbpMember>>
}
