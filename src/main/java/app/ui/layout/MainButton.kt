/*
 * Wraps a Material 3 Button so that its background animates between two accent colors while it is
 * held down. One interaction source is shared by the Button and the press-state reader, so the
 * color follows the Button's own press events.
 */
package app.ui.layout

import accent.defaultAccent
import accent.pressedAccent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.disabledBackground
import colors.onAccent

val buttonHeight = 56.dp

/**
 * Основная кнопка, цвет фона которой плавно меняется при нажатии
 * @param modifier Модификатор для кнопки
 * @param onClick Обработчик нажатия
 * @param enabled Включена ли кнопка
 * @param content Содержимое кнопки (например, Text)
 */
@Composable
fun MainButton(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // Remembered so the same source survives recomposition. Handing it to Button below is what
    // lets collectIsPressedAsState observe the presses.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Every change of isPressed retargets the animation. Pressing animates from defaultAccent
    // toward pressedAccent, and releasing animates back, even if the first animation has not
    // finished.
    val containerColor by animateColorAsState(
        targetValue = if (isPressed) pressedAccent() else defaultAccent(),
        label = ""
    )

    // The animated containerColor is used only while enabled is true. When the button is disabled,
    // disabledContainerColor is drawn instead, so pressing shows no color change.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            disabledContentColor = onAccent(),
            disabledContainerColor = disabledBackground(),
            contentColor = onAccent()
        ),
        contentPadding = PaddingValues(8.dp),
        interactionSource = interactionSource,
        content = content
    )
}
