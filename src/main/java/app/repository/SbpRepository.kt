package app.repository

import api.sbp.SbpMembersResponse
import app.contract.SbpRemoteDataSource
import ru.obterel.android.network.service.SbpService

/**
 * Exposes SBP members from SbpService with the response wrapper removed.
 */
class SbpRepository(private val sbpService: SbpService) : SbpRemoteDataSource {

  override fun getSbpMembers() = sbpService.getSbpMembers().map(SbpMembersMapper::map)

  private object SbpMembersMapper {
    // A null or empty members list is returned as is.
    fun map(it: SbpMembersResponse) = it.members
  }
}
