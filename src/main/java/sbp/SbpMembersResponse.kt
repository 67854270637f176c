package sbp

import com.google.gson.annotations.SerializedName

/**
 * The list of banks in the faster-payments system (SBP), as the NSPK publishes it.
 */
data class SbpMembersResponse(
    @field:SerializedName("version") val version: String?,
    @field:SerializedName("dictionary") val members: List<SbpMember>?
)
