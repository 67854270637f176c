/*
 * Renders the closest-pickup bottom sheet from data the presenter pushes through showClosestSelf,
 * and sends the confirm tap back to it. showClosestSelf fills two areas. The header texts take one
 * of two forms, depending on whether both the cart's creation time and a closest pickup entry
 * exist. The pickup row is hidden when there is no entry. Confirming logs an analytics event and
 * calls presenter.checkStopList, which answers with close or showStopList; the other button only
 * dismisses.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.closestself

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.view.View
import androidx.core.content.ContextCompat
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.DialogDeliveryClosestSelfBinding
import app.order.DeliveryClosestSelf
import app.di3.CartInjector
import app.shop.Department
import app.ui.hide
import app.cart.format.DateFormatter
import ru.obterel.android.R
import app.stoplist.StopList as StopListNewDialog
import app.commerce.ActionLabel as AnalyticsEvent
import app.commerce.AnalyticsUtility
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class DeliveryClosestSelfDialog : BaseBottomSheet(), DeliveryClosestSelfView {

    private val binding: DialogDeliveryClosestSelfBinding by viewBinding(DialogDeliveryClosestSelfBinding::bind)

    /**
     * One instance serves both Dagger and Moxy: it is filled by injection and then handed to Moxy
     * through providePresenter.
     */
    @Inject @InjectPresenter lateinit var presenter: DeliveryClosestSelfPresenter

    @Inject lateinit var analytics: AnalyticsUtility

    override fun getLayoutResId(): Int? = R.layout.dialog_delivery_closest_self

    @ProvidePresenter
    fun providePresenter(): DeliveryClosestSelfPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // providePresenter returns this lateinit field, so injecting before super.onCreate keeps
        // it set by the time the base class may ask for the presenter; otherwise access would
        // throw UninitializedPropertyAccessException.
        requireComponent(CartInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    override fun close() = dismiss()

    /**
     * Moxy may replay this on a recreated view, so both bind steps must fully overwrite what they
     * set.
     */
    override fun showClosestSelf(
        deliveryClosestSelf: DeliveryClosestSelf?, createdAt: Date?, cartTimeZone: String?,
        department: List<Department>, deliveryTimeZone: String?
    ) {
        bindDeliveryTexts(deliveryClosestSelf, createdAt, department, deliveryTimeZone)
        bindSelfDeliveryItem(deliveryClosestSelf, deliveryTimeZone)
    }

    private fun bindDeliveryTexts(
        deliveryClosestSelf: DeliveryClosestSelf?, createdAt: Date?,
        departmentsInCity: List<Department>, deliveryTimeZone: String?
    ) {
        // The duration header needs both values; if either is missing, the generic default texts
        // are shown instead.
        if (createdAt != null && deliveryClosestSelf != null) {
            binding.title.text = buildTimeSpan(createdAt, deliveryClosestSelf.deliveryTime)
            binding.subtitle.text = getString(R.string.delivery_closest_self_dialog_alternative_title)
            // The alternative button shows the cart's creation time as a 24-hour time in
            // deliveryTimeZone.
            binding.alternativeButton.text = String.format(
                getString(R.string.delivery_closest_self_dialog_alternative_button_title),
                DateFormatter.format(DateFormatter.Format.TIME_24H, createdAt, deliveryTimeZone)
            )
            // The confirm button text is set only in this branch; in the default branch it keeps
            // whatever the layout gives it.
            binding.confirmButton.text = getString(R.string.delivery_closest_self_dialog_confirm_button_title)
        } else {
            binding.title.text = getString(R.string.delivery_closest_self_dialog_default_title)
            // Uses the first department's selfDiscount. With no departments the subtitle is left as is.
            departmentsInCity.firstOrNull()?.let { firstDepartment ->
                binding.subtitle.text = String.format(
                    getString(R.string.delivery_closest_self_dialog_alternative_default_title),
                    firstDepartment.selfDiscount
                )
            }
            binding.alternativeButton.text = getString(R.string.delivery_closest_self_dialog_default_button_title)
        }
    }

    /**
     * Builds the prefix, a space, then the duration, with only the duration coloured red; the span
     * starts at the length recorded after the prefix.
     */
    private fun buildTimeSpan(createdAt: Date, deliveryTime: Date): SpannedString {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(getString(R.string.delivery_closest_self_dialog_prefix)).append(" ")
        val color = ContextCompat.getColor(requireContext(), R.color.red)
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(formatDuration(createdAt, deliveryTime))
        spannableStringBuilder.setSpan(ForegroundColorSpan(color), start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(spannableStringBuilder)
    }

    /**
     * Argument order does not matter because of abs. Example: 5,400,000 ms gives hours 1 and total
     * minutes 90, so minutes = |60 - 90| = 30, and the text is the hour plural, a space and the
     * minute plural. TimeUnit.convert truncates, so seconds are dropped.
     */
    private fun formatDuration(d1: Date, d2: Date): String {
        val stringBuilder = StringBuilder()
        val diff = Math.abs(d1.time - d2.time)
        val hours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS)
        // Minutes left over after the whole hours
        val minutes = Math.abs(hours * 60 - TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS))
        // With hours 0 only the minute part is added and the result starts with a space; under one
        // minute the result is empty.
        if (hours > 0) stringBuilder.append(resources.getQuantityString(R.plurals.hour, hours.toInt(), hours))
        if (minutes > 0) stringBuilder.append(" ").append(resources.getQuantityString(R.plurals.minute, minutes.toInt(), minutes))
        return stringBuilder.toString()
    }

    private fun bindSelfDeliveryItem(deliveryClosestSelf: DeliveryClosestSelf?, deliveryTimeZone: String?) {
        val b = binding
        if (deliveryClosestSelf != null) {
            b.addressText.text = deliveryClosestSelf.address
            val timestamp = DateFormatter.format(DateFormatter.Format.TIME_24H, deliveryClosestSelf.deliveryTime, deliveryTimeZone)
            b.timeText.text = timestamp
        } else {
            // With no entry the whole pickup row is hidden rather than left with stale texts.
            b.selfDeliveryItem.hide()
        }
    }

    private fun setupClickListeners() {
        binding.alternativeButton.setOnClickListener { onCloseClicked() }
        binding.confirmButton.setOnClickListener { onConfirmClicked() }
    }

    private fun onCloseClicked() = dismiss()

    /**
     * The presenter replies asynchronously with close or showStopList, so this sheet stays open
     * until then.
     */
    private fun onConfirmClicked() {
        analytics.logEvent(AnalyticsEvent.CONFIRM_ADDRESS)
        presenter.checkStopList()
    }

    override fun showStopList(stopList: List<StopListNewDialog.StopListItem>, isCartEmpty: Boolean) {
        // Shown on the activity's fragment manager; the flag is inverted, so create receives true
        // when the cart still has items.
        StopListNewDialog.create(stopList, !isCartEmpty).show(requireActivity().supportFragmentManager, "StopListNewDialog.TAG")
    }

    companion object {
        fun newInstance(): DeliveryClosestSelfDialog = DeliveryClosestSelfDialog()
    }

    class TypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
        override fun updateMeasureState(paint: TextPaint) {
            paint.typeface = typeface
        }

        override fun updateDrawState(paint: TextPaint) {
            paint.typeface = typeface
        }
    }
}
