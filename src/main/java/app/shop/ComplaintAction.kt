/*
 * Defines three fixed actions for a complaint, with no behavior attached.
 */
package app.shop

enum class ComplaintAction {
    FAIL,
    CHECK,
    REMOVE
}
