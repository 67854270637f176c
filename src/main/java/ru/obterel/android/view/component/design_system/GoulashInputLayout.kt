package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * The design system's text field: a vertical layout that holds the input and what goes with it.
 * Screens find it as the nearest such ancestor of a focused EditText.
 */
class GoulashInputLayout(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    init {
        orientation = VERTICAL
    }
}
