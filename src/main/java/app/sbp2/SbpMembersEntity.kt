package app.sbp2

import Y6.c_2

/**
 * Holds a version and its member list. packageName is the only nullable member field.
 */
internal data class SbpMembersEntity(
    @c_2("version")
    val version: String,
    @c_2("dictionary")
    val dictionary: List<SbpMemberEntity>
) {
    data class SbpMemberEntity(
        @c_2("bankName")
        val bankName: String,
        @c_2("logoURL")
        val logoUrl: String,
        @c_2("schema")
        val schema: String,
        @c_2("package_name")
        val packageName: String?
    )
}
