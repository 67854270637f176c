package app.order

import java.util.Date

/**
 * @param departmentId id of the department
 * @param deliveryTime time of the delivery
 * @param address delivery address, if any
 * @param range range, -1 if not set
 */
data class DeliveryClosestSelf(
        val departmentId: Int,
        val deliveryTime: Date,
        var address: String? = null,
        var range: Int = -1)
