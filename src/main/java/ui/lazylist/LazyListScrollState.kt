@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ui.lazylist

import androidx.compose.foundation.lazy.LazyListItemProvider
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState
import androidx.compose.foundation.lazy.layout.findIndexByKey
import androidx.compose.runtime.mutableIntStateOf

/**
 * Holds the index and scroll offset of the first visible item.
 */
class LazyListScrollState(
    initialIndex: Int,
    initialScrollOffset: Int,
) {
    private val indexState = mutableIntStateOf(initialIndex)

    /**
     * The index of the first visible item.
     */
    val index: Int get() = indexState.intValue

    private val scrollOffsetState = mutableIntStateOf(initialScrollOffset)

    /**
     * The scroll offset of the first visible item.
     */
    val scrollOffset: Int get() = scrollOffsetState.intValue

    val prefetchState = LazyLayoutNearestRangeState(initialIndex, 30, 100)

    private var hasItems = false
    private var lastKnownKey: Any? = null

    private fun setScrollOffset(newOffset: Int) {
        scrollOffsetState.intValue = newOffset
    }

    private fun updateIndexAndOffset(newIndex: Int, newScrollOffset: Int) {
        // A negative index is rejected with IllegalArgumentException.
        require(newIndex >= 0f) { "Index should be non-negative ($newIndex)" }

        setIndex(newIndex)
        // The index is stored before the prefetch range is moved to it.
        prefetchState.update(newIndex)
        setScrollOffset(newScrollOffset)
    }

    /**
     * Updates both the index and scroll offset values and forgets the last known key.
     */
    fun updatePosition(index: Int, scrollOffset: Int) {
        updateIndexAndOffset(index, scrollOffset)
        // The key is cleared so a later findIndexForKey does not pull the list back to the item
        // that was first before this explicit move.
        lastKnownKey = null
    }

    /**
     * Updates the index value.
     */
    fun setIndex(newIndex: Int) {
        indexState.intValue = newIndex
    }

    /**
     * Updates current position based on the results of the measurement.
     */
    fun updateFromMeasureResult(measureResult: LazyListMeasureResult) {
        // The key is recorded even for an empty result.
        lastKnownKey = measureResult.firstVisibleItem?.key
        // hasItems latches. Until the first non-empty measure, the initial position is kept. After
        // that, an empty result resets the index to 0.
        if (hasItems || measureResult.totalItemsCount > 0) {
            hasItems = true

            val firstItemScrollOffset = measureResult.firstVisibleItemScrollOffset
            // A negative offset from measurement means broken internal state, so this throws
            // IllegalStateException rather than IllegalArgumentException.
            check(firstItemScrollOffset >= 0f) {
                "scrollOffset should be non-negative ($firstItemScrollOffset)"
            }

            updateIndexAndOffset(
                newIndex = measureResult.firstVisibleItem?.index ?: 0,
                newScrollOffset = firstItemScrollOffset
            )
        }
    }

    /**
     * Updates the scroll offset value.
     */
    fun updateScrollOffset(scrollOffset: Int) {
        check(scrollOffset >= 0f) {
            "scrollOffset should be non-negative ($scrollOffset)"
        }
        setScrollOffset(scrollOffset)
    }

    /**
     * Looks up where the last known key now lives and moves the index there if it changed.
     */
    fun findIndexForKey(itemProvider: LazyListItemProvider, index: Int): Int {
        val newIndex = itemProvider.findIndexByKey(lastKnownKey, index)
        if (index != newIndex) {
            setIndex(newIndex)
            prefetchState.update(index)
        }
        return newIndex
    }
}
