/*
 * Bottom sheet where a user rates a finished order. It shows the order's products, a star bar for
 * the overall score, checkable detail reasons, a feedback field and a contact switch, and forwards
 * each user action to RatingOrderRedesignPresenter. The presenter loads the order and fills the
 * screen through the view methods showProducts, showOrder, showDetailsScores and
 * setContentVisible. Picking stars runs applyScore, which picks positive or negative detail items
 * and enables submit. A successful submit ends in finishWithResult, which posts the order id as a
 * fragment result and dismisses the sheet.
 */
package ru.obterel.android.feature.order.rating

import ui.adapters.CheckableAdapter
import ui.adapters.RatingAdapter
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import ui.base.FullHeightBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di3.ScreensInjector
import app.ui.KeyboardInsetListener
import app.ui.setKeyboardInsetListener
import app.ui.show
import app.cart.format.DateFormatter
import app.shop.Order
import app.shop.Order.CheckableItem
import app.shop.Order.Tips
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import products.Product
import ratingview.RatingOrderRedesignView
import ru.velrovio.sdk.VelroVioSDK
import ru.velrovio.sdk.TipsConfiguration
import ru.velrovio.sdk.TipsData
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentOrderRatingRedesignBinding
import ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsDialog
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt

class RatingOrderRedesignFragment : FullHeightBottomSheet(), RatingOrderRedesignView {

    @Inject
    lateinit var router: Router

    @Inject
    @InjectPresenter
    lateinit var presenter: RatingOrderRedesignPresenter

    /**
     * Both adapters are lazy and hold presenter method references, so they must first be touched
     * after onCreate has injected the presenter; setupViews does this in onViewCreated. Dish score
     * changes go to changeDishScore and detail toggles go to changeDetailsScore.
     */
    private val dishesAdapter by lazy { createDishesAdapter() }
    private val detailsAdapter by lazy { createDetailsAdapter() }

    override fun getTopGapDp(): Int = 22

    private val binding: FragmentOrderRatingRedesignBinding by viewBinding(FragmentOrderRatingRedesignBinding::bind)

    override fun getLayoutResId(): Int? =
        R.layout.fragment_order_rating_redesign

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the base class's onCreate so that the lateinit presenter is set
        // before anything can reach providePresenter, which returns that field and would throw if
        // it were read before injection.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFeedbackScroll()
        setupViews()
    }

    fun setupFeedbackScroll() {
        // Scrolls the content by the keyboard height so the feedback input stays visible
        binding.inputAdditionalFeedback.setKeyboardInsetListener(object : KeyboardInsetListener {
            override fun onKeyboardHeightChanged(height: Int) {
                binding.root.scrollY += height
            }
        })
    }

    private fun setupViews() {
        binding.run {
            firstRecycler.adapter = detailsAdapter
            recyclerProducts.adapter = dishesAdapter

            setupContactSwitch()

            // Each text change overwrites the presenter's feedback; the text is trimmed only when
            // the request is built.
            inputAdditionalFeedback.setOnTextChanged { text: CharSequence? -> onFeedbackChanged(text) }

            firstButton.setOnClickListener { onSubmitClicked() }
            secondButton.setOnClickListener { onTipsClicked() }
        }
    }

    private fun onTipsClicked() {
        presenter.openVelroVio()
    }

    private fun onFeedbackChanged(text: CharSequence?) {
        presenter.setFeedback(text.toString())
    }

    private fun onSubmitClicked() {
        presenter.onSubmitClicked()
    }

    /**
     * Joins the localized order-number title and the localized date text with one space; showOrder
     * uses only its plain string form for the toolbar subtitle.
     */
    private fun buildTitle(orderId: String, date: Date, format: String?): SpannedString {
        val spannable = SpannableStringBuilder()
        spannable.append(getString(R.string.rating_order_title, orderId))
        spannable.append(" ")
        spannable.append(getString(R.string.details_order_text, formatDate(date, format)))
        return SpannedString(spannable)
    }

    private fun formatDate(date: Date, dateFormat: String?): String {
        return DateFormatter.format(
            DateFormatter.Format.DATE_DAY_FULL_MONTH_YEAR,
            date,
            dateFormat
        )
    }

    /**
     * The presenter calls this after a successful load. A null date leaves the subtitle as it is.
     * Null tips hide the courier tips block, which matches the presenter's openVelroVio doing
     * nothing without tips.
     */
    override fun showOrder(order: Order) {
        order.date?.let {
            binding.run {
                toolbar.subtitleText = buildTitle(order.httpOrderNumber, it, order.dateFormat).toString()
            }
        }
        binding.courierRateAndTipsLayout.visibility = if (order.tips == null) View.GONE else View.VISIBLE
        setupRatingBar()
    }

    private fun setupRatingBar() {
        binding.run {
            // The listener is attached before the preset value is assigned, so an assignment that
            // changes the value goes through applyScore just like a user pick.
            ratingScoreOrder.setOnRatingBarChangeListener { _, rating, _ -> onCourierRatingChanged(rating) }
            val args = requireArguments()
            val rating = args.getFloat(EXTRA_ORDER_RATING, 0f)
            // Setting the bar to its current value fires no change listener, so a nonzero rating is
            // applied directly to still show feedback text and enable submit. A rating of 0f is
            // left unapplied until the user picks stars.
            if (ratingScoreOrder.rating == rating) {
                if (rating > 0f) applyScore(rating)
            } else {
                ratingScoreOrder.rating = rating
            }
        }
    }

    private fun onCourierRatingChanged(rating: Float) {
        applyScore(rating)
    }

    /**
     * Example: a bar value of 4.5 rounds to 5 and shows the positive text and details, while 4.4
     * rounds to 4 and shows the negative ones. Details are swapped first, then the rounded score
     * is stored for submission.
     */
    private fun applyScore(rating: Float) {
        binding.run {
            val score = rating.roundToInt()

            if (score < 5) showNegativeFeedback() else showPositiveFeedback()

            presenter.setScore(score)

            firstButton.isEnabled = true
            containerAdditionalRating.show()
        }
    }

    override fun showProducts(products: List<Product>) {
        dishesAdapter.submitList(products)
    }

    /**
     * Besides setting the text, this asks the presenter to push only the negative-type detail
     * items into detailsAdapter.
     */
    private fun showNegativeFeedback() {
        binding.run {
            infoText.text = getText(R.string.negative_rating_text)
        }
        presenter.showNegativeDetails()
    }

    private fun showPositiveFeedback() {
        binding.run {
            infoText.text = getText(R.string.positive_rating_text)
        }
        presenter.showPositiveDetails()
    }

    override fun showDetailsScores(scores: List<CheckableItem>) {
        detailsAdapter.submitList(scores)
    }

    override fun showComponentsDialog(componentsParentTitle: String, components: ArrayList<Product>) {
        RatingOrderProductComponentsDialog
            .newInstance(componentsParentTitle, components)
            .show(parentFragmentManager, "androidx.multidex.rating_order_components")
    }

    override fun setLoading(isLoading: Boolean) {
        binding.firstButton.setLoading(isLoading)
    }

    /**
     * The presenter passes true while the order loads and false once it arrives. True hides the
     * rating bar, product list and contact controls, shows the included header and puts the submit
     * button into its loading state; false reverses all of these.
     */
    override fun setContentVisible(isVisible: Boolean) {
        binding.run {
            ratingScoreOrder.visibility = if (isVisible) View.GONE else View.VISIBLE
            tvProductsTitle.visibility = if (isVisible) View.GONE else View.VISIBLE
            recyclerProducts.visibility = if (isVisible) View.GONE else View.VISIBLE
            switchContact.visibility = if (isVisible) View.GONE else View.VISIBLE
            titleContact.visibility = if (isVisible) View.GONE else View.VISIBLE
            includedHeader.root.visibility = if (isVisible) View.VISIBLE else View.GONE
            firstButton.setLoading(isVisible)
        }
    }

    private fun setupContactSwitch() {
        binding.run {
            switchContact.setOnCheckedChangeListener { _, isChecked ->
                onContactSwitchChanged(isChecked)
            }
        }
    }

    /**
     * The choice is stored in the presenter and sent as the feedback flag of the rating request.
     * The title turns gray when checked and green when unchecked.
     */
    private fun onContactSwitchChanged(isChecked: Boolean) {
        presenter.setContactAllowed(isChecked)
        if (isChecked) {
            binding.titleContact.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_9b9e9f))
        } else {
            binding.titleContact.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_00bc7f))
        }
    }

    /**
     * Starts the VelroVio tips flow from the merchant id, title and user id of the order's tips,
     * with CHECKOUT_TIPS_CODE as the request code. The cast throws if the host activity is not an
     * AppCompatActivity.
     */
    override fun openVelroVio(velroVioInfo: Tips) {
        val tipsData = TipsData(
            velroVioInfo.merchantId,
            velroVioInfo.title,
            velroVioInfo.userId
        )
        VelroVioSDK.getInstance().start(
            TipsConfiguration(tipsData, false),
            requireActivity() as AppCompatActivity,
            CHECKOUT_TIPS_CODE,
        )
    }

    private fun createDishesAdapter(): RatingAdapter =
        RatingAdapter(presenter::changeDishScore)
    private fun createDetailsAdapter(): CheckableAdapter =
        CheckableAdapter(presenter::changeDetailsScore)

    /**
     * The presenter calls this only after the rating request succeeds. It posts the order id under
     * RESULT_KEY to listeners of REQUEST_KEY, shows the sent message, then closes the sheet.
     */
    override fun finishWithResult(orderId: Int) {
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(RESULT_KEY to orderId)
        )
        showMessage(R.string.sent)
        dismiss()
    }

    @ProvidePresenter
    fun providePresenter(): RatingOrderRedesignPresenter {
        arguments?.let { presenter.setOrderId(it.getInt(ORDER_ID)) }
        return presenter
    }

    companion object Factory {

        private const val REQUEST_KEY = "RatingOrderRedesign_request_key"
        private const val RESULT_KEY = "RatingOrderRedesign_result_key"

        private const val ORDER_ID = "androidx.multidex.rating.order.id"
        private const val EXTRA_ORDER_RATING = "androidx.multidex.rating.value"

        private const val CHECKOUT_TIPS_CODE = 999

        /**
         * The default rating of 0f leaves the bar unapplied, so the user must pick stars before
         * submitting.
         */
        fun create(orderId: Int, rating: Float = 0f) = RatingOrderRedesignFragment().apply {
            arguments = bundleOf(
                ORDER_ID to orderId,
                EXTRA_ORDER_RATING to rating
            )
        }
    }
}
