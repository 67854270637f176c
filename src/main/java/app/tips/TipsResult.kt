/*
 * Holds a tips request's success flag, an optional error and an optional payment URL.
 */
package app.tips

data class TipsResult(val isSuccess: Boolean, val error: String?, val paymentUrl: String?)
