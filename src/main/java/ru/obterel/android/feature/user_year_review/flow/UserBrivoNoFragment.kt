/*
 * Shows a user's yearly review as story-style pages in a ViewPager2 with a progress bar synced to
 * the current page. Taps on the pager's inner view pause the progress. A quick tap near its start
 * point on the right fifth moves forward, or closes on the last page, and one on the left fifth
 * moves back. When the progress bar finishes a story it advances the pager, and when it completes
 * it closes the screen. showReview maps the review into sections and builds the adapter, so paging
 * does nothing before it is called.
 */
package ru.obterel.android.feature.user_year_review.flow

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import databinding.FragmentUserYearReviewFlowBinding
import dev.chrisbanes.insetter.applyInsetter
import app.di3.BannerInjector
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.brivono.flow.ReviewPagerAdapter
import auth.UserYearReview
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.stories.BannerFragment
import ru.obterel.android.view.component.stories.StoriesProgressView
import sections.ReviewSectionMapper
import transformer.DefaultPageTransformer as LtrPageTransformer
import transformer.RtlPageTransformer
import ui.base.BaseFragment2 as BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Date
import kotlin.math.max

/**
 * Главный фрагмент Year in Review
 * Содержит ViewPager с секциями
 */
class UserBrivoNoFragment : BaseFragment(), UserBrivoNoView, SectionListener {

    companion object {
        val SEED = -264297808

    }

    private val binding by viewBinding(FragmentUserYearReviewFlowBinding::bind)

    /**
     * Null until showReview runs; the tap logic then treats the page count as 0.
     */
    private var adapter: ReviewPagerAdapter? = null

    @InjectPresenter
    lateinit var presenter: UserBrivoNoPresenter

    private val touchListener = object : View.OnTouchListener {
        private var touchX = 0f
        private var touchY = 0f
        private val TOUCH_SLOP = 50
        private var lastTapTime: Long? = null

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTapTime = Date().time
                    touchX = event.x;
                    touchY = event.y;
                    // Any press pauses the progress, so every path on release must resume it or
                    // change page.
                    this@UserBrivoNoFragment.binding.storiesProgress.pause()
                    // Returning false lets the pager still receive the gesture, so swipes keep
                    // working.
                    return false;
                }

                MotionEvent.ACTION_UP -> {
                    val xDiff = event.x
                    // The release must land strictly within 50 px of the press on each axis. For
                    // example, a press at x=100 counts only for a release between 51 and 149.
                    val isSamePositionX =
                        (touchX + TOUCH_SLOP > xDiff) && (touchX - TOUCH_SLOP < xDiff)
                    val isSamePositionY =
                        (touchY + TOUCH_SLOP > event.y) && (touchY - TOUCH_SLOP < event.y)
                    // Without a recorded press the start time is 0, so the difference is huge and
                    // the release is never a click.
                    val diffUpDown = Date().time - (lastTapTime ?: 0)
                    val isClick = diffUpDown < 1000;
                    // Handle click
                    if (isSamePositionX && isSamePositionY && isClick) {
                        val currentPosition = binding.viewPager.currentItem;
                        when {
                            // Right edge
                            touchX > resources.displayMetrics.widthPixels / 5 * 4 -> {
                                // A tap on the last page closes the screen instead of trying to go
                                // past the end.
                                if ((currentPosition + 1) == (adapter?.itemCount ?: 0)) {
                                    close()
                                } else {
                                    moveToNextPage(true)
                                }
                                return true
                            };
                            // Left edge
                            touchX < resources.displayMetrics.widthPixels / 5 -> {
                                // On the first page the move is clamped to page 0, so the progress
                                // bar is resumed explicitly.
                                if (currentPosition == 0) {
                                    moveToPreviousPage(!pageChangeListener.isUserDragging())
                                    this@UserBrivoNoFragment.binding.storiesProgress.resume();
                                } else {
                                    moveToPreviousPage(true)
                                }
                                return true
                            }
                            else -> {
                                // A tap in the middle zone only resumes the progress.
                                binding.storiesProgress.resume()
                            }
                        }
                    } else {
                        // Slow or moved releases, such as swipes, resume the progress without
                        // changing page.
                        binding.storiesProgress.resume()
                    }
                }
            }
            return false;
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        private var userDragging = false
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                // The flag is true while the pager is settling and false again once it is idle.
                ViewPager2.SCROLL_STATE_SETTLING -> userDragging = true
                ViewPager2.SCROLL_STATE_IDLE -> userDragging = false
            };
        };

        override fun onPageSelected(position: Int) {
            // Keeps the progress bar on the same index as the pager, which also covers swipes.
            binding.storiesProgress.setCurrentStory(position);
        };

        fun isUserDragging(): Boolean = userDragging
    }

    /**
     * Injection runs before super.onCreate, so the presenter returned by providePresenter is
     * already set when the base class creates it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        registerEventBus()
        super.onCreate(savedInstanceState)
    }

    private fun registerEventBus() {
        requireComponent(BannerInjector::class.java).inject(this)
    }

    override fun onViewReady() {
        with(binding) {
            super.onViewReady()
            // Pads the progress bar by the status bar height so it is not drawn under it.
            storiesProgress.applyInsetter {
                type(statusBars = true) {
                    padding()
                }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_user_year_review_flow

    @ProvidePresenter
    fun providePresenter(): UserBrivoNoPresenter {
        return this.presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPager()
        setupStories()

        // Настройка кнопки закрытия
        binding.closeButton.setOnClickListener {
            getMainRouter().exit();
        };
    }

    private fun createPageTransformer(): ViewPager2.PageTransformer {
        val isRtl = (requireContext().resources.configuration.layoutDirection
                == View.LAYOUT_DIRECTION_RTL)
        // The transformer is chosen once, from the layout direction at setup time.
        return if (isRtl) RtlPageTransformer() else LtrPageTransformer()
    }

    private fun setupStories() {
        // onPrev is left empty; going back happens only through the left-edge tap.
        binding.storiesProgress.setStoriesListener(object : StoriesProgressView.StoriesListener {
            override fun onNext() {
                moveToNextPage()
            }

            override fun onPrev() {
            }

            override fun onComplete() {
                close()
            }
        });
    }

    private fun setupPager() {
        binding.viewPager.apply {
            // ViewPager2's first child is its inner RecyclerView, which is the view that receives
            // the touches.
            val child = getChildAt(0)
            child?.setOnTouchListener(touchListener)
            registerOnPageChangeCallback(pageChangeListener)
            setPageTransformer(createPageTransformer());
        }
    }

    override fun showReview(userReview: UserYearReview) {
        binding.apply {
            // The story count equals the number of sections, so each progress segment maps to one
            // page.
            val sections: List<UserBrivoNoView.ReviewSection> =
                ReviewSectionMapper.map(userReview)

            // Настройка адаптера
            storiesProgress.setStoriesCount(sections.size)
            storiesProgress.setStoryDuration(10000)
            adapter = ReviewPagerAdapter(this@UserBrivoNoFragment, sections, userReview)

            viewPager.adapter = adapter
        }
    }

    override fun close() {
        // When embedded in a stories host, closing hands control back to it rather than popping
        // the router: it moves on to the next story, or closes after the last.
        val storiesHost = this.parentFragment as? BannerFragment.StoriesHost
        if (storiesHost != null) {
            storiesHost.onStoriesNext()
            return
        }
        getMainRouter().exit()
    }

    /**
     * Переход на следующую страницу
     */
    private fun moveToNextPage(smooth: Boolean = true) {
        // Going past the last page is ignored. For example, with 5 pages and page 4 current, 5 is
        // not below 5 and nothing happens.
        val nextItem = binding.viewPager.currentItem + 1;
        val count = binding.viewPager.adapter?.itemCount ?: 0
        if (nextItem < count) {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, smooth);
        };
    }

    private fun moveToPreviousPage(smooth: Boolean) {
        // max clamps the target at 0, so calling this on the first page keeps it there.
        binding.viewPager.setCurrentItem(
            max(
                0,
                binding.viewPager.currentItem - 1
            ), smooth
        );
    }

    fun copyPromocode(promocode: String) {
        // Копируем промокод в буфер обмена
        val clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text is copied as plain text with the label "Promocode".
        val clip = ClipData.newPlainText("Promocode", promocode);
        clipboard.setPrimaryClip(clip);
    }

    override fun onSectionSelected(type: UserBrivoNoView.ReviewSection) {
        // MAIN advances one page, REWARD delegates to the presenter, and any other section is
        // ignored.
        when (type) {
            UserBrivoNoView.ReviewSection.MAIN -> {
                moveToNextPage(true);
            }
            UserBrivoNoView.ReviewSection.REWARD ->
                presenter.openReviewUrl()

            else -> {}
        }
    }

    fun resetToFirstPage() {
        // The jump has no animation, and the progress bar is set directly, which also covers the
        // case where the pager is already on page 0.
        binding.viewPager.setCurrentItem(0, false)
        binding.storiesProgress.setCurrentStory(0)
    }

}
