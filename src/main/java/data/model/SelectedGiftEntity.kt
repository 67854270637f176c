/*
 * Gson model: gift id plus a products map from string keys to integers.
 */
package data.model

import com.google.gson.annotations.SerializedName

data class SelectedGiftEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("products") val products: HashMap<String, Int>
)
