/*
 * Bundles three texts and an int; as a plain class, it compares by reference.
 */
package app.order

class InfoDialog(
        val title: String,
        val description: String,
        val buttonLabel: String,
        val value: Int)
