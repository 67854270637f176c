/*
 * Shows a modal bottom sheet with a title and one row per sort option, and reports choices back
 * through SortComponentCallbacks. Clicking a row or its circular checkbox goes through one click
 * handler, which calls changeSort only when the option differs from SortState.selectedSort.
 * Dismissing the sheet calls changeExpanded(false). The checkbox for the current option is drawn
 * checked and disabled. A Canvas draws it as two overlapping circles.
 */
package app.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sort.Sort
import app.ui.colors.PrimaryExceptionsPrimary
import ru.obterel.android.R
import sort.SortComponentCallbacks
import sortmodel.SortState
import ui.colors.MonoColors
import app.ui.layout.SpacerWithModifier
import app.ui.layout.SpacerOfSize as VerticalSpacer
import ui.typography.LocalAppTypography

/**
 * The list order of sortTypes sets the row order on screen. Whether a row is marked as selected
 * depends on Sort equality with sortState.selectedSort.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun sortBottomSheet(
    modifier: Modifier,
    sortState: SortState,
    sortDelegate: SortComponentCallbacks,
    sheetState: SheetState = rememberModalBottomSheetState(),
    sortTypes: List<Sort> = listOf(
        Sort.Popular(),
        Sort.Price(true),
        Sort.Price(false),
        Sort.Rating(),
    ),
) {
    // The row and the checkbox share this handler, so both get the same filter against
    // re-selecting the current sort.
    val onSortClick: (Sort) -> Unit = { sortType ->
        onSortTypeSelected(sortState, sortDelegate, sortType)
    }
    val typography = LocalAppTypography.current
    // Dismissing only reports the collapse to the delegate. Nothing here changes sheetState.
    ModalBottomSheet(
        onDismissRequest = { onSheetDismiss(sortDelegate) },
        modifier = modifier,
        sheetState = sheetState,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
        ) {
            Text(
                text = stringResource(R.string.sort_title),
                color = MonoColors.mono900,
                style = typography.title,
            )
            VerticalSpacer(20)
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Rows are keyed by position, so each slot reads its Sort from sortTypes by index.
                items(sortTypes.size) { sortIndex ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSortClick(sortTypes[sortIndex]) }
                            .padding(vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // checked and enabled are always opposites, so only the current option's
                        // checkbox ignores taps. Its row stays clickable, but onSortTypeSelected
                        // drops that click.
                        circleCheckbox(
                            modifier = Modifier.size(20.dp),
                            checked = sortTypes[sortIndex] == sortState.selectedSort,
                            enabled = sortTypes[sortIndex] != sortState.selectedSort,
                            onClick = { onSortClick(sortTypes[sortIndex]) },
                            color = MonoColors.mono100,
                            elevation = 2.5.dp,
                            contentColor = PrimaryExceptionsPrimary,
                            borderColor = MonoColors.mono300,
                        )
                        SpacerWithModifier(Modifier.size(20.dp))
                        Text(
                            text = sortTypeLabel(sortTypes[sortIndex]),
                            color = MonoColors.mono900,
                            style = typography.body,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Selecting the sort that is already active is a no-op. The delegate only hears about real
 * changes.
 */
private fun onSortTypeSelected(sortState: SortState, sortDelegate: SortComponentCallbacks, sortType: Sort) {
    if (sortType != sortState.selectedSort) {
        sortDelegate.changeSort(sortType)
    }
}

private fun onSheetDismiss(sortDelegate: SortComponentCallbacks) {
    sortDelegate.changeExpanded(false)
}

@Composable
private fun circleCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean,
    onClick: (Boolean) -> Unit,
    color: Color = Color.Green,
    elevation: Dp = 2.dp,
    contentColor: Color = Color.Gray,
    borderColor: Color = Color.Gray,
) {
    // Passes the same values on, but elevation comes before color to match customCheckbox's
    // parameter order.
    customCheckbox(modifier, checked, enabled, onClick, elevation, color, contentColor, borderColor)
}

@Composable
private fun customCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean,
    onClick: (Boolean) -> Unit,
    elevation: Dp,
    color: Color,
    contentColor: Color,
    borderColor: Color,
) {
    val role = Role.Checkbox
    // onClick receives the current checked value, not a toggled one. The caller's lambda ignores
    // that value.
    Canvas(
        modifier = modifier.clickable(enabled = enabled, role = role) { onClick(checked) },
    ) {
        // A full circle covered by a smaller inner one, leaving a ring that is thicker when checked.
        if (checked) {
            // With the call's 20.dp size and 2.5.dp elevation, the outer radius is 10dp. The inner
            // radius is 10 − 2.5×2.4 = 4dp, which leaves a 6dp ring of color around a contentColor
            // dot.
            drawCircle(color = color, radius = size.minDimension / 2)
            drawCircle(
                color = contentColor,
                radius = size.minDimension / 2 - (elevation.value * 2.4).dp.toPx(),
            )
        } else {
            // With the same numbers, the borderColor circle has a 10dp radius and the color circle
            // a 7.5dp radius, which leaves a 2.5dp border.
            drawCircle(color = borderColor, radius = size.minDimension / 2)
            drawCircle(
                color = color,
                radius = size.minDimension / 2 - elevation.toPx(),
            )
        }
    }
}

@Composable
private fun sortTypeLabel(sortType: Sort): String {
    // The when has no else branch, so these three cases must cover every Sort subtype.
    return when (sortType) {
        is Sort.Popular -> stringResource(R.string.sort_top)
        is Sort.Rating -> stringResource(R.string.sort_rating)
        is Sort.Price -> {
            // Price is the only option with two labels. isAscending picks which one is shown.
            if (sortType.isAscending()) {
                stringResource(R.string.sort_price_ask)
            } else {
                stringResource(R.string.sort_price_desc)
            }
        }
    }
}
