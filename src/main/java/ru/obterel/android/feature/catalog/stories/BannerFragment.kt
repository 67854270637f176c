/*
 * Shows one page of banner stories: a full-screen image with a segmented progress bar, tap zones
 * for moving between stories and an action button for the current banner. The injected presenter
 * drives the screen through the BannerView callbacks: it sets the header, renders each banner with
 * its load status, asks for image prefetching and picks a navigation target. User input flows back
 * to the presenter from the image's touch listener, the progress bar's listener and the buttons.
 * Prefetching reports a LOADING, FAILED or SUCCESS status per image to the presenter, which then
 * renders again. Moving to another page or closing goes through the parent fragment, when it
 * implements StoriesHost.
 */
package ru.obterel.android.feature.catalog.stories

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import model.banner.BannerModel
import model.banner.BannerModel.DestinationType
import model.banner.RequestState
import ui.base.BaseFragment2 as BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.feature.connection.NetworkConnectionComponent
import app.feature.connection.NetworkConnectionContract
import databinding.FragmentBannerBinding
import dev.chrisbanes.insetter.applyInsetter
import app.di3.BannerInjector
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import catalog.promo.PromoView as BannerView
import com.github.terrakok.cicerone.Router
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.view.component.stories.StoriesProgressView
import com.bumptech.glide.Glide as GlideApp
import app.main.withMainTabs as withMainFragment
import java.util.Date
import javax.inject.Inject

class BannerFragment : BaseFragment(), BannerView {

    /**
     * Bound to the fragment's view, so it can only be used between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentBannerBinding::bind)

    @Inject
    lateinit var appRouter: Router

    @Inject
    @InjectPresenter
    lateinit var presenter: BannerNewPresenter

    /**
     * Stays null when the parent fragment does not implement StoriesHost; moving to the previous
     * or next page and closing then do nothing.
     */
    private var host: StoriesHost? = null

    private lateinit var componentNetworkConnection: NetworkConnectionContract

    companion object {

        /**
         * The value is stored under "arg_page_id", which providePresenter reads back.
         */
        fun newInstance(cityId: Int): BannerFragment {
            val fragment = BannerFragment()
            val bundle = Bundle()
            bundle.putInt("arg_page_id", cityId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Implemented by the parent fragment, which switches between pages of stories and closes them.
     */
    interface StoriesHost {
        fun onStoriesNext()
        fun onStoriesPrevious()
        fun close()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {

        // A short tap without movement switches stories, any other touch only pauses them
        binding.thumbnailImage.setOnTouchListener(object : View.OnTouchListener {

            // Null until the first ACTION_DOWN; an ACTION_UP before that counts from 0, so the
            // elapsed time is far over one second and the tap is ignored.
            private var pressTime: Long? = null
            private var downX: Float = -1f
            private var downY: Float = -1f

            // Allowed drift in pixels on each axis; with a down at x=200, an up at 249 still
            // counts as a tap, but 250 does not, because the checks are strict.
            private val thresholdPx: Int = 50

            override fun onTouch(v: View, event: MotionEvent): Boolean = when (event.action) {

                MotionEvent.ACTION_DOWN -> {
                    pressTime = Date().time
                    downX = event.x
                    downY = event.y
                    binding.storiesProgress.pause()
                    true
                }

                MotionEvent.ACTION_UP -> {

                    val isTouchStable: Boolean =
                        downX + thresholdPx > event.x && downX - thresholdPx < event.x
                    val isTouchStableHeight: Boolean =
                        downY + thresholdPx > event.y && downY - thresholdPx < event.y

                    // A tap needs both axes inside the threshold and less than 1000 ms held; a
                    // 1200 ms hold only resumes the paused progress on release.
                    if (
                        isTouchStable &&
                        isTouchStableHeight &&
                        (Date().time - (pressTime ?: 0L)) < 1000L
                    ) {
                        // The tap position is taken from the down event, not the up event.
                        if (checkTouchInEndHalf(downX)) {
                            presenter.onNextClicked()
                        } else {
                            presenter.onPreviousClicked()
                        }

                    } else {
                        binding.storiesProgress.resume()
                    }
                    true
                }

                // Returns false, so the view's own touch handling still gets move events.
                MotionEvent.ACTION_MOVE -> {
                    binding.storiesProgress.pause()
                    false
                }

                else -> true
            }
        })

    }

    /**
     * Compares against half the screen width, not the view width, using integer division: with
     * 1080 px, x=600 is the end half in LTR but the start half in RTL.
     */
    private fun checkTouchInEndHalf(downX: Float): Boolean {
        return if (binding.root.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            downX < (resources.displayMetrics.widthPixels / 2)
        } else {
            downX > (resources.displayMetrics.widthPixels / 2)
        }
    }

    /**
     * Must run before renderBanner or showConnectionError touch the lateinit component; the first
     * callback reloads banners and the second hides the error overlay.
     */
    private fun initComposableComponents() {
        componentNetworkConnection = NetworkConnectionComponent(
            delegate,
            { retry() },
            { hideNetworkError() }
        )
        binding.includedProgress.root.setContent {
            componentNetworkConnection.Content()
        }
    }

    /**
     * Pads the progress bar below the status bar and the action button above the navigation bar.
     */
    private fun applyInsets() {
        binding.storiesProgressLayout.applyInsetter {
            type(statusBars = true) {
                padding(top = true)
            }
        }
        binding.btnAbout.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }
    }

    private fun hideNetworkError() {
        binding.includedProgress.root.visibility = View.GONE
    }

    fun retry() {
        presenter.loadBanners()
    }

    fun pauseStories() {
        binding.storiesProgress.pause()
    }

    @ProvidePresenter
    fun providePresenter(): BannerNewPresenter {
        // A missing argument falls back to Int.MIN_VALUE. The method reads the injected field, so
        // injection in onCreate must come first.
        val pageId = requireArguments().getInt("arg_page_id", Int.MIN_VALUE)
        presenter.setPageId(pageId)
        return presenter
    }

    override fun navigateToBonusCard() {
        // Leaves the stories screen before pushing the new one, so the new screen takes its place.
        appRouter.exit()
        appRouter.navigateTo(Screens.featureScreen(false))
    }

    fun resumeStories() {
        binding.storiesProgress.resume()
    }

    /**
     * currentIndex is not used here; every story gets a fixed 10-second duration.
     */
    override fun renderHeader(currentIndex: Int, banners: List<BannerModel>) {
        binding.storiesProgress.setStoriesCount(banners.size)
        binding.storiesProgress.setStoryDuration(10000L)
    }

    override fun renderBanner(banner: BannerModel, storyIndex: Int, status: RequestState.Status) {

        // The color comes as "#RRGGBB"; subtracting 0x1000000 yields an opaque ARGB value
        banner.color?.let { color ->
            val colorValue = color.substring(1)
            // Example: "#FF0000" gives 0xFF0000 = 16711680; 16711680 - 16777216 = -65536, which is
            // 0xFFFF0000 as an Int, opaque red.
            val colorInt = (colorValue.toInt(16)) - 0x1000000
            binding.thumbnailImage.setBackgroundColor(colorInt)
        }

        // The external-link icon is shown only for PAGE banners, which open an outside activity.
        val icon = if (banner.destinationType == DestinationType.PAGE) {
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_external_small,
            )
        } else {
            null
        }

        binding.btnAbout.setEndIconViewDrawable(icon)
        binding.btnAbout.setOnClickListener {
            presenter.openCurrentBanner()
        }

        // Clears both indicators first, so only the one for the current status stays visible.
        showLoading(false)
        showConnectionError(null)

        // LOADING and FAILED pause the progress. SUCCESS moves the progress to storyIndex and
        // loads the image but does not resume it.
        when (status) {
            RequestState.Status.LOADING -> {
                showLoading(true)
                binding.storiesProgress.pause()
            }

            RequestState.Status.FAILED -> {
                showConnectionError(Exception("BannerFragment:render banner failed"))
                binding.storiesProgress.pause()
            }

            RequestState.Status.SUCCESS -> {
                binding.storiesProgress.setCurrentStory(storyIndex)
                banner.imageUrl?.let { url ->
                    GlideApp.with(binding.thumbnailImage)
                        .load(url)
                        .let { if (banner.bannerType == "contain") it.fitCenter() else it.centerCrop() }
                        .into(binding.thumbnailImage)
                }
            }
        }

        // UNDEFINED banners have no action, so the button is hidden.
        binding.btnAbout.visibility = if (banner.destinationType == DestinationType.UNDEFINED)
            View.GONE else View.VISIBLE
    }

    override fun navigateToRegistryBonusCard() {
        appRouter.exit()
        withMainFragment {
            // Registered before the registration screen opens. When that screen sends a result
            // under this key, the feature screen opened with true replaces the current one.
            getDiComponent().setResultListener("REQUEST_KEY_REGISTRATION_BONUS") {
                getDiComponent().replaceScreen(Screens.featureScreen(true))
            }
        }
        appRouter.navigateTo(Screens.registrationBonusScreen())
    }

    override fun close() {
        host?.close()
    }

    fun restartFirstStory() {
        presenter.setCurrentIndex(0)
    }

    override fun navigateToAction(banner: BannerModel) {
        // UNDEFINED returns early; any other type not matched below falls into the empty else
        // branch.
        if (banner.destinationType == DestinationType.UNDEFINED) return

        when (banner.destinationType) {
            DestinationType.PAGE -> {
                val url = banner.url
                // A null or blank URL opens nothing.
                if (url.isNullOrBlank()) return
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .apply {
                        // The browser activity stays out of history and opens as its own document
                        // in a separate task.
                        addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY
                                    or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        )
                    }
                    .also { intent ->
                        requireContext().startActivity(intent)
                    }
            }

            DestinationType.CATEGORY -> {
                // Resets the navigation stack to the main tabs with a category or product action.
                appRouter.newRootScreen(
                    Screens.mainTabsScreen(
                        action = MainActivity.NavigationAction.SHOW_CATEGORY,
                        productCategoryId = banner.categoryId
                    )
                )
            }

            DestinationType.PRODUCT -> {
                appRouter.newRootScreen(
                    Screens.mainTabsScreen(
                        action = MainActivity.NavigationAction.SHOW_PRODUCT,
                        productCategoryId = banner.categoryId,
                        productId = banner.productId
                    )
                )
            }

            DestinationType.BONUS_CARD -> {
                // The bonus card case is handed back to the presenter instead of navigating here.
                presenter.onBannerActionClicked()
            }

            else -> {
                // do nothing
            }
        }
    }

    override fun showLoading(progress: Boolean) {
        // The loading state uses the footer include, while errors use the progress include.
        binding.includedFooter.root.visibility = if (progress) View.VISIBLE else View.GONE
    }

    override fun showConnectionError(error: Throwable?) {
        // A null error clears the component's error type and hides the overlay.
        componentNetworkConnection.setErrorType(error)
        binding.includedProgress.root.visibility = if (error != null) View.VISIBLE else View.GONE
    }

    override fun navigateToLogin() {
        appRouter.exit()
        appRouter.navigateTo(
            Screens.pageScreen(
                "login_from_banners",
                true,
                false,
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter field is set before
        // providePresenter returns it.
        requireComponent(BannerInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)

        host = parentFragment as? StoriesHost
    }

    override fun onDestroyView() {
        // Clears the progress bar while the binding is still valid, before super destroys the
        // view.
        binding.storiesProgress.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.menuButton.setOnClickListener {
            presenter.closeScreen()
        }

        // onPrev is ignored; a finished story and a skip forward are reported to the presenter as
        // separate events.
        binding.storiesProgress.setStoriesListener(
            object : StoriesProgressView.StoriesListener {
                override fun onPrev() { }

                override fun onComplete() {
                    presenter.moveViewToNext()
                }

                override fun onNext() { presenter.onSwipeNext() }
            }
        )

        // Creates the network component before any render call can reach it.
        initComposableComponents()
        setupTouchListener()

        applyInsets()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_banner

    override fun navigateToPrevPromo() {
        host?.onStoriesPrevious()
    }

    override fun navigateToNextPromo() {
        host?.onStoriesNext()
    }

    override fun prefetchImages(banners: List<BannerModel>) {
        // Deduplicates URLs within one call: if two banners share a URL, only the first gets
        // status updates and a preload.
        val imagesPreloaded = mutableSetOf<String>()
        banners.forEach { banner ->
            val url = banner.imageUrl
            if (url !== null && url.isNotBlank()) {
                url.let { imageUrl ->
                    if (imageUrl in imagesPreloaded) return@forEach
                    imagesPreloaded += imageUrl

                    // Each URL is marked LOADING before its request starts, then FAILED or SUCCESS
                    // from the listener.
                    presenter.updateBannerStatus(banner.id, imageUrl, RequestState.Status.LOADING)

                    GlideApp.with(requireContext())
                        .load(imageUrl)
                        .listener(object : RequestListener<Drawable> {

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                presenter.updateBannerStatus(
                                    banner.id,
                                    imageUrl,
                                    RequestState.Status.FAILED,
                                )
                                // Returning false lets Glide finish its own failure handling after
                                // the status is reported.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                presenter.updateBannerStatus(
                                    banner.id,
                                    imageUrl,
                                    RequestState.Status.SUCCESS,
                                )
                                // Returning false lets Glide keep the normal resource delivery.
                                return false
                            }
                        })
                        .preload(binding.thumbnailImage.width, binding.thumbnailImage.height)
                }
            }
        }
    }
}
