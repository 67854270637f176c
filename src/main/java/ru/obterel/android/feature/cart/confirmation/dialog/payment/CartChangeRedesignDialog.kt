/*
 * Bottom sheet where the user picks the change needed for a cash payment. The presenter fills it
 * through showRating with the cart amount and an optional banknote list. Each option tab, and the
 * apply button, sends its text to setChange and then disables the whole layout. The presenter then
 * calls showLoading, which emits an empty fragment result under REQUEST_KEY for the payment sheet,
 * and later hideLoading, which dismisses this sheet.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.di3.CartInjector
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import payment.view.PaymentView
import app.ui.ViewUtils
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogCartChangeRedesignBinding
import ru.obterel.android.view.component.design_system.GoulashTab
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import util.ChangeOptionsBuilder
import app.cart.format.PriceFormatter
import kotlin.math.roundToInt

@Suppress("TooManyFunctions")
class CartChangeRedesignDialog : BaseBottomSheet(), PaymentView {
    @InjectPresenter
    lateinit var presenter: CartChangePresenter

    private val binding by viewBinding(DialogCartChangeRedesignBinding::bind)

    override fun getLayoutResId(): Int? =
        R.layout.dialog_cart_change_redesign

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the lateinit presenter is filled before base
        // creation runs, and providePresenter hands that same instance to Moxy.
        requireComponent(CartInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    @ProvidePresenter
    fun providePresenter(): CartChangePresenter = presenter

    private fun setupListeners() {
        binding.applyButton.setOnClickListener {
            // "0" is what is stored when the user applies without picking an option.
            presenter.setChange("0")

            // Disabling every view under the root blocks further taps during the delay before the
            // presenter dismisses the sheet.
            ViewUtils.setEnabledRecursive(binding.root, false)
        }
    }

    override fun showLoading() {
        // The bundle is empty because the listener in CartPaymentFragment needs only the signal,
        // not data.
        setFragmentResult(REQUEST_KEY, bundleOf())
    }

    override fun hideLoading() = dismiss()

    override fun showRating(rating: Float, values: List<Int>?) {
        binding.titleText.text = PriceFormatter.format(rating)
        // Options are built from the amount rounded to whole units, so 1234.6 becomes 1235. Each
        // Int becomes a tab whose text setChange later parses back.
        for (value in ChangeOptionsBuilder.build(rating.roundToInt(), values)) {
            binding.chipGroup.addView(createTab(value.toString(), presenter::setChange))
        }
    }

    private fun createTab(text: String, changeChoose: (String) -> Unit): GoulashTab {
        return GoulashTab(requireContext()).apply {
            setText(text)

            setTabSize(GoulashTab.TabSize.S)

            setOnClickListener {
                onTabClick(changeChoose, text, binding)
            }
        }
    }

    /**
     * Mirrors the apply button: the choice is reported first, and then the layout is locked
     * against a second tap.
     */
    private fun onTabClick(changeChoose: (String) -> Unit, text: String, binding: DialogCartChangeRedesignBinding) {
        changeChoose(text)

        ViewUtils.setEnabledRecursive(binding.root, false)
    }


    companion object {

        /**
         * Must stay equal to REQUEST_KEY in CartPaymentFragment, or the result never reaches that
         * fragment's listener.
         */
        private const val REQUEST_KEY = "ru.goulash.yoyuCart.Change.REQUEST.KEY"

        fun newInstance(): CartChangeRedesignDialog = CartChangeRedesignDialog()
    }
}
