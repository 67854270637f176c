package ui.lazylist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberLazyListSemanticState(
    state: LazyListState,
    reverseScrolling: Boolean,
) = remember(state, reverseScrolling) {
    LazyListSemanticState(state, reverseScrolling)
}
