/*
 * Turns each review section in the list into one pager page. The adapter keeps the ordered section
 * list and a single review object. For every position, FragmentStateAdapter asks createFragment
 * for a page, and the matching banner fragment is built from that object's fields. MAIN and
 * REWARD_PREVIEW get argument-free fragments. The other sections pass a value, or a small holder
 * copied from the review, through the fragment's newInstance.
 */
package app.brivono.flow

import auth.UserYearReview as UserBrivoNo
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.brivono.banner.CelebrationsBannerFragment
import app.brivono.banner.CountOrdersSlide
import app.brivono.banner.CountPromocodesBannerFragment
import app.brivono.banner.CountRatesSlide
import app.brivono.banner.FavouriteDishBannerFragment
import app.brivono.banner.GainedBonusesBannerFragment
import app.brivono.banner.InvitedFriendsBannerFragment
import app.brivono.banner.MainBannerFragment
import app.brivono.banner.MostRatedDishesBannerFragment
import app.brivono.banner.RewardBannerFragment
import app.brivono.banner.RewardPreviewBannerFragment
import app.brivono.banner.SavedMoneySlide
import app.brivono.banner.UsuallyDeliveryTimeBannerFragment
import celebration.CelebrationCounter
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView

internal class ReviewPagerAdapter(
    fragment: Fragment,
    private val banners: List<UserBrivoNoView.ReviewSection>,
    private val userBrivoNo: UserBrivoNo,
) : FragmentStateAdapter(fragment) {

    /**
     * The when is an expression over the enum with no else branch, so any new ReviewSection
     * constant fails to compile until it gets a branch here.
     */
    private fun createFragmentForBanner(section: UserBrivoNoView.ReviewSection) = when(section) {
        UserBrivoNoView.ReviewSection.MAIN ->
            MainBannerFragment()
        UserBrivoNoView.ReviewSection.COUNT_ORDERS ->
            CountOrdersSlide.newInstance(userBrivoNo.countOrders)
        UserBrivoNoView.ReviewSection.FAVOURITE_DISH ->
            with(userBrivoNo.favouriteDish!!) {
                FavouriteDishBannerFragment.newInstance(
                    FavouriteDishBannerFragment.FavouriteDish(
                        id = dish.id,
                        title = dish.title,
                        photo = dish.photo,
                        count = count,
                    )
                )
            }
        UserBrivoNoView.ReviewSection.COUNT_PROMOCODES ->
            CountPromocodesBannerFragment.newInstance(userBrivoNo.countPromocodes)
        UserBrivoNoView.ReviewSection.SAVED_MONEY ->
            SavedMoneySlide.newInstance(userBrivoNo.savedMoney)
        UserBrivoNoView.ReviewSection.GAINED_BONUSES ->
            GainedBonusesBannerFragment.newInstance(userBrivoNo.gainedBonuses)
        UserBrivoNoView.ReviewSection.COUNT_RATES ->
            CountRatesSlide.newInstance(userBrivoNo.countRates)
        UserBrivoNoView.ReviewSection.TOP_RATED_DISHES ->
            MostRatedDishesBannerFragment.newInstance(
                dishes = userBrivoNo.topDishes.map {
                    MostRatedDishesBannerFragment.Product(
                        id = it.dish.id,
                        title = it.dish.title,
                        photo = it.dish.photo,
                    )
                }
            )
        UserBrivoNoView.ReviewSection.USUALLY_TIME_DELIVERY ->
            with(userBrivoNo.usuallyDeliveryTime) {
                UsuallyDeliveryTimeBannerFragment.newInstance(
                    UsuallyDeliveryTimeBannerFragment.UsuallyDeliveryTime(
                        dayOfWeek = dayOfWeek,
                        isEvening = isEvening,
                    )
                )
            }
        UserBrivoNoView.ReviewSection.INVAITED_FRIENDS ->
            InvitedFriendsBannerFragment.newInstance(userBrivoNo.invitedFriends)
        UserBrivoNoView.ReviewSection.COUNT_CELEBRATIONS ->
            CelebrationsBannerFragment.newInstance(
                CelebrationCounter.count(userBrivoNo.celebrations)
            )
        UserBrivoNoView.ReviewSection.REWARD_PREVIEW ->
            RewardPreviewBannerFragment()
        UserBrivoNoView.ReviewSection.REWARD ->
            with(userBrivoNo.reward!!) {
                RewardBannerFragment.newInstance(
                    RewardBannerFragment.Reward(
                        type = type,
                        promocode = promocode,
                    )
                )
            }
    }

    /**
     * Position indexes the list directly, so page order is exactly the order of banners.
     */
    override fun createFragment(position: Int): Fragment =
        createFragmentForBanner(banners[position])

    /**
     * The page count follows the list size. An empty list gives a pager with no pages.
     */
    override fun getItemCount(): Int = banners.size
}
