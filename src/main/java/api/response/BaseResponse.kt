package api.response

/**
 * Common shape of the server's replies: a success flag and a message for the user when it is false.
 * error carries a machine-readable code where a reply has one (for example "too_often").
 */
interface BaseResponse {
    /**
     * Implementers only need these two. error has a default of null.
     */
    val success: Boolean
    val message: String?
    val error: String? get() = null
}
