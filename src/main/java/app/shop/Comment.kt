package app.shop

import java.io.Serializable

/** A kitchen comment a dish can be ordered with. */
data class Comment(
    val id: Int,
    val title: String,
) : Serializable
