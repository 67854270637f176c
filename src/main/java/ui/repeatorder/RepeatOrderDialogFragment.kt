/*
 * Bottom sheet built on the toolbar_screen layout. The back button and the toolbar start icon
 * close it, and the menu button completes it. Completion posts a fragment result to the parent
 * FragmentManager so the opener can react, then dismisses the sheet.
 */
package ui.repeatorder

import android.os.Bundle
import android.view.View
import app.di3.ScreensInjector
import app.ui.binding.ToolbarScreenBinding
import ru.obterel.android.R
import ui.base.BaseBottomSheet
import ui.repeatorder.mvp.RepeatOrderView

class RepeatOrderDialogFragment : BaseBottomSheet(), RepeatOrderView {

    companion object Factory{
        fun create() = RepeatOrderDialogFragment()
    }

    private var binding: ToolbarScreenBinding? = null


    override fun getLayoutResId() = R.layout.toolbar_screen

    override fun showProgress(isProgress: Boolean) {
    }

    override fun finish() {
        // The listener in the parent must be registered for the key "repeat_order", and the bundle
        // carries 1 under that same key.
        parentFragmentManager.setFragmentResult("repeat_order", Bundle().apply { putInt(
            "repeat_order", 1) })
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so fields are injected before the superclass
        // creation logic runs.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ToolbarScreenBinding.bind(view).apply {
            backButton.setOnClickListener(::onCloseClick)
            toolbar.setStartIconClickListener(::onDismissClick)
            menuButton.setOnClickListener(::onFinishClick)
        }
    }

    private fun onCloseClick(view: View) = dismiss()

    private fun onDismissClick(view: View) = dismiss()

    private fun onFinishClick(view: View) = finish()

    override fun showPhoneNumber(value: Float, phoneNumber: String) {
    }

}
