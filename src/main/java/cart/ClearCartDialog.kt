/*
 * Bottom sheet that asks whether the cart should be cleared. Each of its two buttons posts a
 * boolean under one fixed request key through the Fragment Result API, then closes the sheet. A
 * listener registered for that key in the parent fragment manager gets the answer after the dialog
 * is gone.
 */
package cart

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.binding.DialogClearCartBinding
import ru.obterel.android.R
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

class ClearCartDialog : BaseBottomSheet() {

    override fun getLayoutResId(): Int? = R.layout.dialog_clear_cart

    /**
     * The delegate binds lazily to the fragment view, so it is valid only between onViewCreated
     * and view destruction.
     */
    private val binding by viewBinding(DialogClearCartBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.negativeButton.setOnClickListener { confirmClear(it) }
        binding.positiveButton.setOnClickListener { cancelClear(it) }
    }

    private fun confirmClear(view: View) {
        // The result is set before dismiss so the pending listener receives true even though the
        // sheet is closing.
        setFragmentResult("ru.goulash.yoyu.request_key",bundleOf("result_key" to true))
        dismiss()
    }

    private fun cancelClear(view: View) {
        // False under the same key and result name lets the listener tell cancellation apart from
        // confirmation.
        setFragmentResult("ru.goulash.yoyu.request_key",bundleOf("result_key" to false))
        dismiss()
    }

    companion object {
        /**
         * No arguments are needed because the dialog holds no state of its own.
         */
        fun create() = ClearCartDialog()
    }
}
