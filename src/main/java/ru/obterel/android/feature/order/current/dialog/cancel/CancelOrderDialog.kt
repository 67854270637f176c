/*
 * Bottom sheet that collects a cancellation reason and an optional comment, then asks its
 * presenter to cancel the order. Order data travels through the fragment arguments into the
 * presenter when Moxy requests it. The presenter drives the sheet back through loading, finish and
 * the final-message screen. On a successful cancel the sheet posts a fragment result to its
 * parent. In the final-message state the button only closes the sheet.
 */
package ru.obterel.android.feature.order.current.dialog.cancel

import app.commerce.ActionLabel
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RadioButton
import databinding.DialogCancelOrderBinding
import app.di3.ScreensInjector
import app.cart.format.PriceFormatter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.ViewUtils
import views.CancelOrderView

class CancelOrderDialog : BaseBottomSheet(), CancelOrderView {
    companion object Factory {
        /**
         * The bundle keys written here must match the ones read in providePresenter.
         */
        fun newInstance(
            id: Int,
            amount: Float,
            departmentPhoneNumber: String,
            isOrderCanceled: Boolean
        ): CancelOrderDialog {
            return CancelOrderDialog().apply {
                arguments = Bundle().apply {
                    putInt("order_id", id)
                    putFloat("finalPrice", amount)
                    putString("depContacts", departmentPhoneNumber)
                    putBoolean("is_order_canceled", isOrderCanceled)
                }
            }
        }
    }

    private val binding by viewBinding(DialogCancelOrderBinding::bind)

    @InjectPresenter
    lateinit var presenter: CancelOrderDialogPresenter

    @ProvidePresenter
    fun providePresenter(): CancelOrderDialogPresenter {
        // The injected presenter is filled from the arguments before Moxy gets it, so it already
        // has the order data when onFirstViewAttach runs.
        if (arguments != null) {
            val id: Int = requireArguments().getInt("order_id")
            val finalPrice: Float = requireArguments().getFloat("finalPrice")
            // A missing phone falls back to an empty string, which showFinalMessage treats as no
            // number and skips the link.
            val departmentContacts: String = requireArguments().getString("depContacts", "")
            val isOrderCanceled: Boolean = requireArguments().getBoolean("is_order_canceled", false)
            presenter.setOrderData(id, finalPrice, departmentContacts, isOrderCanceled)
        }
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the presenter field is already set when
        // providePresenter reads and returns it.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId(): Int = 2131492953

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the reason field hides the form and shows the list of reasons.
        binding.reasonLayout.setOnClickListener {
            showRadioGroup(true)
        }

        // Picking a reason closes the list, copies the chosen button's label into the reason field
        // and clears that field's error.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            showRadioGroup(false)
            val selectedRadioButton = group.findViewById<RadioButton>(checkedId)
            binding.reasonLayout.setText(selectedRadioButton.text)
            binding.reasonLayout.hint = getString(2131820724)
            binding.reasonLayout.setNeedShowRequiredSymbol(false)
            binding.reasonLayout.isInvalid = false

            // A comment is required only for this reason
            if (binding.optionTwo.isChecked) {
                binding.commentaryLayout.hint = getString(2131820716)
                binding.commentaryLayout.setNeedShowRequiredSymbol(true)
            } else {
                // Clears an error that may remain from when the reason that needs a comment was
                // selected earlier.
                binding.commentaryLayout.isInvalid = false
                binding.commentaryLayout.hint = getString(2131820719)
                binding.commentaryLayout.setNeedShowRequiredSymbol(false)
            }
        }

        // This listener only raises the error; it is cleared when a different reason is picked.
        binding.commentaryLayout.setOnTextChanged { s ->
            if (binding.optionTwo.isChecked &&
                (s == null || s.isEmpty())
            ) {
                binding.commentaryLayout.isInvalid = true
            }
        }

        // The comment is checked before the reason, so each tap marks at most one field invalid
        // and sends nothing.
        binding.cancelOrderButton.setOnClickListener {
            if (binding.optionTwo.isChecked &&
                (binding.commentaryLayout.text.isNullOrEmpty())
            ) {
                binding.commentaryLayout.isInvalid = true
                return@setOnClickListener
            }

            if (binding.reasonLayout.text.isNullOrEmpty()) {
                binding.reasonLayout.isInvalid = true
                return@setOnClickListener
            }

            // The reason and comment are joined with a space and trimmed, so reason "A" with an
            // empty comment gives "A" rather than "A ".
            val reason = "${binding.reasonLayout.text} ${binding.commentaryLayout.text}".trim()
            presenter.cancelOrder(reason)
            // Tracking fires as soon as the request is sent, before its outcome is known.
            utility.track(ActionLabel.CANCEL_ORDER)
        }
    }

    // Switches between the reason list and the cancellation form
    private fun showRadioGroup(show: Boolean) {
        // The title text and the visibility of the form and list always switch together: the form
        // views are shown exactly when the list is hidden.
        binding.title.setText(
            getString(
                if (show) 2131820723 else 2131820725
            )
        )
        binding.reasonLayout.visibility = if (!show) View.VISIBLE else View.GONE
        binding.commentaryLayout.visibility = if (!show) View.VISIBLE else View.GONE
        binding.cancelOrderButton.visibility = if (!show) View.VISIBLE else View.GONE
        binding.radioGroup.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setLoading(value: Boolean) {
        // Loading is shown on the cancel button itself.
        binding.cancelOrderButton.setLoading(value)
    }

    override fun finish() {
        // The parent fragment manager receives a result under "cancel_order", so a listener
        // registered there can react to the cancellation.
        Bundle().apply {
            putInt("cancel_order", 1)
            parentFragmentManager.setFragmentResult("cancel_order", this)
        }
        dismiss()
    }

    override fun showFinalMessage(finalPrice: Float, phoneNumber: String) {
        // With an empty phone the number line is left as it was, and only the price message is
        // shown.
        if (phoneNumber.isNotEmpty()) {
            val prefixString: String = getString(2131820721)
            // A tel: URI opened with ACTION_VIEW lets the system pick an app that handles phone
            // numbers.
            val telephone = "tel:$phoneNumber"
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(telephone)))
                }
            }
            val spannableStringBuilder = SpannableStringBuilder()
                .append(prefixString)
                .append(" ")
                .append(phoneNumber, clickableSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.finalMessageNumber.setText(spannableStringBuilder)
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            binding.finalMessageNumber.movementMethod = LinkMovementMethod.getInstance()
            ViewUtils.show(binding.finalMessageNumber)
        }

        // The form and the list are hidden so that only the final message and the button remain.
        ViewUtils.hide(binding.title)
        ViewUtils.hide(binding.reasonLayout)
        ViewUtils.hide(binding.commentaryLayout)
        ViewUtils.hide(binding.radioGroup)
        ViewUtils.show(binding.finalMessage)
        binding.finalMessage.text = getString(
            2131820720,
            PriceFormatter.formatPrice(finalPrice)
        )
        binding.cancelOrderButton.setText(getString(2131820624))
        // Replacing the listener stops the button from sending another cancel request; it now only
        // closes the sheet.
        binding.cancelOrderButton.setOnClickListener {
            dismiss()
        }
    }
}
