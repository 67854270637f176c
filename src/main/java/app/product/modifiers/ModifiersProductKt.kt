/*
 * Renders a picker for the modifiers of one product group. The group matching groupId is taken
 * from ProductState, and its modifiers are sorted by the state's sort type and laid out in a
 * two-column lazy grid, with a header card for the selected modifier and a footer spacer. One
 * LazyGridState is shared by the grid, the side scrollbar and the header card, whose click scrolls
 * the grid. User actions go to the delegate: sort toggling, clearing the selection via
 * selectItem(null), and picking a card via updateQuantity. A bottom button drawn over the list
 * also clears the selection and shows the selected modifier's price increase over its group's
 * start price when that increase is positive.
 */
package app.product.modifiers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.carousel.scrollbar.ScrollBarByState
import app.carousel.scrollbar.ScrollBarDefaults
import app.colors.exceptions.Exceptions300 as exceptions300
import app.product2.LegacyProductComponent as ModifierDelegate
import app.modifier.ModifierProduct
import app.product.ProductState
import app.sort.Sort
import ru.obterel.android.R
import app.ui.colors.cardBackground
import app.ui.colors.mono0
import ui.colors.MonoColors
import app.ui.colors.PrimaryExceptionsPrimary as primaryExceptionsPrimary
import app.ui.colors.scrollbarThumb
import app.ui.layout.MainButton
import app.ui.layout.buttonHeight
import ui.typography.LocalAppTypography as LocalTypography
import kotlinx.coroutines.launch

@Composable
public fun ModifiersProduct(
    modifier: Modifier,
    state: ProductState,
    delegate: ModifierDelegate,
    groupId: Int,
    selectedModifier: ModifierProduct? = null
) {
    // The scope is tied to this composable and runs the suspending scrollToItem from a click
    // handler, which cannot suspend itself.
    val coroutineScope = rememberCoroutineScope()
    // The grid, the scrollbar and the header's click handler share this state, so a scroll made by
    // any one of them shows in the others.
    val scrollState = rememberLazyGridState()
    
    // Typography set; only its button style is used, for the main button label.
    val primaryBody1 = LocalTypography.current
    // first throws NoSuchElementException when no group in state has this id, so groupId must be
    // one of state.groups.
    val comboModifierGroup = state.groups.first { it.id == groupId }
    // Sorting is not remembered, so it runs on every recomposition; the sorted list feeds both the
    // grid items and the header's scroll lookup.
    val sortedModifiers = sortModifiers(comboModifierGroup.modifiers, state.sortType)
    // Box stacks its children, so the button Box declared after the Column is drawn over the list
    // rather than below it.
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        Column(
            modifier = modifier
                .background(MonoColors.mono100)
                .padding(start = 8.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(4.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The sort button takes 40% of the row width, and the value its callback receives
                // is passed to delegate.changeExpanded unchanged.
                ButtonSort(
                    modifier = Modifier.fillMaxWidth(0.4f),
                    ascending = state.showSortBottomSheet,
                    onClick = { delegate.changeExpanded(it) }
                )
                // Clears the selection through the delegate, the same action as the main button at
                // the bottom.
                IconButton(
                    modifier = Modifier
                        .background(
                            exceptions300,
                            RoundedCornerShape(12.dp)
                        ),
                    onClick = {
                        delegate.selectItem(null)
                    },
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = exceptions300,
                        contentColor = mono0,
                        disabledContainerColor = exceptions300,
                        disabledContentColor = mono0
                    )
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null
                    )
                }
            }
            // As the only weighted child of the Column, this row fills the height left after the
            // top row.
            Row(modifier = Modifier.fillMaxWidth().weight(9f)) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(0.99f)
                        .padding(4.dp),
                    state = scrollState,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The header spans both columns, so the selected card sits above the cards as
                    // a full-width row; with no selection, the item stays in the grid as its first
                    // entry while AnimatedVisibility hides its content.
                    item(
                        span = { fullLineSpan(this) }
                    ) {
                        AnimatedVisibility(selectedModifier != null) {
                            // The header price is the selected price minus the start price of the
                            // selected item's own group, e.g. 150.0 - 100.0 = 50.0; if that group
                            // has no start price, it shows 0.0.
                            selectedModifier?.let { selectedItem ->
                                SelectedItemModifier(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(84.dp)
                                        .background(
                                            cardBackground,
                                            RoundedCornerShape(5.dp)
                                        )
                                        .clickable {
                                            coroutineScope.launch {
                                                // The position is looked up in sortedModifiers, the
                                                // list the grid's cards come from; indexOfFirst
                                                // gives -1 when the selected id is absent, and then
                                                // no scroll happens.
                                                val index = sortedModifiers
                                                    .indexOfFirst { it.id == selectedItem.id }
                                                if (index >= 0) {
                                                    scrollState.scrollToItem(index)
                                                }
                                            }
                                        }
                                        .padding(8.dp),
                                    item = selectedItem,
                                    modifierPrice = state.startPrices[selectedItem.groupId]
                                        ?.let { selectedItem.price - it } ?: 0.0,
                                )
                            }
                        }
                    }

                    // Each card's delta uses the start price of groupId, the group shown here, so
                    // a card priced 80.0 against a start of 100.0 gets -20.0, and a missing start
                    // price gives 0.0.
                    items(sortedModifiers.size) { index ->
                        val item = sortedModifiers[index]
                        // The selected card gets a 1dp primary-coloured border, and every other
                        // card gets a transparent one.
                        ItemModifierProduct(
                            modifier = Modifier
                                .height(300.dp)
                                .width(200.dp)
                                .background(
                                    cardBackground,
                                    RoundedCornerShape(5.dp)
                                )
                                .border(
                                    width = 1.dp,
                                    color = if (selectedModifier != null && item.id == selectedModifier.id) {
                                        primaryExceptionsPrimary
                                    } else {
                                        Color.Transparent
                                    },
                                    shape = RoundedCornerShape(5.dp)
                                )
                                .clickable(
                                    enabled = !(selectedModifier != null && item.id == selectedModifier.id)
                                ) {
                                    // The click is already disabled for the selected card; this
                                    // check repeats that condition, so reselecting the current
                                    // modifier never reaches updateQuantity.
                                    if (selectedModifier == null || item.id != selectedModifier.id) {
                                        delegate.updateQuantity(groupId, item.id)
                                    }
                                },
                            item = item,
                            delta = state.startPrices[groupId]?.let { item.price - it } ?: 0.0
                        )
                    }

                    // The footer spans both columns and adds 42dp of scrollable space after the
                    // last row, equal to the bottom padding of the overlaid button box.
                    item(span = { fullLineFooterSpan(this) }) {
                        Spacer(
                            modifier = Modifier.height(42.dp)
                        )
                    }
                }
                // The bar reads the grid's scroll state, so it follows both finger scrolling and
                // the header's scrollToItem.
                ScrollBarByState(
                    state = scrollState,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .width(4.dp)
                        .weight(1f)
                        .fillMaxHeight(),
                    alpha = 0.5f,
                    colors = ScrollBarDefaults.colors(
                        thumbColor = scrollbarThumb,
                        trackColor = Color.Transparent
                    ),
                    vertical = true
                )
            }
        }
        // Fills the outer Box and pins the button to its bottom centre, 42dp above the bottom
        // edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp)
                .padding(bottom = 42.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // zIndex(1f) keeps the button drawn above its siblings in this Box.
            MainButton(
                modifier = Modifier.fillMaxWidth().height(buttonHeight).zIndex(1f),
                onClick = {
                    delegate.selectItem(null)
                }
            ) {
                // atStart is the start price of the selected modifier's group; when the lookup
                // yields no price, priceDiff stays null and is replaced by an empty string below.
                val atStart = state.startPrices[selectedModifier?.groupId]
                var priceDiff: String? =
                    atStart?.let { price ->
                        val diff = ((selectedModifier?.price ?: 0.0) - price)
                        // Only an increase is shown: a selected 120.0 against a start of 100.0
                        // gives 20.0, formatted with modifiers_price_difference, while an equal or
                        // cheaper choice gives an empty string.
                        if (diff > 0) {
                            stringResource(id = R.string.modifiers_price_difference, diff)
                        } else {
                            ""
                        }
                    }

                priceDiff = priceDiff ?: ""

                // An empty priceDiff leaves only the button label; otherwise the difference
                // follows after a space, and animateContentSize animates the width change as the
                // suffix appears or disappears.
                Text(
                    text = if (priceDiff.isNotEmpty()){
                        stringResource(id = R.string.modifiers_main_button) + " " + priceDiff
                    } else {
                        stringResource(id = R.string.modifiers_main_button)
                    },
                    style = primaryBody1.button,
                    modifier = Modifier.animateContentSize()
                )
            }
        }
    }
}

/**
 * Both span helpers return 2, the column count set by GridCells.Fixed(2), so the item takes a
 * whole row; if the column count changes, these values must follow for the item to stay full
 * width.
 */
private fun fullLineFooterSpan(scope: LazyGridItemSpanScope): GridItemSpan {
    return GridItemSpan(2)
}

/**
 * Used for the selected-item header, with the same full-row span as the footer.
 */
private fun fullLineSpan(scope: LazyGridItemSpanScope): GridItemSpan {
    return GridItemSpan(2)
}

/**
 * Returns a sorted copy keyed by the chosen Sort variant's field; for ascending order, prices 10,
 * 30, 20 give keys -10, -30, -20, which sorted descending yield 10, 20, 30.
 */
private fun sortModifiers(list: List<ModifierProduct>, by: Sort): List<ModifierProduct> {
    // A negative factor turns the descending sort into an ascending one
    val mod = if (by.isAscending()) -1 else 1
    // The when has no else branch, so it compiles only while Price, Popular and Rating cover every
    // Sort subtype; sortedByDescending is stable, so equal keys keep their input order.
    return when (by) {
        is Sort.Price -> list.sortedByDescending { it.price * mod }
        is Sort.Popular -> list.sortedByDescending { it.popularScore * mod }
        is Sort.Rating -> list.sortedByDescending { it.rating * mod }
    }
}
