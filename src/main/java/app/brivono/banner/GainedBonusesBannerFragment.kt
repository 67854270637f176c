/*
 * Shows a year-review banner with how many bonuses the user gained. newInstance stores the count
 * in the fragment's arguments, the lazy property reads it back, and onViewCreated writes it out as
 * a formatted number followed by the matching plural word. bindViews pads the logo for the status
 * bar and the card for the navigation bar after the base class has done its own binding.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import app.ui.binding.BrivoNoGainedBonusesBannerBinding
import dev.chrisbanes.insetter.applyInsetter
import app.cart.format.PriceFormatter
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.ReviewSection
import by.kirich1409.viewbindingdelegate.viewBinding

class GainedBonusesBannerFragment : BaseBannerFragment() {
    override val bannerType = ReviewSection.GAINED_BONUSES

    private val binding by viewBinding(BrivoNoGainedBonusesBannerBinding::bind)

    /**
     * Read once, on first access. requireArguments throws if the fragment has no arguments at all,
     * and a missing key reads as 0.
     */
    private val gainedBonuses by lazy { requireArguments().getInt(ARG_GAINED_BONUSES) }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.year_review_gained_bonuses_banner

    override fun bindViews() {
        super.bindViews()

        with(binding) {
            ivLogo.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }
            cardView.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // PriceFormatter formats the number, so a large count is shown the same way prices are.
        firstText.text = PriceFormatter.format(gainedBonuses)
        // The count also picks the plural form, so 1 and 5 can give different word endings under
        // the device locale.
        secondText.text = resources.getQuantityString(R.plurals.bonus, gainedBonuses)
    }

    companion object GainedBonusesFactory {
        private const val ARG_GAINED_BONUSES = "BrivoNoGainedBonusesBannerFragment.ARG_GAINED_BONUSES"

        /**
         * The count goes into arguments rather than a field, because Android rebuilds a recreated
         * fragment from its arguments bundle.
         */
        fun newInstance(gainedBonuses: Int): GainedBonusesBannerFragment {
            return GainedBonusesBannerFragment().apply {
                setArguments(
                    bundleOf(
                        ARG_GAINED_BONUSES to gainedBonuses
                    )
                )
            }
        }
    }
}
