package payment

/**
 * The bank last chosen for an SBP payment: its name and the package of its app.
 */
data class SpbPaymentModel(
    val name: String,
    val packageName: String,
)
