/*
 * Shows a year-review banner with the number of promo codes. newInstance stores the count as an
 * Int argument, and promocodesCount reads it back lazily. onViewCreated writes the number and a
 * plural label that matches it.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoCountPromocodesBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView
import by.kirich1409.viewbindingdelegate.viewBinding

internal class CountPromocodesBannerFragment : BaseBannerFragment() {

    private val type = UserBrivoNoView.ReviewSection.COUNT_PROMOCODES

    private val binding by viewBinding(BrivoNoCountPromocodesBannerBinding::bind)

    /**
     * A missing argument reads as 0, because getInt falls back to zero.
     */
    private val promocodesCount by lazy { requireArguments().readPromocodesCount() }

    override fun getLayoutId() = R.layout.layout_count_promocodes_card

    override fun setupViews() {
        super.setupViews()
        binding.ivLogo.applyInsetter { type(false, false, true) { margin() } }
        binding.cardView.applyInsetter { type(false, true) { margin() } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            count.text = promocodesCount.toString()
            // getQuantityText picks the plural form from the count under the current locale's
            // rules, so counts such as 1 and 5 can get different label words.
            label.text = resources.getQuantityText(R.plurals.promocodes, promocodesCount)
        }
    }

    companion object {
        private const val ARG_COUNT_PROMOCODES = "BrivoNoCountPromocodesBannerFragment.ARG_COUNT_PROMOCODES"

        fun newInstance(count: Int) = CountPromocodesBannerFragment().apply {
            arguments = bundleOf(ARG_COUNT_PROMOCODES to count)
        }

        /**
         * This reads the same key that newInstance writes, so the two must stay in sync.
         */
        private fun Bundle.readPromocodesCount() = getInt(ARG_COUNT_PROMOCODES)
    }

}
