package ui.lazylist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Receiver for the lazy list content lambda, used to declare items. */
interface LazyListScope {
    /**
     * Adds [count] items; [itemContent] draws the item at the given index.
     */
    fun items(
        count: Int,
        key: ((Int) -> Any)?,
        contentType: (Int) -> Any?,
        itemContent: @Composable LazyItemScope.(Int) -> Unit
    )
}
