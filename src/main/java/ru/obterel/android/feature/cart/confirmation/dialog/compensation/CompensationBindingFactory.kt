/*
 * Wraps the generated binding's bind function as a named object that viewBinding can take.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.compensation

import android.view.View
import ru.obterel.android.databinding.FragmentCartCompensationBinding

internal object CompensationBindingFactory : (View) -> FragmentCartCompensationBinding by FragmentCartCompensationBinding::bind
