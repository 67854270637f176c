/*
 * Shows a bottom sheet where the user picks how many bonus points to put toward an order, using a
 * slider, a text field and two shortcut chips that are kept in step with one another. The chosen
 * value and the limits live in PartialPaymentPresenter, which providePresenter fills from the
 * PartialPaymentModel passed through newInstance. Each control writes the new amount to the
 * presenter and then refreshes the other controls. The apply button returns the amount through
 * setFragmentResult under REQUEST_KEY and closes the sheet.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.partial

import app.commerce.ActionLabel
import app.commerce.AddressAnalytics
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.view.View
import androidx.fragment.app.setFragmentResult
import app.di3.CartInjector
import app.di3.ScreensInjector
import app.ui.hide
import app.ui.show
import app.cart.format.PriceFormatter
import javax.inject.Inject
import kotlin.math.min
import moxy.MvpView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.databinding.DialogPartialPaymentBinding
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

class PartialPaymentDialog : BaseBottomSheet(), MvpView {

    @Inject
    lateinit var cache: AppCache

    @InjectPresenter
    lateinit var presenter: PartialPaymentPresenter

    private val binding by viewBinding(DialogPartialPaymentBinding::bind)

    // Input text changes are handled only while this is true
    private var suppressTextChanges = true

    /**
     * Digits go through applyTypedAmount. Blank text resets the choice to 0. Any other text is
     * ignored and leaves the state as it was, for example a number too long for Int, which makes
     * toIntOrNull return null.
     */
    private val amountListener: (Editable?) -> Unit = { text ->
        if (suppressTextChanges) {
            val input = text.toString().toIntOrNull()
            when {
                input != null -> applyTypedAmount(input)
                text.isNullOrBlank() -> {
                    presenter.setChosenBonuses(0)
                    updateSelection(0)
                }
                else -> Unit
            }
        }
    }

    companion object {
        const val MODEL = "PartialPaymentDialog.MODEL"
        const val REQUEST_KEY = "PartialPaymentDialog.REQUEST_KEY"
        const val CHOSEN_BONUSES = "PartialPaymentDialog.CHOSEN_BONUSES"

        /**
         * The model goes into the arguments bundle, so providePresenter can read it back when the
         * presenter is created.
         */
        fun newInstance(model: PartialPaymentModel): PartialPaymentDialog =
            PartialPaymentDialog().apply {
                arguments = Bundle().apply { putParcelable(MODEL, model) }
            }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_partial_payment
    }

    /**
     * Injection runs before super.onCreate, so cache and the other injected members are already
     * set when the base class's creation steps run.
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

    /**
     * setupChips sets the chip tags before setupInputField attaches the text listener, so the
     * selection updates that the listener triggers can compare against those tags.
     */
    private fun setupViews() {
        setupSlider()
        updateLabels()
        setupChips()
        setupInputField()
        setupDoneButton()
    }

    /**
     * Caps typed values at maxBonusPoints. For example, with a maximum of 500, typing 800 stores
     * 500 and rewrites the field to "500". The limit message is shown only the first time the
     * presenter records this.
     */
    private fun applyTypedAmount(input: Int) {
        var safe = input
        if (safe > maxBonusPoints) {
            safe = maxBonusPoints
            if (!presenter.isLimitShown()) {
                showLimitMessage()
                presenter.markLimitShown()
            }
            // setInputText turns the listener off for this rewrite, so the replaced text does not
            // come back through amountListener.
            setInputText(safe.toString())
        }
        if (safe != chosenBonuses) {
            presenter.setChosenBonuses(safe)
            updateSelection(safe)
        }
    }

    private fun showLimitMessage() {
        val str =
            getString(R.string.spend_bonuses_more, resources.getQuantityString(R.plurals.points, maxBonusPoints, maxBonusPoints))
        showMessage(str)
    }

    private fun setInputText(text: String) {
        suppressTextChanges = false
        binding.searchInput.setText(text)
        binding.searchInput.setSelection(text.length)
        suppressTextChanges = true
    }

    private val chosenBonuses: Int
        get() = presenter.getChosenBonuses()

    private val maxBonusPoints: Int
        get() = presenter.getMaxBonusPoints()

    private val maxPaymentPercent: Int
        get() = presenter.getMaxPaymentPercent()

    private val orderPrice: Float
        get() = presenter.getOrderPrice()

    /**
     * Used when the change comes from the text field, so it updates the chips and the slider but
     * leaves the field as the user typed it.
     */
    private fun updateSelection(bonuses: Int) {
        binding.chipRoundVariant.isChecked = (binding.chipRoundVariant.tag as? Int) == bonuses
        binding.priceChip.isChecked = (binding.priceChip.tag as? Int) == bonuses
        // The slider's valueTo is maxBonusPoints, so the value is clamped to stay inside that
        // range.
        binding.priceSlider.value = clampToMax(bonuses).toFloat()
        binding.searchInput.showError(false)
    }

    /**
     * The slider already shows the value, so only the chips and the text field are refreshed.
     */
    private fun updateSelectionFromSlider(bonuses: Int) {
        binding.chipRoundVariant.isChecked = (binding.chipRoundVariant.tag as? Int) == bonuses
        binding.priceChip.isChecked = (binding.priceChip.tag as? Int) == bonuses
        setInputText(bonuses.toString())
        binding.searchInput.showError(false)
    }

    /**
     * Used for chip taps, where every other control has to follow the chip's value.
     */
    private fun updateAllSelections(bonuses: Int) {
        binding.chipRoundVariant.isChecked = (binding.chipRoundVariant.tag as? Int) == bonuses
        binding.priceChip.isChecked = (binding.priceChip.tag as? Int) == bonuses
        binding.priceSlider.value = clampToMax(bonuses).toFloat()
        setInputText(bonuses.toString())
        binding.searchInput.showError(false)
    }

    private fun clampToMax(value: Int): Int = min(value, maxBonusPoints)

    // Remainder of the order price over the largest banknote not above it, if it can be paid with bonuses
    private fun roundBalance(): Int? {
        for (e in cache.banknotes.sortedDescending()) {
            if (e <= orderPrice) {
                if (e.toFloat() == orderPrice) {
                    return null
                }
                // The fractional part of the price is dropped before taking the remainder.
                val difference: Int = orderPrice.toInt() % e
                if (difference < maxBonusPoints && difference != 0) {
                    return difference
                }
            }
        }
        return null
    }

    private val userBonuses: Int
        get() = presenter.getUserBonuses()

    private fun setupInputField() {
        // The initial text is set before the listener is attached, so it does not fire a change.
        setInputText(chosenBonuses.toString())
        binding.searchInput.setOnTextChanged { amountListener(it as Editable?) }
    }

    /**
     * Sends the presenter's current value, so it includes the last edit made with any of the
     * controls.
     */
    private fun setupDoneButton() {
        binding.applyButton.setOnClickListener {
            val result = Bundle().apply {
                putInt(CHOSEN_BONUSES, chosenBonuses)
            }
            setFragmentResult(REQUEST_KEY, result)
            dismiss()
        }
    }

    private fun setupSlider() {
        binding.priceSlider.valueTo = maxBonusPoints.toFloat()
        binding.priceSlider.valueFrom = 0F
        binding.priceSlider.value = clampToMax(chosenBonuses).toFloat()
        binding.priceSlider.setOnClickListener {
            utility.logEvent(ActionLabel.SLIDER_PARTIAL_PAYMENT)
        }
        // Only user drags are handled, so values set from code in updateSelection and
        // updateAllSelections do not feed back into the presenter.
        binding.priceSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                presenter.setChosenBonuses(value.toInt())
                updateSelectionFromSlider(value.toInt())
            }
        }
    }

    private fun updateLabels() {
        val balance = "${requireContext().getString(R.string.your_balance)} ${resources.getQuantityString(R.plurals.bonuses, userBonuses, userBonuses)}"
        binding.minLabel.text = balance

        val limit = getString(R.string.you_can_use, maxPaymentPercent, PriceFormatter.format(orderPrice))
        binding.maxLabel.text = limit
    }

    /**
     * The round chip is shown only when roundBalance finds a value. The second chip always offers
     * maxBonusPoints. Each chip's tag holds its amount, and updateSelection and its variants use
     * the tags to decide which chip is checked.
     */
    private fun setupChips() {
        val threshold = roundBalance()
        if (threshold != null) {
            binding.chipRoundVariant.show()
            binding.chipRoundVariant.text = threshold.toString()
            binding.chipRoundVariant.tag = threshold
            binding.chipRoundVariant.isChecked = threshold == chosenBonuses
        } else {
            binding.chipRoundVariant.hide()
        }
        binding.chipRoundVariant.setOnClickListener {
            val bonuses = it.tag as? Int
            if (bonuses != null) {
                utility.logEvent(ActionLabel.ROUND_BONUSES)
                presenter.setChosenBonuses(bonuses)
                updateAllSelections(bonuses)
            }
        }

        binding.priceChip.text = maxBonusPoints.toString()
        binding.priceChip.tag = maxBonusPoints
        binding.priceChip.isChecked = (maxBonusPoints == chosenBonuses)
        binding.priceChip.setOnClickListener {
            val bonuses = it.tag as? Int
            if (bonuses != null) {
                presenter.setChosenBonuses(bonuses)
                updateAllSelections(bonuses)
            }
        }
    }

    /**
     * Fills the presenter with the model from the arguments. With no arguments or no model, the
     * presenter's getters fall back to 0.
     */
    @Suppress("unused")
    @ProvidePresenter
    fun providePresenter(): PartialPaymentPresenter {
        if (arguments != null) {
            requireArguments().getParcelable<PartialPaymentModel>(MODEL)?.let {
                presenter.setModel(it)
            }
        }
        return presenter
    }

    /**
     * Carries the starting amount and the limits into the dialog.
     */
    data class PartialPaymentModel(
        val chosenBonuses: Int,
        val orderPrice: Float,
        val maxPaymentPercent: Int,
        val userBonuses: Int,
        val maxBonusPoints: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in the same order that createFromParcel reads them, so any new field
         * has to be added at the same position in both.
         */
        override fun writeToParcel(dest: Parcel, p1: Int) {
            dest.writeInt(chosenBonuses)
            dest.writeFloat(orderPrice)
            dest.writeInt(maxPaymentPercent)
            dest.writeInt(userBonuses)
            dest.writeInt(maxBonusPoints)
        }

        companion object CREATOR :  Parcelable.Creator<PartialPaymentModel> {
            override fun createFromParcel(parcel: Parcel) =
                PartialPaymentModel(
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )

            override fun newArray(size: Int): Array<PartialPaymentModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
