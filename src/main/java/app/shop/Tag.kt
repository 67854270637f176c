package app.shop

import java.io.Serializable

/** A personal promo code offered with the cart. */
data class Tag(val title: String) : Serializable
