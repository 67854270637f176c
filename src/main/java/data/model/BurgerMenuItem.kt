package data.model

import com.google.gson.annotations.SerializedName

/**
 * An entry of the side menu: its label and the link it opens (an app screen or a web page).
 */
data class BurgerMenuItem(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("url") val url: String
)
