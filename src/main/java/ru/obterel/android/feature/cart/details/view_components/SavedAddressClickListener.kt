package ru.obterel.android.feature.cart.details.view_components

import android.view.View
import databinding.FormScreenBinding

// Ignores clicks that come within [interval] ms of the last handled one.
internal class SavedAddressClickListener(
  private val interval: Long,
  private val binding: FormScreenBinding
) : View.OnClickListener {

  private var lastClickTime: Long = 0

  /**
   * The first click always passes since lastClickTime starts at 0; later ones need more than
   * interval ms.
   */
  override fun onClick(v: View?) {
    val now = System.currentTimeMillis()
    val passed = now - lastClickTime
    if (passed > interval) {
      lastClickTime = now
      // Goes through the pencil's listener, which applies its own separate debounce.
      binding.icPencil.callOnClick()
    }
  }
}
