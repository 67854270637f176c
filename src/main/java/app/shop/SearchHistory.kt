/*
 * Holds popular search requests alongside the user's own past searches.
 */
package app.shop

data class SearchHistory(
    val popularSearchRequests: List<String>,
    val userSearchHistory: List<String>
)
