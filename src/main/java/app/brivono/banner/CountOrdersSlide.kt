package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoCountPromocodesBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.ReviewSection

/** The year-review slide of section COUNT_ORDERS: one number and its label, on the count card. */
internal class CountOrdersSlide : BaseBannerFragment() {
    override val bannerType = ReviewSection.COUNT_ORDERS

    private val binding by viewBinding(BrivoNoCountPromocodesBannerBinding::bind)

    /**
     * requireArguments throws if no arguments were set, and a missing key reads as 0. Create the
     * slide through newInstance so the count is set.
     */
    private val value by lazy { requireArguments().getInt(ARG_VALUE) }

    override fun getLayoutId() = R.layout.layout_count_promocodes_card

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.count.text = value.toString()
        // The plural form follows the number, so the label agrees with the count shown.
        binding.label.text = resources.getQuantityText(R.plurals.order_count, value)
    }

    companion object {
        private const val ARG_VALUE = "CountOrdersSlide.ARG_VALUE"

        fun newInstance(countOrders: Int) = CountOrdersSlide().apply {
            arguments = bundleOf(ARG_VALUE to countOrders)
        }
    }
}
