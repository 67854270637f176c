/*
 * Supplies the SbpMember list as one RxJava Single result.
 */
package app.sbp

import io.reactivex.rxjava3.core.Single
import sbp.SbpMember

interface SbpMemberProvider {
    val sbpMembers: Single<List<SbpMember>>
}
