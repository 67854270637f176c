/*
 * Hosts a ViewPager2 of promo pages, one per id in the array passed to newInstance. The presenter
 * receives that array and the selected id. It then calls showItems to install the adapter and
 * navigateToPageByIndex to jump to the selected page. A page-change callback restarts a page's
 * stories when it is selected and pauses or resumes them around swipes. Pages call onStoriesNext
 * and onStoriesPrevious through StoriesHost, which turn the pager or leave the screen at either
 * end.
 */
package ru.obterel.android.feature.catalog.stories

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di.ComponentProvider
import app.di3.BannerInjector
import app.di3.StoriesComponents
import modules.AppModule
import stories.StoriesFlowFragment
import ru.obterel.android.view.base.BaseActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentBannerPagerBinding
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment
import transformer.DefaultPageTransformer
import transformer.RtlPageTransformer
import catalog.promo.BannersView as BannersPagerView
import views.getCurrentPage
import javax.inject.Inject

class BannerPagerFragment :
    BaseFragment2(),
    BannersPagerView,
    BannerFragment.StoriesHost,
    ComponentProvider<BannerInjector> {
    companion object {
        fun newInstance(pageId: Int?, pageIdArray: IntArray?): BannerPagerFragment {
            val bundle = Bundle()
            // Extras are written only when both values are given; otherwise createPresenter falls
            // back to Int.MIN_VALUE and an empty array.
            if (pageId != null && pageIdArray != null) {
                bundle.putInt("ru.goulash.yoyu.extra.PROMO_PAGE", pageId)
                bundle.putIntArray("ru.goulash.yoyu.extra.PROMO_PAGE_ARRAY", pageIdArray)
            }
            return BannerPagerFragment().apply {
                arguments = bundle
            }
        }
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: BannersPagerPresenter

    @ProvidePresenter
    fun createPresenter(): BannersPagerPresenter {
        val args = requireArguments()
        val pageId = args.getInt("ru.goulash.yoyu.extra.PROMO_PAGE", Int.MIN_VALUE)
        val pageIdArray = args.getIntArray("ru.goulash.yoyu.extra.PROMO_PAGE_ARRAY") ?: IntArray(0)
        presenter.setPageData(pageId, pageIdArray)
        return presenter
    }

    @Inject
    lateinit var router: Router

    /**
     * Removed when the view is destroyed, pairing the registration made in onViewCreated.
     */
    private val binding: FragmentBannerPagerBinding by viewBinding(
        FragmentBannerPagerBinding::bind,
        onViewDestroyed = { it.viewPager.unregisterOnPageChangeCallback(pageChangeCallback) },
    )

    private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback

    private var component: BannerInjector? = null

    /** The stories graph: built once, here, for the pager and the story pages it holds. */
    override fun getComponent(): BannerInjector = component ?: StoriesComponents.builder()
        .setModule(AppModule(StoriesFlowFragment()))
        .setAppComponent((requireActivity() as BaseActivity).applicationComponent)
        .setAppDependencies((requireActivity() as BaseActivity).activityComponent)
        .build()
        .also { component = it }

    private fun createPageTransformer() = if (requireContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) RtlPageTransformer() else DefaultPageTransformer()

    override fun getLayoutResId(): Int? = R.layout.fragment_banner_pager

    /**
     * Injection comes before super.onCreate so the presenter and router fields are set before the
     * base class's onCreate runs; createPresenter reads the injected presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.setPageTransformer(createPageTransformer())
        pageChangeCallback =
            object : ViewPager2.OnPageChangeCallback() {
                // -1 until the first page has been selected
                private var lastPosition = -1

                override fun onPageSelected(position: Int) {
                    val page = binding.viewPager.getCurrentPage(childFragmentManager)
                    // The page is looked up before the duplicate check; selecting the same
                    // position again does nothing. On the first selection lastPosition is -1, so a
                    // UserBrivoNoFragment page is not reset then, while a BannerFragment always
                    // restarts its first story.
                    if (lastPosition == position) return
                    when (page) {
                        is UserBrivoNoFragment -> {
                            if (lastPosition != -1) page.resetToFirstPage()
                        }
                        is BannerFragment -> page.restartFirstStory()
                    }
                    lastPosition = position
                }

                // Only BannerFragment pages react: stories pause while the pager is dragged or
                // settling and resume once it is idle.
                override fun onPageScrollStateChanged(state: Int) {
                    val page = binding.viewPager.getCurrentPage(childFragmentManager)
                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE ->
                            (page as? BannerFragment)?.resumeStories()
                        ViewPager2.SCROLL_STATE_DRAGGING ->
                            (page as? BannerFragment)?.pauseStories()
                        ViewPager2.SCROLL_STATE_SETTLING ->
                            (page as? BannerFragment)?.pauseStories()
                    }
                }
            }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onStoriesNext() {
        val nextPage = binding.viewPager.currentItem + 1
        // With 4 pages at index 3, nextPage is 4, equal to the count, so the screen is left
        // instead of turning. The adapter must already have been set by showItems.
        if (nextPage == binding.viewPager.adapter!!.itemCount) {
            router.exit()
        } else {
            binding.viewPager.setCurrentItem(nextPage)
        }
    }

    override fun onStoriesPrevious() {
        val previousPage = binding.viewPager.currentItem - 1
        // At index 0 the previous page is -1, so the screen is left.
        if (previousPage < 0) {
            router.exit()
        } else {
            binding.viewPager.setCurrentItem(previousPage)
        }
    }

    override fun showItems(pageIdArray: IntArray) {
        // A new adapter replaces any previous one; its pages are child fragments of this fragment,
        // which is why page lookups use childFragmentManager.
        binding.viewPager.adapter = BannerPagerAdapter(this, pageIdArray)
    }

    override fun navigateToPageByIndex(pagePosition: Int, smooth: Boolean) {
        binding.viewPager.setCurrentItem(pagePosition, smooth)
    }

    override fun close() {
        router.exit()
    }
}
