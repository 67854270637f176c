/*
 * Two values telling whether something came from the device or from the backend.
 */
package app.origin

enum class Origin {
    FROM_DEVICE,
    FROM_BACKEND
}
