/*
 * Shows the delivery time label, its icon and its description, and can offer one button that
 * switches the order to another mode. create() packs the current mode, the available modes as Mode
 * ordinals, an optional date, a time and a time zone into arguments. onViewCreated unpacks them
 * and builds the label, then selectDefaultOption decides whether the switch button shows and which
 * DeliveryOption it carries. Pressing that button posts the option's ordinal under REQUEST_KEY and
 * closes the dialog. The close button dismisses without posting anything.
 */
package app.modal

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.setFragmentResult
import ru.obterel.android.R
import app.delivery.label.DeliveryLabel
import app.shop.OrderType.Mode
import app.ui.ViewUtils
import app.ui.binding.ModalDeliveryTimeBinding
import java.util.Date
import ui.base.BaseDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding

class DeliveryTimeModal : BaseDialogFragment() {

    override val layoutResId: Int
        get() = R.layout.auth_comeback
    private val binding by viewBinding(DeliveryTimeBinder)

    /**
     * The result is the option's ordinal, so a listener must map it back through DeliveryOption's
     * declaration order.
     */
    private fun sendResult(option: DeliveryOption) {
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(RESULT_KEY to option.ordinal)
        )
        dismissImmediately()
    }

    /**
     * DELIVERY, RESTAURANT and SELF each read as the order_through prefix and the mode name,
     * joined by a space. ANY_ANOTHER uses one standalone string.
     */
    private fun describeOption(
        option: DeliveryOption
    ) = when (option) {
        DeliveryOption.DELIVERY ->
            String.format(
                "%s %s",
                requireContext().getString(R.string.order_through),
                requireContext().getString(R.string.delivery)
            )
        DeliveryOption.RESTAURANT ->
            String.format(
                "%s %s",
                requireContext().getString(R.string.order_through),
                requireContext().getString(R.string.in_place)
            )
        DeliveryOption.SELF ->
            String.format(
                "%s %s",
                requireContext().getString(R.string.order_through),
                requireContext().getString(R.string.order_self)
            )
        DeliveryOption.ANY_ANOTHER ->
            requireContext().getString(R.string.delivery_order_any_another)
    }

    /**
     * Picks the one alternative the button offers, or hides the button when there is none. From
     * DELIVERY, SELF wins over RESTAURANT; from SELF, DELIVERY wins over RESTAURANT. SELF_CAR and
     * UNDEFINED never get an alternative.
     */
    private fun selectDefaultOption(
        deliveryType: Mode,
        availableTypes: List<Mode>
    ) {
        val binding = binding
        var defaultOption = when (deliveryType) {
            Mode.DELIVERY ->
                when {
                    availableTypes.contains(Mode.SELF) -> DeliveryOption.SELF
                    availableTypes.contains(Mode.RESTAURANT) -> DeliveryOption.RESTAURANT
                    else -> null
                }
            Mode.SELF ->
                when {
                    availableTypes.contains(Mode.DELIVERY) -> DeliveryOption.DELIVERY
                    availableTypes.contains(Mode.RESTAURANT) -> DeliveryOption.RESTAURANT
                    else -> null
                }
            // Counts the other modes: [RESTAURANT, DELIVERY] gives DELIVERY, [RESTAURANT,
            // DELIVERY, SELF] gives ANY_ANOTHER, and [RESTAURANT] alone gives null. A single
            // leftover such as SELF_CAR also gives null.
            Mode.RESTAURANT -> {
                val filteredTypes = availableTypes
                    .filter { it != Mode.RESTAURANT && it != Mode.UNDEFINED }
                if (filteredTypes.count() == 1) when(filteredTypes.firstOrNull()) {
                    Mode.DELIVERY -> DeliveryOption.DELIVERY
                    Mode.SELF -> DeliveryOption.SELF
                    else -> null
                }
                else if (filteredTypes.count() > 1) DeliveryOption.ANY_ANOTHER
                else null
            }
            Mode.SELF_CAR -> null
            Mode.UNDEFINED -> null
        }
        if (defaultOption != null) {
            with(binding.buttonChangeType) {
                setText(describeOption(defaultOption))
                // The listener carries the same option that the label above describes, so the
                // result matches the button text.
                setOnClickListener(
                    ThrottledClickListener(
                        1000L,
                        this@DeliveryTimeModal,
                        defaultOption
                    )
                )
                ViewUtils.show(this)
            }
        } else ViewUtils.hide(binding.buttonChangeType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ordinals are decoded through Mode.entries, so they must follow the same Mode order that
        // create() used, and an out-of-range value throws. requireArguments() throws when no
        // arguments were set.
        val deliveryType = requireArguments().getInt(INFO_TYPE)
            .let { Mode.entries[it] }
        // A missing array becomes an empty list, and an empty list hides the switch button for
        // every mode.
        val availableDeliveryTypes = arguments?.getIntArray(ARG_AVAILABLE_TYPES)
            ?.map { Mode.entries[it] } ?: listOf()
        val deliveryDate = BundleCompat.getSerializable(requireArguments(), DELIVERY_DATE, Date::class.java)
        // A null time passed to create() arrives here as 0.
        val deliveryTime = requireArguments().getInt(DELIVERY_TIME)
        val timeZone = requireArguments().getString(DisplayTimeZone)
        // Without a date there is no label, so the time text, icon and description below are all
        // set to null.
        val deliveryLabel = deliveryDate?.let {
            DeliveryLabel(deliveryType, it, deliveryTime, timeZone)
        }

        val spannedText = deliveryLabel?.buildSpannedText(requireContext())
        binding.textDeliveryTime.text = spannedText
        val icon = deliveryLabel?.getIcon(requireContext())
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            binding.textDeliveryTime,
            icon,
            null,
            null,
            null
        )
        binding.textDescription.text = deliveryLabel?.getDescription(requireContext())
        binding.buttonClose.setOnClickListener { onCloseClick(this, it) }


        selectDefaultOption(deliveryType, availableDeliveryTypes)
    }

    private object DeliveryTimeBinder : (View) -> ModalDeliveryTimeBinding {
        override fun invoke(view: View): ModalDeliveryTimeBinding = ModalDeliveryTimeBinding.bind(view)
    }

    // Ignores clicks that follow the last accepted one within [delay] milliseconds
    class ThrottledClickListener(
        private val delay: Long,
        private val modal: DeliveryTimeModal,
        private val option: DeliveryOption
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0L

        override fun onClick(view: View) {
            val currentClickTime = System.currentTimeMillis()
            // lastClickTime starts at 0, so the first click always passes. With a delay of 1000,
            // clicks at t, t+400 and t+1200 send only at t and t+1200.
            if (currentClickTime - lastClickTime > delay) {
                lastClickTime = currentClickTime
                modal.sendResult(option)
            }
        }
    }

    /**
     * Posted results are these ordinals, so reordering the constants changes the numbers that
     * listeners receive.
     */
    enum class DeliveryOption {
        DELIVERY, SELF, RESTAURANT, ANY_ANOTHER
    }

    companion object {
        const val REQUEST_KEY = "ru.goulash.yoyu.DeliveryTimeModal.REQUEST_KEY"
        const val RESULT_KEY = "ru.goulash.yoyu.DeliveryTimeModal.RESULT_KEY"
        const val INFO_TYPE = "ru.goulash.yoyu.DeliveryTimeModal.INFO_TYPE"
        const val ARG_AVAILABLE_TYPES =
            "ru.goulash.yoyu.DeliveryTimeModal.ARG_AVAILABLE_TYPES"
        const val DELIVERY_DATE = "ru.goulash.yoyu.DeliveryTimeModal.DELIVERY_DATE"
        const val DELIVERY_TIME = "ru.goulash.yoyu.DeliveryTimeModal.DELIVERY_TIME"
        const val DisplayTimeZone = "display_time_zone"

        /**
         * Stores the modes as ordinals and the date as a Serializable. A null time becomes 0, and
         * a null date or time zone is stored as null.
         */
        fun create(
            deliveryType: Mode,
            availableDeliveryTypes: List<Mode>,
            date: Date?,
            time: Int?,
            timeZone: String?
        ) = DeliveryTimeModal().apply {
            arguments = Bundle(4).apply {
                putInt(INFO_TYPE, deliveryType.ordinal)
                putIntArray(
                    ARG_AVAILABLE_TYPES,
                    availableDeliveryTypes.map { it.ordinal }.toIntArray()
                )
                putSerializable(DELIVERY_DATE, date)
                putInt(DELIVERY_TIME, time ?: 0)
                putString(DisplayTimeZone, timeZone)
            }
        }

        /**
         * Posts no result, so a listener on REQUEST_KEY receives nothing when the dialog closes
         * this way.
         */
        private fun onCloseClick(
            modal: DeliveryTimeModal,
            view: View
        ) {
            modal.dismiss()
        }
    }
}
