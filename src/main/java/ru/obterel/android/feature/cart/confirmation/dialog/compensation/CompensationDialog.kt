/*
 * Shows a bottom sheet of radio buttons, one for each compensation plus a final option for none,
 * and passes the user's choice to CompensationPresenter. The presenter drives the sheet through
 * CompensationView: showLoading while requests run, showCompensations once data arrives, and
 * closeDialog after a choice is applied. Each button keeps the compensation id in its tag, with
 * null meaning none, so the check listener can report a choice without a separate lookup.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.compensation

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import app.cart.CompensationView
import app.di3.CartInjector
import app.shop.Compensation
import app.cart.format.PriceFormatter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.view.component.design_system.GoulashRadioButton
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

class CompensationDialog : BaseBottomSheet(), CompensationView {

    @Inject
    lateinit var router: Router

    private val binding by viewBinding(CompensationBindingFactory)

    @Inject
    @InjectPresenter
    lateinit var presenter: CompensationPresenter

    @ProvidePresenter
    fun providePresenter(): CompensationPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.fragment_cart_compensation

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that presenter is set before the base class can
        // ask providePresenter for it.
        requireComponent(CartInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun showCompensations(compensations: List<Compensation>, currents: List<Int?>) {
        binding.compensationLayoutView.isVisible = compensations.isNotEmpty()

        // The listener is detached while the group is rebuilt, because adding a button that is
        // already checked makes RadioGroup report the check. That report would call
        // selectCompensation and apply a choice the user never made.
        binding.optionGroup.setOnCheckedChangeListener(null)
        binding.optionGroup.removeAllViews()

        compensations.forEachIndexed { index, compensation ->
            val buttonText = getString(
                R.string.cart_compensation_list_text,
                compensation.code,
                PriceFormatter.format(compensation.amount)
            )
            // The view id is the list index and the tag is the compensation id. For ids 5 and 7,
            // the buttons get view ids 0 and 1 with tags 5 and 7, and the none option gets view id
            // 2 with a null tag.
            val button = createCompensationButton(
                buttonText,
                compensation.id,
                index,
                currents.contains(compensation.id)
            )
            binding.optionGroup.addView(button, index)
        }

        // Last option means no compensation; it is checked when nothing is selected
        val buttonText = getString(R.string.cart_compensation_list_none)
        val button = createCompensationButton(
            buttonText,
            null,
            compensations.size,
            currents.isEmpty()
        )

        binding.optionGroup.addView(button, compensations.size)

        binding.optionGroup.setOnCheckedChangeListener(this::onCompensationChecked)
    }

    /**
     * The id argument becomes the view id that RadioGroup reports when the button is checked. The
     * tag argument is read back in onCompensationChecked.
     */
    private fun createCompensationButton(
        text: String,
        tag: Int?,
        id: Int,
        checked: Boolean
    ): GoulashRadioButton {
        val button = GoulashRadioButton(requireContext())
        button.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(leftMargin, 16, rightMargin, 16)
        }

        button.updatePaddingRelative(
            start = 12
        )
        button.text = text
        button.setTypeface(button.typeface, Typeface.BOLD)
        button.textSize = 18f

        button.tag = tag
        button.id = id

        // This is set before the button is added, so the group takes it as its checked child.
        button.isChecked = checked

        return button
    }

    private fun onCompensationChecked(group: RadioGroup, id: Int) {
        // The tag on the checked view is the compensation id, or null for the none option, which
        // makes the presenter clear its selection.
        val button: View = group.findViewById(id)
        presenter.selectCompensation(button.tag as Int?)
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun showLoading(loading: Boolean) {
        binding.submitButton.setLoading(loading)
    }
}
