/*
 * Closed set of error outcomes that can be thrown; three carry an optional message, and
 * Unauthorized carries none.
 */
package app.errors

import annotations.Marker

@Marker
internal sealed class ErrorResponse : Exception() {
    class DetailFailure(val errorMessage: String?) : ErrorResponse()
    class EmptyFailure(val errorMessage: String?) : ErrorResponse() {
        companion object {
        }
    }
    class ValidationFailure(val errorMessage: String?) : ErrorResponse()
    class Unauthorized : ErrorResponse()
}
