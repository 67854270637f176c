/*
 * Wraps the generated bind function of the delivery-tomorrow binding as a named object for
 * viewBinding.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow

import android.view.View
import ru.obterel.android.databinding.DialogDeliveryTomorrowBinding

internal object DeliveryTomorrowBindingFactory : (View) -> DialogDeliveryTomorrowBinding by DialogDeliveryTomorrowBinding::bind
