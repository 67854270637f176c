/*
 * Shows one NutritionInfo in a modal bottom sheet. At the top are its name and portion. Below them
 * are two rows of protein, fat, carbohydrate and calorie values, one per 100 g and one per
 * portion, followed by the free-text description. The caller can supply the sheet state to control
 * showing and hiding, and dismissal is reported through onDismissRequest. Each value cell is drawn
 * by NutrientItem, so both rows share one cell layout.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.obterel.android.R
import colors.textPrimary
import colors.textSecondary
import nutrition.NutritionInfo
import ui.typography.LocalAppTypography as LocalTypography

/**
 * Ячейка таблицы пищевой ценности: значение и подпись под ним.
 * Пустое значение показывается как "-".
 */
@Composable
private fun NutrientItem(modifier: Modifier, value: String, label: String) {
    val typography = LocalTypography.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Values are shown exactly as the strings passed in, with no number formatting here. Only
        // a truly empty string is swapped for the dash, so a string of spaces still renders as
        // blank.
        Text(
            text = if (value.isEmpty()) "-" else value,
            style = typography.bodyAccent,
            color = textPrimary()
        )
        Text(
            text = label,
            style = typography.body,
            color = textPrimary()
        )
    }
}

/**
 * OptIn is required because ModalBottomSheet and SheetState are experimental Material 3 APIs. The
 * default sheetState is remembered in the caller's composition. Passing one in lets the caller
 * call hide on it, for example to animate the sheet away before removing it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NutrientsBottomSheet(
    item: NutritionInfo,
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(),
    modifier: Modifier = Modifier
) {
    val typography = LocalTypography.current
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState
    ) {
        // spacedBy(40.dp) puts equal gaps between the four children: the header, the per-100 g
        // row, the per-portion row and the description.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(40.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Column {
                Text(
                    text = item.name,
                    style = typography.title,
                    color = textPrimary()
                )
                SpacerOfSize(10)
                Text(
                    text = item.portion,
                    style = typography.body,
                    color = textSecondary()
                )
            }
            // The label gets weight 1.2 and each of the four cells gets 1, for a total of 5.2. For
            // example, a 320dp row gives the label about 73.8dp and each cell about 61.5dp. Both
            // rows use the same weights, so their columns line up.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.per_100_g),
                    style = typography.subtitle,
                    color = textPrimary(),
                    modifier = Modifier.weight(1.2f)
                )
                NutrientItem(
                    modifier = Modifier.wrapContentHeight().weight(1f),
                    value = item.proteins,
                    label = stringResource(R.string.proteins)
                )
                NutrientItem(
                    modifier = Modifier.wrapContentHeight().weight(1f),
                    value = item.fats,
                    label = stringResource(R.string.fats)
                )
                NutrientItem(
                    modifier = Modifier.wrapContentHeight().weight(1f),
                    value = item.carbohydrates,
                    label = stringResource(R.string.carbohydrates)
                )
                NutrientItem(
                    modifier = Modifier.wrapContentHeight().weight(1f),
                    value = item.calories,
                    label = stringResource(R.string.calories)
                )
            }
            // This row reuses item.portion as its label text. It keeps the weights of the row
            // above, so each per-portion value sits directly under the matching per-100 g value.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.portion,
                    modifier = Modifier.weight(1.2f),
                    color = textPrimary(),
                    style = typography.subtitle
                )
                NutrientItem(
                    modifier = Modifier.wrapContentHeight().weight(1f),
                    value = item.portionProteins,
                    label = stringResource(R.string.proteins)
                )
                NutrientItem(
                    modifier = Modifier.wrapContentHeight().weight(1f),
                    value = item.portionFats,
                    label = stringResource(R.string.fats)
                )
                NutrientItem(
                    modifier = Modifier.wrapContentHeight().weight(1f),
                    value = item.portionCarbohydrates,
                    label = stringResource(R.string.carbohydrates)
                )
                NutrientItem(
                    modifier = Modifier.wrapContentHeight().weight(1f),
                    value = item.portionCalories,
                    label = stringResource(R.string.calories)
                )
            }
            // No maxLines is set, so the ellipsis appears only if the available height cuts the
            // text off. Otherwise the description wraps over as many lines as it needs.
            Text(
                text = item.description,
                style = typography.caption,
                color = textPrimary(),
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
