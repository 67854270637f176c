package response

import com.google.gson.annotations.SerializedName

/**
 * Popular search requests (query) and the user's own recent ones (date).
 */
data class SearchHistoryResponse(
    @field:SerializedName("popular") val query: List<String>?,
    @field:SerializedName("history") val date: List<String>?
)
