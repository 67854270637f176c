package app.network

import retrofit2.HttpException
import retrofit2.Response

/**
 * A failure the backend reported: a reply with success false (code null) or an HTTP error status
 * (code = the status).
 */
class ApiException(message: String?, val code: Int? = null, cause: Throwable? = null) : Exception(message, cause) {

    object ApiErrorCode {
        const val FORBIDDEN = 403
    }

    companion object {
        /**
         * An ApiException passes through unchanged; an HttpException keeps its status as code; any
         * other failure gets a null code.
         */
        fun fromThrowable(throwable: Throwable): ApiException = when (throwable) {
            is ApiException -> throwable
            is HttpException -> ApiException(throwable.message(), throwable.code(), throwable)
            else -> ApiException(throwable.message, null, throwable)
        }

        /**
         * The message is the method, the request URL and the status; code is the status too.
         */
        fun fromResponse(method: String, response: Response<*>, cause: Throwable?): ApiException =
            ApiException("$method ${response.raw().request.url}: ${response.code()}", response.code(), cause)
    }
}
