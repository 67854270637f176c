/*
 * Shows a bottom sheet about delivery on a later day, filled in by DeliveryTomorrowPresenter
 * through OrderDetailsView. The presenter calls showOrderDetails only after both working hours and
 * the cart's delivery date have loaded. Otherwise it asks the sheet to dismiss. The single button
 * only closes the sheet.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow

import android.os.Bundle
import android.view.View
import app.di3.CartInjector
import app.view.OrderDetailsView
import app.cart.format.DateFormatter
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Date

class DeliveryTomorrowDialog : BaseBottomSheet(), OrderDetailsView {

    private val binding by viewBinding(DeliveryTomorrowBindingFactory)

    @Inject
    @InjectPresenter
    lateinit var presenter: DeliveryTomorrowPresenter

    @ProvidePresenter
    fun providePresenter(): DeliveryTomorrowPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.dialog_delivery_tomorrow

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
    }

    private fun setupListeners() {
        binding.button.setOnClickListener(this::onCloseClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that presenter is set before the base class can
        // ask providePresenter for it.
        requireComponent(CartInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun showOrderDetails(
        minimumDeliveryTime: Date,
        startTime: String?,
        endTime: String?,
        comment: String?
    ) {
        // The subtitle shows the delivery date as 24-hour time, with the cart comment passed to
        // the formatter. The title fills in the start and end of working hours.
        binding.subtitleText.text = getString(
            R.string.delivery_tomorrow_subtitle_message,
            DateFormatter.format(DateFormatter.Format.TIME_24H, minimumDeliveryTime, comment)
        )
        binding.titleText.text = getString(
            R.string.delivery_tomorrow_title_message,
            startTime,
            endTime
        )
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    companion object
}
