/*
 * Bottom sheet with confirm and cancel buttons that reports a Boolean to its parent through the
 * fragment result API and then dismisses itself. Confirm sends true and cancel sends false.
 * Closing the sheet any other way posts nothing, so the listener then receives no result at all.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.binding.DialogSelectAddressBinding
import ru.obterel.android.R
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

class SelectAddressDialog : BaseBottomSheet() {

  companion object {
    /**
     * A listener has to register with this same request key string and read the Boolean under
     * RESULT_KEY.
     */
    private const val KEY = "ru.goulash.yoyu.SelectAddressDialog.request_key"
    private const val RESULT_KEY = "result_key"

    fun newInstance() = SelectAddressDialog()
  }

  override fun getLayoutResId(): Int? = R.layout.dialog_select_address

  private val binding by viewBinding(DialogSelectAddressBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.confirmButton.setOnClickListener {
      onConfirmClick()
    }
    binding.cancelButton.setOnClickListener {
      onCancelClick()
    }
  }

  private fun onConfirmClick() {
    // Posts before dismissing. The fragment manager holds the result until a listener registered
    // for KEY receives it.
    setFragmentResult(
      KEY,
      bundleOf(RESULT_KEY to true),
    )
    dismiss()
  }

  private fun onCancelClick() {
    setFragmentResult(
      KEY,
      bundleOf(RESULT_KEY to false),
    )
    dismiss()
  }

}
