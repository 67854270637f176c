package sbp

import com.google.gson.annotations.SerializedName

/**
 * A bank of the SBP list: its name, logo, the URL scheme of its app and the app's package.
 */
data class SbpMember(
    @field:SerializedName("bankName") val name: String,
    @field:SerializedName("logoURL") val logoUrl: String?,
    @field:SerializedName("schema") val schema: String?,
    @field:SerializedName("package_name") val packageName: String?
)
