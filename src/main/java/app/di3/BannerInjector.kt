/*
 * Groups the inject entry points for the banner and stories fragments; BannerStoriesFragment is an
 * import alias for stories.StoriesFlowFragment, and each overload is picked by argument type.
 */
package app.di3

import stories.StoriesFlowFragment as BannerStoriesFragment
import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment

interface BannerInjector {

    fun inject(fragment: BannerPagerFragment)
    fun inject(fragment: BannerFragment)
    fun inject(fragment: BannerStoriesFragment)

    /**
     * UserBrivoNoFragment shares this injector with the banner screens.
     */
    fun inject(fragment: UserBrivoNoFragment)
}
