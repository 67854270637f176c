package app.shop

import java.util.Date

/**
 * Order in orders list
 */
data class OrderInfo(
    val id: Int,
    val orderCode: String,
    val orderDate: Date,
    private val photo: String,
    val productsPhoto: List<String>,
    private val countProducts: Int,

)
