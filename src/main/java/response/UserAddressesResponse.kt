package response

import com.google.gson.annotations.SerializedName
import data.model.AddressDto

/**
 * The user's saved addresses.
 */
data class UserAddressesResponse(
    @field:SerializedName("addresses") val addresses: List<AddressDto>?
)
