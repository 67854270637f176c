/*
 * Gson model of a versioned list of members, each with a bank name, logo URL, schema and an
 * optional package name.
 */
package app.sbp2

import com.google.gson.annotations.SerializedName

internal data class SbpMembersEntity(
    @SerializedName("version")
    val version: String,
    @SerializedName("dictionary")
    val dictionary: List<SbpMemberEntity>
) {
    data class SbpMemberEntity(
        @SerializedName("bankName")
        val bankName: String,
        @SerializedName("logoURL")
        val logoUrl: String,
        @SerializedName("schema")
        val schema: String,
        @SerializedName("package_name")
        val packageName: String?
    )
}
