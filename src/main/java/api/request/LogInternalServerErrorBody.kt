package api.request

/**
 * All four fields are required, non-null strings.
 */
data class LogInternalServerErrorBody(
    @field:Y6.c_2("partner") val partner: String,
    @field:Y6.c_2("level") val level: String,
    @field:Y6.c_2("message") val message: String,
    @field:Y6.c_2("uuid") val uuid: String
)
