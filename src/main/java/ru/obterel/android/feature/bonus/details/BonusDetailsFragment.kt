/*
 * Shows the user's bonus card: the balance, the card code image, the current status level and
 * progress toward that level's maxSum, with a shimmer placeholder until data arrives. The Moxy
 * presenter drives it through the CatalogView callbacks. showCategoryPage binds card and program
 * data and ends the loading state, showTagResult loads the code image, and showFatalError toggles
 * a Compose network-error component whose retry calls reload. The boolean fragment argument is
 * forwarded to presenter.loadUserInfo, and throttled clicks on the info bubble reach the
 * presenter, which answers through scrollToPosition to open the program dialog.
 */
package ru.obterel.android.feature.bonus.details

import app.bonus.ui.BonusAdapter
import android.os.Bundle
import android.text.SpannedString
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.LinearLayoutManager
import app.di3.ScreensInjector
import app.feature.connection.NetworkConnectionComponent
import app.feature.connection.NetworkConnectionContract
import app.shop.BonusProgram
import app.shop.User.BonusCard
import app.ui.SnackbarHelper
import app.ui.hide
import app.ui.makeInvisible
import app.ui.setGradientBackground
import app.ui.show
import app.bonus.BonusCardCodeProvider
import catalog.view.CatalogView
import dev.chrisbanes.insetter.applyInsetter
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.roundToInt
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentBonusDetailsBinding
import ru.obterel.android.feature.bonus.details.dialog.BonusProgramInfoDialog
import span.CustomTypefaceSpan
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.decor.EdgeSpacingDecoration
import app.cart.format.ImageLoader
import app.cart.format.load
import app.cart.format.PriceFormatter

class BonusDetailsFragment : BaseFragment2(), CatalogView {

    override fun getLayoutResId(): Int {
        return R.layout.product_list_screen
    }

    /**
     * Bound through the fragment's root view, so it is usable only while that view exists, from
     * onViewCreated on.
     */
    private val binding by viewBinding(FragmentBonusDetailsBinding::bind)

    /**
     * Created once per fragment instance, so it outlives a recreated view and is reattached in
     * setupRecycler.
     */
    private val adapter by lazy {
        BonusAdapter()
    }

    /**
     * Both Dagger-injected and declared to Moxy, and providePresenter hands Moxy this injected
     * instance instead of building a new one.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: BonusDetailsPresenter

    /**
     * Assigned in initComposableComponents during onViewCreated, so showFatalError may only be
     * called after the view is created.
     */
    private lateinit var componentNetworkConnection: NetworkConnectionContract

    @ProvidePresenter
    fun providePresenter(): BonusDetailsPresenter {
        // The ?.let only skips a null arguments bundle. If the bundle exists without the key,
        // getBoolean yields false and loadUserInfo(false) does nothing.
        arguments?.getBoolean("ru.goulash.yoyu.ARG_BONUS_DETAILS")?.let {
            presenter.loadUserInfo(it)
        }
        return presenter
    }

    @Inject
    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields already exist when the base
        // class's creation logic runs.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content stays invisible behind the shimmer until showCategoryPage calls
        // setLoadingState(false).
        setLoadingState(true)
        initComposableComponents()
        // The root gets bottom padding for the navigation bar and the toolbar gets top padding for
        // the status bar.
        binding.parentLayout.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.card.setGradientBackground()
        binding.toolbar.setOnClickListener { router.exit() }
        // One shared listener instance, so clicks within 1 000 ms of the last handled one are
        // dropped.
        binding.bubbleInfo.setOnClickListener(ThrottledClickListener(1_000, this))
        setupRecycler()
    }

    private fun setupRecycler() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BonusDetailsFragment.adapter
            addItemDecoration(
                EdgeSpacingDecoration(
                    bottomSpacing = resources.getDimensionPixelOffset(R.dimen.spaceXS)
                )
            )
        }
    }

    override fun showCategoryPage(info: BonusCard, program: BonusProgram) {
        // The level is matched by title against the card's status, and no match gives null, which
        // hides the progress bar.
        val level = program.levels.firstOrNull {
            it.title == info.status
        }

        val currentUserSum = info.currentSum

        bindBonusInfo(info)
        bindStatus(info, program)
        bindProgress(currentUserSum, level?.maxSum)
        setLoadingState(false)
    }

    override fun showFatalError(error: Throwable?) {
        componentNetworkConnection.setErrorType(error)
        // A null error means success and hides the error component.
        binding.composeContainer.root.visibility =
            if (error == null) View.GONE else View.VISIBLE
    }

    override fun showProgress(progress: Int) {
        binding.bonusSecondRule.text = getString(R.string.bonus_program, progress, "₽")
        binding.bonusSecondRule.show()
    }

    override fun showMessage4(name: String) {
        val formatedMessage = getString(R.string.qr_code_bonus_user_name_message, name)
        SnackbarHelper.showSuccess(this, formatedMessage, 0)
    }

    override fun showTagResult(str: String?, typeCode: BonusCardCodeProvider.CardCodeRequest) {
        updateCodeImage(typeCode)
        // The image loader callbacks hold only a weak reference, so a view destroyed before
        // loading finishes is not kept alive. The first callback shows the image and the second
        // hides it.
        val weakRef = WeakReference(binding.codeImage)

        ImageLoader.load(
            binding.codeImage,
            str,
            {
                weakRef.get()?.show()
            },
            {
                weakRef.get()?.hide()
            }
        )
    }

    override fun scrollToPosition(bonusProgram: BonusProgram, limit: Int) {
        val dialog = BonusProgramInfoDialog.newInstance(bonusProgram, limit)
        // Added to childFragmentManager, so the dialog's lifecycle follows this fragment.
        dialog.show(childFragmentManager, "BonusProgramInfoDialog.TAG")
    }

    /**
     * Also used as the retry action of the network-error component.
     */
    fun reload() {
        presenter.loadBonusProgram()
    }

    private fun initComposableComponents() {
        componentNetworkConnection = NetworkConnectionComponent(
            componentContext = delegate,
            retryAction = {
                reload()
            },
            close = {
                binding.composeContainer.root.visibility = View.GONE
            }
        )

        binding.composeContainer.root.setContent {
            componentNetworkConnection.Content()
        }
    }

    private fun setLoadingState(isLoading: Boolean) {
        val container = binding.parentLayout
        val shimmer = binding.footerIncluded.layoutShimmer
        if (isLoading) {
            shimmer.startShimmer()
            container.makeInvisible()
        } else {
            shimmer.stopShimmer()
            shimmer.hide()
            container.show()
        }
    }

    /**
     * Builds "prefix value", with only the formatted sum drawn in the medium font.
     */
    private fun formatTillNextStatus(nextStatusSum: Float): SpannedString {
        val title = getString(R.string.next_status_prefix)
        val value = PriceFormatter.formatPrice(nextStatusSum)
        val font = ResourcesCompat.getFont(requireContext(), R.font.sfpro_trail_text_medium)

        return buildSpannedString {
            append(title)
            append(" ")
            inSpans(CustomTypefaceSpan(font)) {
                append(value)
            }
        }
    }

    /**
     * QR codes get no padding, barcodes get equal padding on all sides, and NOT_SELECTED hides the
     * image view.
     */
    private fun updateCodeImage(requestType: BonusCardCodeProvider.CardCodeRequest) = with(binding.codeImage) {
        when (requestType) {
            BonusCardCodeProvider.CardCodeRequest.QR_CODE -> setPadding(0, 0, 0, 0)

            BonusCardCodeProvider.CardCodeRequest.BAR_CODE -> {
                val padding = resources.getDimensionPixelOffset(R.dimen.bonus_barcode_spaceBase125)
                setPadding(padding, padding, padding, padding)
            }

            BonusCardCodeProvider.CardCodeRequest.NOT_SELECTED -> hide()
        }
    }

    private fun bindStatus(user: BonusCard, bonusProgram: BonusProgram) = with(binding) {
        val level = bonusProgram.levels.firstOrNull { it.title == user.status }
        // The level != null check matters: with no match and an empty levels list, both sides
        // would be null and compare equal.
        val isLastLevel = level == bonusProgram.levels.lastOrNull() && level != null
        val userCurrentSum = user.currentSum

        val maxSum = level?.maxSum

        // Example with maxSum 10000. At a current sum of 12000, statusCount shows the "top" text
        // with 10000, and tillNextStatus shows top_status if this is the last level, otherwise it
        // is hidden. At 4000, statusCount shows "4000 of 10000" and tillNextStatus shows
        // nextStatusSum.
        if (maxSum != null) {
            statusCount.text =
                if (userCurrentSum > maxSum)
                    getString(R.string.you_at_top, PriceFormatter.formatPrice(maxSum))
                else
                    getString(
                        R.string.sixth_level,
                        PriceFormatter.formatPrice(userCurrentSum),
                        PriceFormatter.formatPrice(maxSum)
                    )
            statusCount.show()

            if (isLastLevel) {
                tillNextStatus.text = getString(R.string.top_status)
                tillNextStatus.show()
            } else if (maxSum < userCurrentSum) {
                tillNextStatus.hide()
            } else {
                tillNextStatus.text = formatTillNextStatus(user.nextStatusSum)
                tillNextStatus.show()
            }

        } else {
            statusCount.hide()
            tillNextStatus.hide()
        }
    }

    private fun bindProgress(userCurrentSum: Float, maxSum: Float?) = with(binding) {
        if (maxSum != null) {
            // Values are rounded because ProgressBar takes ints. With maxSum 9999.6, max becomes
            // 10000. A current sum of 12000 clamps to 10000, and 2500.4 becomes 2500.
            val max = maxSum.roundToInt()
            progressBar.max = max
            progressBar.progress =
                if (userCurrentSum > maxSum) max else userCurrentSum.roundToInt()
            progressBar.show()
        } else {
            progressBar.hide()
        }
    }

    private fun bindBonusInfo(user: BonusCard) = with(binding) {
        // The bonus count arrives as a string, and null or non-numeric text shows as 0.
        itemCountText.text = PriceFormatter.formatBonuses(user.bonuses?.toIntOrNull() ?: 0)
        subtitleText.text = user.code
        // toInt truncates the percent, so 5.9 is shown as "5".
        emptyText.text = getString(R.string.program_action_description, user.percent.toInt().toString())
    }

    // Ignores clicks that come sooner than [delay] ms after the last handled one.
    class ThrottledClickListener(
        private val delay: Long,
        private val action: BonusDetailsFragment,
    ) : View.OnClickListener {

        /**
         * Starting at 0 lets the first click through, and the strict > means a click exactly 1 000
         * ms later is still ignored.
         */
        private var lastClickTime = 0L

        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > delay) {
                lastClickTime = now
                action.presenter.onBonusInfoClick()
            }
        }
    }

    companion object {

        /**
         * The flag is stored under the key that providePresenter reads back.
         */
        fun newInstance(arg: Boolean): BonusDetailsFragment {
            return BonusDetailsFragment()
                .apply {
                    arguments = bundleOf("ru.goulash.yoyu.ARG_BONUS_DETAILS" to arg)
                }
        }
    }
}
