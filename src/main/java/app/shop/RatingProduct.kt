/*
 * Carries one product rating with its score, optional parent and order ids, and feedback.
 */
package app.shop

data class RatingProduct(
    val id:Int,
    val score:Int,
    val parentId:Int?,
    val productOrderId:Int?,
    val checkedComplaints:Set<Int>,
    val feedback:Boolean?,
    val comment:String?,
    val detail:List<Int>,
)
