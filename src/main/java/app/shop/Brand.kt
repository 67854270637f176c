package app.shop

/** A restaurant of the chain as GET cities/departments gives it. */
data class Brand(
    val id: Int,
    val lat: Double,
    val lng: Double,
)
