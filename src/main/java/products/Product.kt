package products

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A dish of a delivered order as the rating sheet shows it, with the score the user gives it. Its
 * complaints are its components, rated the same way (parentId is the dish).
 */
@Parcelize
data class Product(
    val id: Int,
    val productOrderId: Int?,
    val parentId: Int?,
    val name: String,
    val imageUrl: String?,
    val count: String,
    val price: Float?,
    var score: Float,
    val complaints: List<Product>,
) : Parcelable {
    /**
     * rating reads score on every access, so setting score after rating is read changes it too.
     */
    val rating get() = score
    val hasComplaints get() = complaints.isNotEmpty()
}
