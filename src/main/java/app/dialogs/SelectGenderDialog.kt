/*
 * Bottom sheet with two options that reports the chosen one as an integer through the fragment
 * result API, then dismisses itself. The first option sends 1 and the second sends 2. Closing the
 * sheet any other way sends nothing, so the listener cannot tell a plain dismissal from no
 * interaction.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.binding.DialogSelectGenderBinding
import ru.obterel.android.R
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

class SelectGenderDialog : BaseBottomSheet() {

  companion object {
    private const val REQUEST_KEY = "ru.goulash.yoyu.SelectGenderDialog.request_key"
    /**
     * The listener reads an Int under this key, 1 for firstOption or 2 for secondOption; no other
     * value is ever posted.
     */
    private const val RESULT_KEY = "ru.goulash.yoyu.SelectGenderDialog.result_key"

    fun newInstance() = SelectGenderDialog()
  }

  override fun getLayoutResId() = R.layout.dialog_select_gender

  private val binding by viewBinding(DialogSelectGenderBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindClickListeners()
  }

  /**
   * Each option both posts its result and dismisses, so a second tap after the first has no sheet
   * left to act on.
   */
  private fun bindClickListeners() {
    with(binding) {
      firstOption.setOnClickListener { onFirstOptionClick() }
      secondOption.setOnClickListener { onSecondOptionClick() }
    }
  }

  private fun onFirstOptionClick() {
    setFragmentResult(
      REQUEST_KEY,
      bundleOf(RESULT_KEY to 1),
    )
    dismiss()
  }

  private fun onSecondOptionClick() {
    setFragmentResult(
      REQUEST_KEY,
      bundleOf(RESULT_KEY to 2),
    )
    dismiss()
  }

}
