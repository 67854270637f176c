/*
 * Maps integer codes to view styles.
 */
package app.layout

enum class ViewStyle(val value: Int) {
    ICON     (1),
    SIMPLE   (2),
    COMBO    (3);

    companion object {
        fun fromValue(value: Int): ViewStyle {
            // Any unmatched code, such as 0 or 4, becomes SIMPLE.
            return ViewStyle.entries.find { it.value == value } ?: SIMPLE
        }
    }
}
