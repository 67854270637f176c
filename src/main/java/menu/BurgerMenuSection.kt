package menu

import com.google.gson.annotations.SerializedName
import data.model.BurgerMenuItem

/**
 * A section of the side menu (GET info/getSidebarMenuMobile returns a list of them).
 */
data class BurgerMenuSection(
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("items") val items: List<BurgerMenuItem>
)
