/*
 * Holds an optional name and an optional count, both private.
 */
package app.shop

class UserPrefs(
    private val name: String?,
    private val count: Int?,
)
