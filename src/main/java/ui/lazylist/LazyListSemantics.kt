/*
 * Gives composables a LazyLayoutSemanticState for a LazyListState, remembered across
 * recompositions and rebuilt only when the state or reverseScrolling changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.lazylist

import androidx.compose.foundation.lazy.LazyLayoutSemanticState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberLazyListSemanticState(
    state: LazyListState,
    reverseScrolling: Boolean,
) = remember(state, reverseScrolling) {
    LazyLayoutSemanticState(state, reverseScrolling)
}
