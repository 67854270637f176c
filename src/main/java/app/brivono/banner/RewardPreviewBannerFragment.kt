/*
 * Shows a preview card for the reward. It takes no arguments and only places its views.
 */
package app.brivono.banner

import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoRewardPreviewBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Фрагмент с превью награды.
 */
internal class
RewardPreviewBannerFragment : BaseBannerFragment() {

    private val type = UserBrivoNoView.ReviewSection.REWARD_PREVIEW

    private val binding by viewBinding(BrivoNoRewardPreviewBannerBinding::bind)

    override fun getLayoutId() = R.layout.layout_reward_preview_card

    // The logo and the card take their margins from different window-inset types, the same pairing
    // the celebrations and promo code banners use.
    override fun setupViews() {
        super.setupViews()
        binding.ivLogo.applyInsetter { type(false, false, true) { margin() } }
        binding.cardView.applyInsetter { type(false, true) { margin() } }
    }

}
