/*
 * Names the saved address to delete through the address_id field.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class DeleteAddressBody(
    @field:SerializedName("address_id") val id : Int
)
