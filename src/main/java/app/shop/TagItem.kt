/*
 * Describes a tag by title and general flag, with an optional icon and description.
 */
package app.shop

data class TagItem(
    val id:Int,
    val title:String,
    val isGeneral:Boolean,
    val icon:String?,
    val description:String?
)
