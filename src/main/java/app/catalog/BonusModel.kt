package app.catalog

/**
 * A line of the bonus history: what it was for, the bonuses it gained and lost (none when it
 * changed nothing that way) and the balance after it.
 */
data class BonusModel(
    val title: String?,
    val gained: Double?,
    val lost: Double?,
    val total: Double,
)
