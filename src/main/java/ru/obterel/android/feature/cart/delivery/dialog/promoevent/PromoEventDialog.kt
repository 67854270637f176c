/*
 * Shows a bottom sheet for one promo passed in at creation: its title, its description, its reward
 * products and a checkout button that follows the view-model state. The promo travels as a
 * serializable argument. The inner factory reads it back when the view model is first requested
 * and hands it to the injected PromoEventViewModel.Factory, so injection in onAttach must come
 * first. While the view is at least STARTED, state is collected and rendered, and a Loading state
 * blocks quantity edits from the list. Checkout and retry each post a fragment result under
 * REQUEST_KEY, the retry one carrying a promo id, then dismiss.
 */
package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.decor.EdgeSpacingDecoration
import app.di3.ScreensInjector
import app.gifts.CartItemsAdapter
import javax.inject.Inject
import promo.PromoModel
import promo.PromoReward
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogPromoEventBinding
import app.ui.ViewUtils
import kotlinx.coroutines.launch

class PromoEventDialog : BaseBottomSheet() {

    companion object {
        const val REQUEST_KEY = "ru.goulash.yoyu.PromoEventDialog.REQUEST_KEY"
        const val ARG_PROMO_ID = "ru.goulash.yoyu.PromoEventDialog.ARG_PROMO_ID"

        private const val EXTRA_PROMO = "ru.goulash.yoyu.PromoEventDialog.EXTRA_PROMO"

        /**
         * The promo is the only argument set here, and creating the dialog any other way leaves
         * the factory nothing to read.
         */
        fun newInstance(promo: PromoModel): PromoEventDialog {
            return PromoEventDialog().apply {
                arguments = Bundle(2).apply {
                    putSerializable(EXTRA_PROMO, promo)
                }
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_promo_event

    private val binding by viewBinding(DialogPromoEventBinding::bind)

    @Inject
    lateinit var viewModelFactory: PromoEventViewModel.Factory

    /**
     * viewModels builds the model once per owner, so the factory runs only on first access and
     * later accesses reuse that model without reading the arguments again.
     */
    private val viewModel: PromoEventViewModel by viewModels(
        factoryProducer = { PromoViewModelFactory() },
    )

    private val adapter: CartItemsAdapter by lazy {
        CartItemsAdapter(
            onQuantityChange = { id, quantity ->
                if (viewModel.state.value is PromoEventViewModel.ViewState.Loading) {
                    return@CartItemsAdapter
                }
                viewModel.onQuantityChanged(id, quantity)
            }
        )
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach and before any view-model access, because the factory depends
        // on viewModelFactory being set.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.itemsList.adapter = adapter
        binding.itemsList.addItemDecoration(EdgeSpacingDecoration(ViewUtils.dpToPx(12)))

        lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and relaunched when it
            // returns, so no UI is touched while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        PromoEventViewModel.ViewState.Idle -> Unit
                        is PromoEventViewModel.ViewState.Error -> {
                            binding.checkoutButton.setLoading(false)
                            showError(state.error)
                        }

                        PromoEventViewModel.ViewState.Loading -> {
                            binding.checkoutButton.setLoading(true)
                        }

                        is PromoEventViewModel.ViewState.Content -> {
                            binding.checkoutButton.setLoading(false)
                            binding.checkoutButton.isEnabled = state.enabled
                            bindPromo(state.promo)
                            handleEvent(state.promo.reward)
                            // An empty product list leaves the previously submitted list and
                            // display context in place rather than clearing them.
                            if (state.promo.reward.products.isNotEmpty()) {
                                adapter.setDisplayContext(state.promo.reward)
                                adapter.submitList(state.promo.reward.products)
                            }
                        }
                    }
                }
            }
        }

        binding.checkoutButton.setOnClickListener {
            viewModel.onCheckout {
                // An empty bundle marks a plain checkout, told apart from a retry by the absence
                // of ARG_PROMO_ID.
                setFragmentResult(REQUEST_KEY, bundleOf())
                dismiss()
            }
        }
        binding.retryButton.setOnClickListener {
            viewModel.onPromoSelected { promoId ->
                setFragmentResult(
                    REQUEST_KEY, bundleOf(
                        ARG_PROMO_ID to promoId
                    )
                )
                dismiss()
            }
        }
    }

    // Only rewards other than these two switch the checkout button label
    private fun handleEvent(reward: PromoReward) {
        // Discount and Dish keep whatever label the button already has.
        when (reward) {
            is PromoReward.Discount, is PromoReward.Dish -> Unit

            else -> {
                binding.checkoutButton.setText(getString(R.string.cart_promocode_checkout))
            }
        }
    }

    private fun bindPromo(promo: PromoModel) {
        binding.subtitleText.text = promo.title
        // A null or blank description hides the view, but the text is still assigned so the view
        // is current if a later promo shows it.
        binding.promoDescription.isGone = promo.description.isNullOrBlank()
        binding.promoDescription.text = promo.description
    }

    private inner class PromoViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Throws if the argument is missing or is not a PromoModel.
            val promo = readPromoArgument()!!
            return viewModelFactory.create(promo) as T
        }

        private fun readPromoArgument(): PromoModel? {
            // On that SDK level the typed getSerializable overload is used; otherwise the untyped
            // result is cast with as?, which yields null on a type mismatch.
            return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable(
                    EXTRA_PROMO,
                    PromoModel::class.java,
                )
            } else {
                requireArguments().getSerializable(EXTRA_PROMO) as? PromoModel
            }
        }
    }
}
