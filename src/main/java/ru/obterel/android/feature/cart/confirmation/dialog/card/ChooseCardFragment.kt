/*
 * Shows a bottom sheet form for a new payment card and passes each edit of the number, holder,
 * expiry, CVV and save-card box to ChooseCardPresenter, which keeps the values. A tap on the pay
 * button asks the presenter to check and encrypt them. The presenter answers in one of two ways:
 * through showState for the first bad field, or through returnCard, which posts the card as a
 * fragment result and closes the sheet. The presenter is injected in onCreate and handed to Moxy
 * by createPresenter, which gives it the public key stored by newInstance.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.Editable
import android.view.View
import android.widget.CompoundButton

import androidx.fragment.app.setFragmentResult

import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

import androidx.core.os.bundleOf

import app.ui.binding.InputFormBinding as FragmentChooseCardBinding

import app.di3.CartInjector
import app.di3.ScreensInjector

import input.CardInputWatcher

import java.util.Locale

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import mvp.ChooseCardView

import app.catalog.PaymentCardModel

import ru.obterel.android.R

import ru.tinkoff.decoro.MaskImpl as BonusPromotionSpanBuilder

import util.InputMasks
import app.cart.format.PriceFormatter

import ru.tinkoff.decoro.watchers.MaskFormatWatcher as PhoneFormatWatcher
import ru.tinkoff.decoro.watchers.FormatWatcher as PhoneTextWatcher

class ChooseCardFragment : BaseBottomSheet(), ChooseCardView {

    @InjectPresenter
    lateinit var presenter: ChooseCardPresenter

    /**
     * Bound to the fragment's view, so it is usable only while the view exists; this is why
     * setupViews runs from onViewCreated.
     */
    private val binding by viewBinding(FragmentChooseCardBinding::bind)
    /**
     * Holds the mask watcher placed on secondInputLayout, the expiry field; onExpDateChanged reads
     * the entered value back from its mask.
     */
    private var cardNumberWatcher: PhoneTextWatcher? = null

    override fun getLayoutResId() = R.layout.fragment_choose_card

    private fun setupViews() {
        binding.thirdInputLayout.setFormatWatcher(CardInputWatcher(10))
        binding.thirdInputLayout.setOnTextChangedListener(::onCardNumberChanged)
        // LocaleList and setImeHintLocales exist only from API 24, so older devices skip the
        // English keyboard hint for the holder name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.fourthInputLayout.setImeHintLocales(LocaleList(Locale.ENGLISH))
        }
        binding.fourthInputLayout.setOnTextChangedListener(::onCardHolderChanged)
        cardNumberWatcher = PhoneFormatWatcher(
            BonusPromotionSpanBuilder.createTerminated(InputMasks.expDate()).apply {
                setForbidInputWhenFilled(true)
            }
        )
        binding.secondInputLayout.setFormatWatcher(cardNumberWatcher)
        binding.secondInputLayout.setOnTextChangedListener(::onExpDateChanged)
        binding.firstInputLayout.setOnTextChangedListener(::onCvvChanged)
        binding.checkBox.setOnCheckedChangeListener(::onSaveCardToggled)
        binding.button.setOnClickListener(::onPayClicked)
    }

    private fun onCardNumberChanged(editable: Editable?) {
        presenter.setCardNumber(editable?.toString() ?: "")
    }

    private fun onCardHolderChanged(editable: Editable?) {
        presenter.setCardHolder(editable?.toString() ?: "")
    }

    /**
     * Ignores the editable and sends the mask's text, so the presenter gets the expiry as the mask
     * formats it.
     */
    private fun onExpDateChanged(@Suppress("UNUSED_PARAMETER") editable: Editable?) {
        presenter.setExpDate(cardNumberWatcher!!.getMask().toString())
        // full expiry date entered, move on to the CVV field
        if (cardNumberWatcher!!.getMask().toString().length == 5) {
            binding.firstInputLayout.requestInputFocus()
        }
    }

    private fun onCvvChanged(editable: Editable?) {
        presenter.setCvv(editable?.toString() ?: "")
    }

    private fun onSaveCardToggled(
        @Suppress("UNUSED_PARAMETER") buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        presenter.setSaveCard(isChecked)
    }

    private fun onPayClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        presenter.onPayClicked()
    }

    /**
     * The parent gets the card through a fragment result listener under this request key and
     * bundle key, and the sheet closes right after posting it.
     */
    override fun returnCard(paymentCard: PaymentCardModel) {
        setFragmentResult(
            "ru.goulash.yoyu.CHOOSE_CARD_DIALOG",
            bundleOf(
                "ru.goulash.yoyu.CHOOSE_CARD" to paymentCard
            )
        )
        dismiss()
    }

    override fun showAmount(amount: Float) {
        binding.button.setText(
            getString(R.string.fragment_checkout_button_pay_format, PriceFormatter.format(amount)))
    }

    /**
     * createPresenter reads the injected presenter field, so injection runs before super.onCreate
     * gives Moxy a chance to ask for a presenter. The cart component is used when present,
     * otherwise the screens component.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (hasComponent(CartInjector::class.java)) {
            requireComponent(CartInjector::class.java).inject(this)
        } else {
            requireComponent(ScreensInjector::class.java).inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    companion object {
        /**
         * createPresenter requires the public key argument and throws a NullPointerException if it
         * is missing, so build the fragment through this factory.
         */
        fun newInstance(publicKey: String, gateway: String): ChooseCardFragment {
            val arguments = Bundle().apply {
                putString("ru.goulash.yoyu.extra.PUBLIC_KEY", publicKey)
                putString("ru.goulash.yoyu.extra.GATEWAY", gateway)
            }
            return ChooseCardFragment().apply { setArguments(arguments) }
        }
    }

    /**
     * Called through the presenters binder. It gives the injected presenter its public key and
     * returns that same instance, so Moxy keeps the injected object instead of making its own.
     */
    @ProvidePresenter
    fun createPresenter(): ChooseCardPresenter {
        presenter.setPublicKey(requireArguments().getString("ru.goulash.yoyu.extra.PUBLIC_KEY")!!)
        return presenter
    }

    /**
     * Each state targets one field: CVV is first, expiry second, holder fourth and number third.
     * isEmptyError picks the message; for example, a non-empty number failing Card.isValidNumber
     * arrives with isEmptyError false and shows error_card_number. Errors are only set here, never
     * cleared.
     */
    override fun showState(state: ChooseCardState) {
        when (state) {
            is ChooseCardState.CardCVV -> {
                binding.firstInputLayout.setTextError(getString(state.emptyFieldError))
                binding.firstInputLayout.showError(true)
            }
            is ChooseCardState.CardExpDate -> {
                binding.secondInputLayout.setTextError(
                    getString(
                        if (state.isEmptyError) {
                            state.emptyFieldError
                        } else {
                            state.inputFieldError
                        }
                    )
                )
                binding.secondInputLayout.showError(true)
            }
            is ChooseCardState.CardHolder -> {
                binding.fourthInputLayout.setTextError(getString(state.emptyFieldError))
                binding.fourthInputLayout.showError(true)
            }
            is ChooseCardState.CardNumber -> {
                binding.thirdInputLayout.showError(true)
                binding.thirdInputLayout.setTextError(
                    getString(
                        if (state.isEmptyError) {
                            state.emptyFieldError
                        } else {
                            state.inputFieldError
                        }
                    )
                )
            }
        }
    }
}
