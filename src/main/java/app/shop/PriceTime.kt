package app.shop

data class PriceTime(
    /**
     * Стоимость доставки
     */
    val price: Float?,
    /**
     * Текущее время доставки
     */
    val minutes: Int?,
    /**
     * Минимальная сумма заказа
     */
    val minimumAmount: Float?,
    val deliveryParams: List<DeliveryParams>?,
) {
    /**
     * Aliases for minimumAmount and price; both may be null.
     */
    val minimum: Float?
        get() = minimumAmount
    val priceValue: Float?
        get() = price
}
