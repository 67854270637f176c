/*
 * Groups three boolean cart switches into one value with data-class equality and copy.
 */
package app.order

data class CartFlags(
        val whatsapp: Boolean,
        val enabledDiscount: Boolean,
        val hotDishes: Boolean)
