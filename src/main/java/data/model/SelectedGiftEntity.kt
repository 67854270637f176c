package data.model

import serialization.Json

/**
 * products maps string keys to integer values for the chosen gift.
 */
data class SelectedGiftEntity(
    @Json("id") val id: Int,
    @Json("products") val products: HashMap<String, Int>
)
