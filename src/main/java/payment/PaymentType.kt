package payment

/**
 * The saved way of paying that the checkout offers first (AppCache.paymentTypeAdditionally).
 */
enum class PaymentType {
    SAVED_CARD,
    SAVED_SBP,
}
