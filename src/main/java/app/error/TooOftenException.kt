package app.error

/**
 * The server refused to send another code yet (error "too_often"); retrySeconds is the wait it names.
 */
class TooOftenException(message: String?, val error: String?, val retrySeconds: Int?) : Exception(message)
