package ru.obterel.android.feature.cart.details.view_components

import android.view.View

// Ignores clicks that come within [interval] ms of the last handled one.
internal class ChangeAddressClickListener(
  private val interval: Long,
  private val listener: View.OnClickListener,
  private val address: CartDetailsAddress,
) : View.OnClickListener {

  private var lastClickTime: Long = 0

  /**
   * Example: with interval 1000, clicks at 0 ms handled, 600 ms ignored, 1200 ms handled; timing
   * counts from the last handled click only.
   */
  override fun onClick(v: View?) {
    val now = System.currentTimeMillis()
    val passed = now - lastClickTime
    if (passed > interval) {
      lastClickTime = now
      // Passes the address root, not the pencil, as the clicked view.
      listener.onClick(address.binding.root)
    }
  }
}
