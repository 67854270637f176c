package ui.text.basic

/**
 * Throws IllegalArgumentException unless both limits are positive and minLines is at most
 * maxLines. For example, (2, 1) fails and (1, 1) passes.
 */
fun checkLines(minLines: Int, maxLines: Int) {
    require(minLines > 0 && maxLines > 0) {
        "both minLines $minLines and maxLines $maxLines must be greater than zero"
    }
    require(minLines <= maxLines) {
        "minLines $minLines must be less than or equal to maxLines $maxLines"
    }
}
