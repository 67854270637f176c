/*
 * Illegal-argument exception that carries only an optional message.
 */
package app.errors

import annotations.Marker

@Marker
class ValidationException(message: String?) : IllegalArgumentException(message)
