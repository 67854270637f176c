package app.shop

import java.io.Serializable

/** A change of a dish's ingredients and the price difference it makes. */
data class Attribute(
    val id: Int,
    val delta: Double?,
    val title: String?,
    /** The customer agreed to this change. */
    val isConfirmed: Boolean = false,
) : Serializable
