/*
 * Fetches Sbp members from SbpService and unwraps the members list; the !! fails the Single when
 * that list is null.
 */
package app.repository

import sbp.SbpMembersResponse
import app.data.api.SbpApi
import ru.obterel.android.network.service.SbpService

class SbpRepository(private val sbpService: SbpService) : SbpApi {

  override fun getSbpMembers() = sbpService.getSbpMembers().map(SbpMembersMapper::map)

  private object SbpMembersMapper {
    fun map(it: SbpMembersResponse) = it.members!!
  }
}
