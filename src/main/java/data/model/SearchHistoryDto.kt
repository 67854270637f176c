package data.model

/**
 * Popular search requests (query) and the user's recent ones (date).
 */
data class SearchHistoryDto(
    val query: List<String>?,
    val date: List<String>?
)
