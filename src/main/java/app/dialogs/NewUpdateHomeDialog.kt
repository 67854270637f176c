/*
 * Bottom sheet that prompts for an app update, with wording chosen by the screen tag passed to
 * newInstance. It reports the user's choice to the parent through the fragment result API under
 * one request key. A button click logs an update event, marks the result as posted, sends true and
 * dismisses, while any other dismissal sends false from onDismiss. The resultPosted flag links
 * these two paths so that a click is not followed by a false result.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.commerce.ActionLabel
import app.ui.binding.DialogNewUpdateHomeBinding
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

class NewUpdateHomeDialog : BaseBottomSheet() {

  companion object {
    private const val TAG_FROM = "NewUpdateHomeDialog.TagFrom"
    private const val REQUEST_KEY = "NewUpdateHomeDialog.REQUEST_KEY"
    private const val RESULT_KEY = "NewUpdateHomeDialog.RESULT_KEY"

    /**
     * The tag is kept in the arguments, so it is still there when the fragment is recreated. Only
     * "catalog_main" and "OrderFragmentRemake" change the texts and trigger logging.
     */
    fun newInstance(tagFrom: String): NewUpdateHomeDialog {
      return NewUpdateHomeDialog().apply {
        arguments = Bundle(1).apply {
          putString(TAG_FROM, tagFrom)
        }
      }
    }
  }

  override fun getLayoutResId(): Int = R.layout.dialog_new_update_home

  private val binding by viewBinding(DialogNewUpdateHomeBinding::bind)

  private var tagFrom: String = ""

  /**
   * Set only by the button click, before dismiss, so onDismiss can tell that true was already
   * sent.
   */
  private var resultPosted = false

  /**
   * Fires on every dismissal, including after the button click. It posts false only when the
   * click has not already posted true.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    if (!resultPosted) setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to false))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A missing tag falls back to "", which matches neither branch below, so the layout's default
    // texts stay.
    tagFrom = requireArguments().getString(TAG_FROM, "")
    if (tagFrom == "catalog_main") {
      binding.rightText.text = getString(R.string.update_dialog_data_important_update_title)
      binding.leftText.text =
        getString(R.string.update_dialog_data_important_update_message_catalog)
    } else if (tagFrom == "OrderFragmentRemake") {
      binding.rightText.text = getString(R.string.update_dialog_data_important_update_title_order)
      binding.leftText.text =
        getString(R.string.update_dialog_data_important_update_message_order)
    }
    // Logs the update event before posting true, then dismisses; onDismiss then posts no false
    // result.
    binding.button.setOnClickListener {
      requestAppUpdate()
      resultPosted = true
      setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to true))
      dismiss()
    }
  }

  /**
   * Maps the tag to the canonical class name of the source screen, and for any other tag the name
   * stays empty and nothing is logged. For example, "catalog_main" logs UPDATE_APP with viewType
   * MODAL and HomeFragment's canonical name as source_screen_name.
   */
  private fun requestAppUpdate() {
    val catalogScreenName: String
    when (tagFrom) {
      "catalog_main" -> {
        catalogScreenName = HomeFragment::class.java.canonicalName
      }
      "OrderFragmentRemake" -> {
        catalogScreenName = OrderFragmentRemake::class.java.canonicalName
      }
      else -> {
        catalogScreenName = ""
      }
    }
    if (catalogScreenName.isNotEmpty())
      utility.logEvent(
        ActionLabel.UPDATE_APP,
        mapOf("viewType" to "MODAL", "source_screen_name" to catalogScreenName),
      )
  }
}
