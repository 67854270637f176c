/*
 * Shows the user's reward promo code. newInstance puts a Serializable Reward into the arguments,
 * and reward reads it back lazily. onViewCreated fills in the title and the code and wires up the
 * button. Tapping the button passes the REWARD section to onSectionSelected through
 * withBannersParent, then sets the button's text and start icon.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import auth.UserYearReview.RewardInfo.PromocodeType
import dev.chrisbanes.insetter.applyInsetter
import java.io.Serializable
import ru.obterel.android.R
import ru.obterel.android.databinding.BrivoNoRewardBannerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Фрагмент, который отображает промокод награды.
 */
internal class RewardBannerFragment : BaseBannerFragment() {

    val type = UserBrivoNoView.ReviewSection.REWARD

    private val binding by viewBinding(BrivoNoRewardBannerBinding::bind)

    private val reward by lazy { requireArguments().readReward() }

    override fun getLayoutId() = R.layout.layout_reward_card

    override fun setupViews() {
        super.setupViews()
        binding.bannerBtn.applyInsetter { type(false, true) { margin() } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            bannerBtn.setOnClickListener {
                withBannersParent { onSectionSelected(type) }
                bannerBtn.setText("Промокод скопирован")
                bannerBtn.setStartIconDrawable(R.drawable.ic_clear_24)
            }

            // When no Reward can be read, readReward yields null, and the title and code keep
            // whatever the layout shows.
            reward?.let { reward ->
                title.text = buildString {
                    append("Ваш промокод")
                    // The type only adds a second line to the title. A GIFT reward gets two lines,
                    // while an UNDEFINED one keeps just the first line.
                    when (reward.type) {
                        PromocodeType.DISCOUNT -> append("\nна скидку")
                        PromocodeType.GIFT -> append("\nна подарок")
                        PromocodeType.BONUS -> append("\nна бонусы")
                        PromocodeType.UNDEFINED -> Unit
                    }
                }

                promocode.text = reward.promocode
            }
        }
    }

    /**
     * Reward is Serializable so it can travel in the arguments Bundle and be read back as the same
     * class.
     */
    internal data class Reward(
        val type: PromocodeType,
        val promocode: String
    ) : Serializable

    companion object {
        private const val ARG_REWARD = "BrivoNoRewardBannerFragment.ARG_REWARD"

        fun newInstance(reward: Reward) = RewardBannerFragment().apply {
            arguments = bundleOf(ARG_REWARD to reward)
        }

        /**
         * BundleCompat returns null when the key is absent or holds an object of another class.
         */
        private fun Bundle.readReward(): Reward? = BundleCompat.getSerializable(this, ARG_REWARD, Reward::class.java)
    }

}
