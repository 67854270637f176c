/*
 * Wraps a single integer id under the JSON id key.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ChangeCardByIdBody(
    @field:SerializedName("id") val id: Int
)
