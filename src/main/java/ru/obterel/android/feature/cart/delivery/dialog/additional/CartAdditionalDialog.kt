/*
 * A bottom sheet listing additional products that can be added or skipped, which reports
 * completion through a fragment result. The list adapter forwards update and remove events, with
 * position and data, to the presenter. The presenter sends back the product list, button state,
 * progress and delivery cost through the view methods. The launch argument picks one of two
 * toolbars, and only the forced one gets a title listing groups with nothing chosen.
 * closeAsHandled posts a success result under isAdditional; the third button dismisses without
 * posting one.
 */
package ru.obterel.android.feature.cart.delivery.dialog.additional

import com.google.android.material.divider.MaterialDividerItemDecoration
import cart.delivery.additional.AdditionalItemsAdapter
import cart.delivery.additional.AdditionalItemsView
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.di3.ScreensInjector
import app.ui.show
import app.cart.format.PriceFormatter
import checkout.models.AdditionalProductsModel
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentCartAdditionalBinding
import ui.base.FullHeightBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Диалог с дополнительными товарами, с возможностью добавить или не добавлять
 * */
class CartAdditionalDialog : FullHeightBottomSheet(), AdditionalItemsView {

    private val binding by viewBinding(FragmentCartAdditionalBinding::bind)
    /**
     * Used only by getTopGapDp, as the sheet's top gap in dp.
     */
    private val elevation = 16

    override fun getTopGapDp(): Int = elevation

    /**
     * Created on first access through adapter. Each adapter event goes to the presenter with the
     * item's position and data.
     */
    private val adapterLazy = lazy {
        AdditionalItemsAdapter { event ->
            when (event) {
                is AdditionalEvent.Update ->
                    presenter.updateProduct(event.position, event.data)
                is AdditionalEvent.Remove ->
                    presenter.removeProduct(event.position, event.data)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: CartDeliveryAdditionalPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens only when a ScreensInjector component is reachable, and before the
        // base onCreate so providePresenter can return the injected instance.
        if (hasComponent(ScreensInjector::class.java)) {
            requireComponent(ScreensInjector::class.java).inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // true shows the forced toolbar, whose title showProducts fills in; false shows the user
        // toolbar and leaves the title alone.
        if (requireArguments().getBoolean(ARGUMENT_IS_PREVIOUSLY_OPENED)) {
            showForcedToolbar()
        } else {
            showUserToolbar()
        }
        setupListeners()
        setupRecycler()
    }

    @LayoutRes
    override fun getLayoutResId() = R.layout.fragment_cart_additional

    override fun showProducts(items: List<AdditionalProductsModel>) {
        adapter.submitList(items)
        // Here the forced toolbar's visibility stands in for the launch argument.
        if (binding.toolbarForced.isVisible) {
            updateItemsText(items)
        }
    }

    private fun updateItemsText(products: List<AdditionalProductsModel>) {
        val titleText = binding.titleText
        // The title is written only while it is blank, so later list updates do not rename it.
        // Example: a group Sauces with all counts 0 and a group Drinks with one count of 2 insert
        // only the quoted Sauces. If every group has some count above zero, the inserted text is
        // empty.
        if (titleText.text == null || titleText.text!!.isBlank()) {
            titleText.text = getString(
                R.string.cart_delivery_dialog_additional_title,
                products
                    .filter { it.products.none { it.count > 0 } }
                    .joinToString(", ") { "\"${it.title}\"" }
            )
        }
    }

    override fun setSecondButtonEnabled(enabled: Boolean) {
        binding.secondButton.isEnabled = enabled
    }

    override fun closeAsHandled() {
        // Posts a result with the success flag set to true before closing.
        setFragmentResult(isAdditional, bundleOf(isSuccessAdditional to true))
        dismiss()
    }

    override fun showProgress(isLoading: Boolean) {
        binding.firstButton.setLoading(isLoading)
    }

    override fun showDeliveryCost(cost: Float) {
        // A positive cost appends the formatted price to the label; zero or a negative cost shows
        // the label alone.
        if (cost > 0) binding.firstButton.setText("${getString(R.string.cart_delivery_last_step)} ${PriceFormatter.format(cost)}")
        else binding.firstButton.setText("${getString(R.string.cart_delivery_last_step)}")
    }

    private fun setupRecycler() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(createItemDecoration())
    }

    private fun showForcedToolbar() {
        binding.toolbarForced.show()
    }

    private fun showUserToolbar() {
        binding.toolbarUser.show()
    }

    private fun createItemDecoration() = MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
        // Thickness is the screen density truncated to whole pixels, roughly one dp: density 2.75
        // gives 2 px.
        setDividerThickness(resources.displayMetrics.density.toInt())
        // No divider is drawn below the last row.
        setLastItemDecorated(false)
        setDividerColorResource(requireContext(), 2131034973)
    }

    private fun setupListeners() {
        binding.firstButton.setOnClickListener { presenter.onSubmitClick() }
        // Closes without a fragment result, so the host gets no success flag.
        binding.thirdButton.setOnClickListener { dismiss() }
        binding.secondButton.setOnClickListener { presenter.onSecondButtonClick() }
        binding.scrollView.setOnScrollChangeListener(createScrollListener())
    }

    // Raises the bottom card while the content is scrolled away from the top
    private fun createScrollListener() = object : NestedScrollView.OnScrollChangeListener {
        private val maxElevation = 24f
        // A single animator from 0 to maxElevation, built on first use. start plays it forward and
        // reverse plays it back to 0, and each frame writes the card elevation.
        private val animator: ValueAnimator by lazy {
            ValueAnimator
                .ofFloat(0f, maxElevation)
                .apply {
                    duration = 50
                    interpolator = DecelerateInterpolator()
                    addUpdateListener {
                        binding.bottomCard.cardElevation = it.animatedValue as Float
                    }
                }
        }

        override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // Only crossings of the top edge act: leaving scrollY 0 raises the card and returning
            // to 0 lowers it. The exact-value checks skip a crossing that comes mid-animation; for
            // example, returning to the top while the elevation is 12f does nothing.
            if (oldScrollY == 0 && scrollY > 0) {
                if (binding.bottomCard.cardElevation == 0f) {
                    animator.start()
                }
            } else if (oldScrollY > 0 && scrollY == 0) {
                if (binding.bottomCard.cardElevation == maxElevation) {
                    animator.reverse()
                }
            }
        }
    }

    private val adapter get() = adapterLazy.value

    @ProvidePresenter
    fun providePresenter(): CartDeliveryAdditionalPresenter {
        // Returns the instance injected in onCreate rather than building a new one.
        return presenter
    }

    companion object {

        private const val ARGUMENT_IS_PREVIOUSLY_OPENED = "isDialogWasOpenedPreviously"

        /**
         * isAdditional is the request key; isSuccessAdditional is the boolean inside the result,
         * which this dialog only ever sets to true.
         */
        const val isAdditional = "isSuccessAdditionalKey"
        const val isSuccessAdditional = "isSuccessAdditionalArg"

        /**
         * @param [wasOpenedPreviously] - был ли уже открыт диалог
         */
        fun newInstance(wasOpenedPreviously: Boolean): CartAdditionalDialog = CartAdditionalDialog().apply {
            arguments = Bundle(1).apply {
                putBoolean(ARGUMENT_IS_PREVIOUSLY_OPENED, wasOpenedPreviously)
            }
        }
    }
}
