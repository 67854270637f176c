/*
 * Runs a story-style onboarding: a ViewPager of TutorialPageFragment pages paired with a
 * StoriesProgressView that advances on a timer, ending by opening the delivery page screen through
 * appRouter. onViewCreated builds the page list once from two argument flags. The pager and the
 * progress bar are kept in step through listeners both ways: progress ticks move the pager, and
 * page selection moves the progress. Edge taps, the close button and the skip button also move
 * between pages or leave, and each path that goes past the last page calls openDelivery.
 */
package ui.tutorial

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.di3.LaunchInjector
import app.ui.binding.StoriesBinding
import dev.chrisbanes.insetter.applyInsetter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.feature.launch.LaunchFragment
import ru.obterel.android.view.component.stories.StoriesProgressView
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Date
import javax.inject.Inject

class TutorialFlowFragment : BaseFragment2() {

    private val binding by viewBinding(StoriesBinding::bind)

    /**
     * Set in onViewCreated before any listener that reads it is attached.
     */
    private var pagerAdapter: TutorialPagerAdapter? = null

    @Inject lateinit var appRouter: Router

    @Inject lateinit var navigationRouter: Router

    override fun getLayoutResId() = R.layout.tutorial_container

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and the back-press flag come before super.onCreate, so both are already set
        // when the base class runs its own onCreate.
        requireComponent(LaunchInjector::class.java).inject(this)
        allowBackPress = false
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marked as soon as the view exists, not when the user finishes, so leaving part way still
        // counts as shown.
        cache.markTutorialShown()
        applyInsets()
        val list = createPages()
        pagerAdapter = TutorialPagerAdapter(childFragmentManager, list)
        binding.pager.adapter = pagerAdapter
        // One progress segment per page, each lasting 10 seconds; the bar starts as soon as the
        // view is built.
        binding.progress.setStoriesCount(list.size)
        binding.progress.setStoryDuration(10_000L)
        binding.progress.startStories()
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Uses currentItem rather than the scrolled position. With a null adapter the
                // comparison is against null, and the button shows the skip text.
                if (binding.pager.currentItem == pagerAdapter?.count?.minus(1)) {
                    binding.closeButton.text = getString(R.string.stories_tutorial_finish)
                } else {
                    binding.closeButton.text = getString(R.string.stories_tutorial_skip)
                }
            }

            override fun onPageSelected(position: Int) {
                // Keeps the progress bar on the same page after a swipe.
                binding.progress.setCurrentStory(position)
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
        binding.closeButton.setOnClickListener(::onNextClicked)
        binding.progress.setStoriesListener(object : StoriesProgressView.StoriesListener {
            override fun onNext() {
                val index = binding.pager.currentItem
                binding.pager.setCurrentItem(index + 1, true)
            }

            override fun onPrev() {
                val index = binding.pager.currentItem
                binding.pager.setCurrentItem(index - 1)
            }

            override fun onComplete() {
                onStoriesCompleted()
            }
        })
        binding.pager.setOnTouchListener(object : View.OnTouchListener {

            // Maximum movement in pixels, on each axis, for a touch to still count as a tap.
            private val threshold = 50
            // Null until the first ACTION_DOWN. ACTION_UP then reads it as 0, which puts the
            // elapsed time far above the one-second limit.
            private var startTime: Long? = null
            private var startX = 0f
            private var startY = 0f

            // A quick tap on the right fifth of the screen goes forward, on the left fifth goes back.
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startTime = Date().time
                        startX = event.x
                        startY = event.y
                        // Holding a finger down pauses the story timer; ACTION_UP resumes it
                        // unless one of the tap branches returns first.
                        binding.progress.pause()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        binding.progress.pause()
                    }
                    MotionEvent.ACTION_UP -> {
                        // Both bounds are strict, so a move of exactly 50 px is no longer a tap.
                        val expectXRange = startX + threshold > event.x && startX - threshold < event.x
                        val expectYRange = startY + threshold > event.y && startY - threshold < event.y
                        val endTime = Date().time
                        val timeout = endTime - (startTime ?: 0L) < 1_000L
                        if (expectXRange && expectYRange && timeout) {
                            val displayWidth = resources.displayMetrics.widthPixels
                            // Example: on a 1080 px wide display onePart is 216, so a tap starting
                            // right of 864 goes forward and one starting left of 216 goes back.
                            // The choice uses where the finger went down, not where it lifted.
                            val onePart = displayWidth / 5
                            when {
                                startX > onePart * 4 -> {
                                    val next = binding.pager.currentItem + 1
                                    // Tapping forward on the last page ends the tutorial instead
                                    // of moving past the end.
                                    if (next == (pagerAdapter?.count ?: 0)) {
                                        onStoriesCompleted()
                                    } else {
                                        binding.pager.setCurrentItem(next, true)
                                    }
                                }
                                startX < onePart -> {
                                    val previous = binding.pager.currentItem - 1
                                    // On the first page there is nothing to go back to, so the
                                    // paused timer is simply resumed.
                                    if (binding.pager.currentItem == 0) {
                                        binding.progress.resume()
                                    } else {
                                        binding.pager.setCurrentItem(previous, true)
                                    }
                                }
                            }
                            // Returning false here and below leaves the event unconsumed, so the
                            // ViewPager still receives the touch and can handle swipes.
                            return false
                        }
                        binding.progress.resume()
                    }
                }
                return false
            }
        })
        binding.skip.setOnClickListener(::onSkipClicked)
    }

    private fun applyInsets() {
        // The status bar inset pads only the skip button, while the navigation bar inset pads the
        // whole root.
        binding.skip.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
    }

    private fun openDelivery() {
        // canonicalName is nullable, hence orEmpty when it is passed as the source screen.
        val back = LaunchFragment::class.java.canonicalName
        // The page screen is opened with back hidden and close shown.
        val screen = Screens.pageScreen("delivery", showBack = false, showClose = true, sourceScreen = back.orEmpty())
        appRouter.navigateTo(screen)
    }

    private fun onStoriesCompleted() {
        openDelivery()
    }

    private fun onNextClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // The close button advances one page at a time until the last page, then opens delivery as
        // skip does. The !! relies on onViewCreated having set the adapter before this listener
        // was attached.
        if (binding.pager.currentItem < pagerAdapter!!.count - 1) {
            binding.pager.setCurrentItem(binding.pager.currentItem + 1)
        } else {
            openDelivery()
        }
    }

    private fun onSkipClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        openDelivery()
    }

    /**
     * Builds 3 to 5 pages in this order: two fixed intro pages, an optional bonus page, an
     * optional referral page and a closing product page.
     */
    private fun createPages(): List<TutorialPageFragment> {
        val result = mutableListOf(
            TutorialPageFragment.newInstance(
                layoutId = R.layout.page_tutorial_start_part1,
                titlePart1 = R.string.title_tutorial_start_part1,
                titlePart2 = R.string.title_tutorial_start_part2,
                colored1 = false
            ),
            TutorialPageFragment.newInstance(
                layoutId = R.layout.page_tutorial_start_part2,
                titlePart1 = R.string.title_tutorial_start_part3,
                titlePart2 = R.string.title_tutorial_start_part4,
                colored1 = false
            )
        )
        // If arguments exist but the key is absent, the default true includes the page; with no
        // arguments at all the expression is null and the page is left out. The optional pages
        // pass colored1 = true, so the first part of their title is the green one.
        if (arguments?.getBoolean(EXTRA_HAS_BONUS_PROGRAM, true) == true) {
            result.add(
                TutorialPageFragment.newInstance(
                    layoutId = R.layout.page_tutorial_start_bonus,
                    titlePart1 = R.string.title_tutorial_start_part5,
                    titlePart2 = R.string.title_tutorial_start_part6,
                    colored1 = true
                )
            )
        }
        if (arguments?.getBoolean(EXTRA_HAS_REFERRAL_PROGRAM, true) == true) {
            result.add(
                TutorialPageFragment.newInstance(
                    layoutId = R.layout.page_tutorial_start_referral,
                    titlePart1 = R.string.title_tutorial_start_part7,
                    titlePart2 = R.string.title_tutorial_start_part8,
                    colored1 = true
                )
            )
        }
        result.add(
            TutorialPageFragment.newInstance(
                layoutId = R.layout.page_tutorial_start_product,
                titlePart1 = R.string.title_tutorial_start_part9,
                titlePart2 = R.string.title_tutorial_start_part10,
                colored1 = false
            )
        )
        return result
    }

    companion object {

        private const val EXTRA_HAS_REFERRAL_PROGRAM = "ru.goulash.yoyu.extra.HAS_REFERRAL_PROGRAM"
        private const val EXTRA_HAS_BONUS_PROGRAM = "ru.goulash.yoyu.extra.HAS_BONUS_PROGRAM"

        /**
         * Writes both flags. A fragment created without this has null arguments, so both optional
         * pages are dropped.
         */
        fun newInstance(hasReferralProgram: Boolean, hasBonusProgram: Boolean): TutorialFlowFragment {
            return TutorialFlowFragment().apply {
                arguments = bundleOf(
                    EXTRA_HAS_REFERRAL_PROGRAM to hasReferralProgram,
                    EXTRA_HAS_BONUS_PROGRAM to hasBonusProgram
                )
            }
        }
    }
}
