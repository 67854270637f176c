/*
 * Defines the read-only id, group id and quantity that each cart entry exposes.
 */
package app.order

interface CartItem {
    val id: Int
    val groupId: Int
    val quantity: Int
}
