package request

import com.google.gson.annotations.SerializedName

/**
 * A search request to drop from the user's history.
 */
data class RemoveSearchRequestBody(
    @field:SerializedName("query") val data: String
)
