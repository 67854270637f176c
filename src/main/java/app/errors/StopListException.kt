/*
 * Illegal-argument exception that privately holds a list of cart items.
 */
package app.errors

import app.shop.CartItem

import annotations.Marker

@Marker
class StopListException(message: String?, private val stopList: List<CartItem>) : IllegalArgumentException(message)
