/*
 * Shows a year-review banner with the number of friends the user invited. newInstance stores the
 * count in arguments, the lazy property reads it back, and onViewCreated shows it as a plain
 * number plus a plural word. bindViews pads the logo for the status bar and the card for the
 * navigation bar.
 */
package app.brivono.banner

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import app.ui.binding.BrivoNoInvaitedFriendsBannerBinding
import dev.chrisbanes.insetter.applyInsetter
import ru.obterel.android.R
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.ReviewSection
import by.kirich1409.viewbindingdelegate.viewBinding

class InvitedFriendsBannerFragment : BaseBannerFragment() {
    override val bannerType = ReviewSection.INVAITED_FRIENDS

    private val binding by viewBinding(BrivoNoInvaitedFriendsBannerBinding::bind)

    /**
     * Read lazily from arguments. requireArguments throws when there are no arguments, and an
     * absent key reads as 0.
     */
    private val invaitedFriends by lazy { requireArguments().getInt(ARG_INVAITED_FRIENDS) }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.year_review_invaited_friends_banner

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

        // Plain toString with no formatting, so 1200 is shown as "1200".
        thirdText.text = invaitedFriends.toString()
        // The same count chooses the plural form of the word shown in fourthText.
        fourthText.text = resources.getQuantityString(R.plurals.friend, invaitedFriends)
    }

    companion object InvitedFriendsFactory {
        private const val ARG_INVAITED_FRIENDS = "BrivoNoInvaitedFriendsBannerFragment.ARG_INVAITED_FRIENDS"

        /**
         * Arguments survive fragment recreation, so this is the way to supply the count.
         */
        fun newInstance(invaitedFriends: Int): InvitedFriendsBannerFragment {
            return InvitedFriendsBannerFragment().apply {
                setArguments(
                    bundleOf(
                        ARG_INVAITED_FRIENDS to invaitedFriends
                    )
                )
            }
        }
    }
}
