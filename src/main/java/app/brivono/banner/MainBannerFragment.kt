/*
 * Shows the opening year-review banner. Its button hands this banner's section to a
 * SectionListener through withBannersParent, so the surrounding flow decides what happens next.
 * bindViews pads the logo for the status bar and the button for the navigation bar.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.ui.binding.BrivoNoMainBannerBinding
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.SectionListener
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.ReviewSection
import by.kirich1409.viewbindingdelegate.viewBinding

class MainBannerFragment : BaseBannerFragment() {
    override val bannerType = ReviewSection.MAIN

    private val binding by viewBinding(BrivoNoMainBannerBinding::bind)

    /**
     * The View parameter makes this method fit the click-listener reference set in onViewCreated.
     */
    private fun onBannerClick(view: View) {
        withBannersParent {
            showInBannersParent(this)
        }
    }

    /**
     * Reports bannerType, which for this fragment is ReviewSection.MAIN.
     */
    private fun showInBannersParent(listener: SectionListener) {
        listener.onSectionSelected(bannerType)
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.year_review_main_banner

    override fun bindViews() {
        super.bindViews()

        with(binding) {
            ivLogo.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }
            bannerBtn.applyInsetter {
                type(navigationBars = true) {
                    padding()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is attached after super.onViewCreated, once the binding's views exist.
        binding.bannerBtn.setOnClickListener(this@MainBannerFragment::onBannerClick)
    }
}
