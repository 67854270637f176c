/*
 * Holds a compensation's id, amount and optional code.
 */
package app.shop

data class Compensation(
    val id: Int,
    val amount: Float,
    val code: String?
)
