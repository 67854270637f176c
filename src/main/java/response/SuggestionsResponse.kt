package response

import com.google.gson.annotations.SerializedName
import data.model.AddressDto

/**
 * Addresses that match the typed text, nearest first when coordinates were sent.
 */
data class SuggestionsResponse(
    @field:SerializedName("suggestions") val suggestions: List<AddressDto>?
)
