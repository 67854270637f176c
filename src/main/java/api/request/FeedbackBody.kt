package api.request

/**
 * ids is nullable and an IntArray, so data class equality compares it by reference.
 */
data class FeedbackBody(
    @field:Y6.c_2("rating") var rating: Int,
    @field:Y6.c_2("name") var name: String,
    @field:Y6.c_2("text") var text: String,
    @field:Y6.c_2("file_ids") var ids: IntArray?
)
