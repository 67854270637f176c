package api.request

/**
 * Wraps a single card id under the JSON key "id".
 */
data class ChangeCardByIdBody(
    @field:Y6.c_2("id") val id: Int
)
