/*
 * Submits a rating, name and text, plus an optional array of file ids under file_ids.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class FeedbackBody(
    @field:SerializedName("rating") var rating: Int,
    @field:SerializedName("name") var name: String,
    @field:SerializedName("text") var text: String,
    @field:SerializedName("file_ids") var ids: IntArray?
)
