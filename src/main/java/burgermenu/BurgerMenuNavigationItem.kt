/*
 * Pairs a navigation entry's name with the url it points to.
 */
package burgermenu

data class BurgerMenuNavigationItem(
    val name: String,
    val url: String,
)
