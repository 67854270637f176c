/*
 * Shows a full-height bottom sheet for searching dishes. Typed text is sent to SearchDishViewModel
 * as search or clear actions, and each state it emits is drawn into one RecyclerView that chains
 * history rows, dish rows and two header items. A HistoryAndRecommended state fills history and
 * recommendations, while a Search state shows only results and drops history; both then refresh
 * the cart button, errors and the loading shimmer. Dish taps become add, remove or open-item
 * actions, history taps refill the input, and the cart button's visibility sets the list's bottom
 * padding. The binding class below looks up every view by id and throws at once if one is missing.
 */
package feature.catalog.search

import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.getSystemService
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import ui.base.FullHeightBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import app.shop.Cart
import app.catalog.model.CatalogActionEvent
import app.catalog.model.CatalogActionEvent.CatalogAction
import feature.catalog.search.FragmentSearchDishBinding
import app.di3.ScreensInjector
import catalog.CartItemArgs
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import feature.catalog.search.SearchDishViewModel.SearchAction
import app.ui.ViewUtils
import viewmodel.ViewModelFactory

class SearchDishDialog : FullHeightBottomSheet() {

    companion object Factory {

        fun create(): SearchDishDialog = SearchDishDialog()
    }

    override fun getLayoutResId(): Int? = R.layout.fragment_search_dish

    private val binding by viewBinding(FragmentSearchDishBinding::bind)

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var router: Router
    override fun getTopGapDp() = 22

    private val viewModel: SearchDishViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and before viewModel is first read, because
        // the viewModels delegate asks viewModelFactory for the factory, and reading an unset
        // lateinit throws.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
        // Collection runs while the dialog is at least STARTED, stops on STOPPED and restarts on
        // return; STARTED comes after onViewCreated, so the view and binding exist when states are
        // drawn.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    consumeState(it)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Refocuses the input on every resume, including the return from the cart item dialog.
        binding.searchInput.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapter order is the on-screen order: history header, history rows, all-dishes header,
        // dish rows; the two SpacingDecoration instances are passed as adapters here.
        binding.rvContent.adapter = ConcatAdapter(
            topSpacing,
            searchAdapter,
            allSpacing,
            dishAdapter
        )

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Every edit goes through here, including the clear from removeText and the refill
                // from a history tap: empty text hides the clear icon and asks for the history
                // view, otherwise the full current text is sent, one Search action per change.
                if (s.isNullOrEmpty()){
                    ViewUtils.hide(binding.removeText)
                    viewModel.dispatch(SearchAction.ClearRequest)
                }
                else {
                    ViewUtils.show(binding.removeText)
                    viewModel.dispatch(SearchAction.Search(s.toString()))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Setting empty text triggers onTextChanged above, which sends ClearRequest, so no
        // separate action is needed.
        binding.removeText.setOnClickListener {
            binding.searchInput.setText("")
        }
        binding.btnCart.setOnClickListener { router.navigateTo(Screens.cartDeliveryScreen()) }
    }

    /**
     * The when covers both SearchState kinds, so a new kind must be handled here.
     */
    private fun consumeState(state: SearchDishViewModel.SearchState) {
        return when (state) {
            is SearchDishViewModel.SearchState.HistoryAndRecommended -> {
                renderResults(state)
            }

            is SearchDishViewModel.SearchState.Search -> {
                renderUpdate(state)
            }
        }

    }

    /**
     * A Search state shows results only: history rows and both headers are cleared, and the empty
     * label shows when no products came back.
     */
    private fun renderUpdate(it: SearchDishViewModel.SearchState.Search) {

        //смотрим, чего там приехало, обновляем список
        dishAdapter.submitList(it.searchedProducts)

        searchAdapter.submitList(listOf())
        allSpacing.reset()
        topSpacing.reset()

        if (it.searchedProducts.isNotEmpty())
            ViewUtils.hide(binding.empty)
        else
            ViewUtils.show(binding.empty)

        //скрываем/показываем корзину...
        it.cart?.let { cart -> updateCartButton(cart) }

        //пытаемся вывести информацию об ошибке
        it.error?.let { it1 -> showError2(it1) }
        // Runs last, so while isLoading is true the lists just submitted are emptied again and
        // only the shimmer shows.
        setLoadingState(it.isLoading)
    }

    /**
     * Shows the error's message in a long toast.
     */
    private fun showError2(e: Throwable) {
        Toast.makeText(requireContext(), e.message, Toast.LENGTH_LONG).show()
    }

    private fun renderResults(it: SearchDishViewModel.SearchState.HistoryAndRecommended) {
        // With no recommendations, the dish list and empty label keep whatever an earlier state
        // left. Only a non-empty list replaces them and sets the all-dishes header.
        if (it.recommendedProducts.isNotEmpty()) {
            allSpacing.setTextRes(c = requireContext(), textRes = R.string.catalog_all_dishes)
            dishAdapter.submitList(it.recommendedProducts)
            ViewUtils.hide(binding.empty)
        }

        // The history header appears only when there is history.
        if (it.searchHistory.isEmpty())
            topSpacing.reset()
        else {
            topSpacing.setTextRes(requireContext(), R.string.search_history)
        }

        // Submitted even when empty, so old history rows are cleared.
        searchAdapter.submitList(it.searchHistory)

        it.cart?.let { cart -> updateCartButton(cart) }
        it.error?.let { it1 -> showError2(it1) }
        setLoadingState(it.isLoading)
    }


    /**
     * Lazy fragment properties, so the same adapters and headers are reused if the view is
     * recreated while the fragment lives.
     */
    private val topSpacing by lazy { createTopSpacing() }
    private val allSpacing by lazy { createAllSpacing() }
    private val dishAdapter by lazy { createDishAdapter() }
    private val searchAdapter by lazy { createSearchAdapter() }

    private fun createTopSpacing(): SpacingDecoration {
        return SpacingDecoration(
            ViewUtils.dpToPx(16),
            ViewUtils.dpToPx(16),
            ViewUtils.dpToPx(16)
        )
    }

    /**
     * Takes four 16 dp values, where topSpacing takes three.
     */
    private fun createAllSpacing(): SpacingDecoration {
        return SpacingDecoration(
            ViewUtils.dpToPx(16),
            ViewUtils.dpToPx(16),
            ViewUtils.dpToPx(16),
            ViewUtils.dpToPx(16)
        )
    }

    private fun createDishAdapter(): DishAdapter {
        // Gets the full display width in pixels from Resources.getSystem(), not from the dialog's
        // own context.
        return DishAdapter(::dispatchCatalogActionEvent, Resources.getSystem().displayMetrics.widthPixels)
    }

    private fun createSearchAdapter(): SearchAdapter {
        // The first callback removes a history entry, and the second copies it into the input.
        return SearchAdapter(
            ::dispatchSearchText,
            ::fillSearchInput,
        )
    }

    /**
     * setText fires onTextChanged, which sends a Search for the value. The cursor is then moved to
     * the end and the keyboard is shown; for "soup" that is setSelection(4).
     */
    private fun fillSearchInput(value: String) {
        binding.searchInput.setText(value)
        binding.searchInput.requestFocus()
        binding.searchInput.setSelection(binding.searchInput.text?.length ?: 0)
        requireContext().getSystemService<InputMethodManager>()
            ?.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Sends removal of the given text from search history.
     */
    private fun dispatchSearchText(value: String) {
        viewModel.dispatch(SearchAction.RemoveSearchHistoryItem(value))
    }

    /**
     * ADD and REMOVE change the cart through the view model; any other action opens the item
     * dialog for the model's id.
     */
    private fun dispatchCatalogActionEvent(event: CatalogActionEvent) {
        when (event.action) {
            CatalogAction.ADD-> viewModel.dispatch(SearchAction.AddToCart(event.model))
            CatalogAction.REMOVE -> viewModel.dispatch(SearchAction.RemoveFromCart(event.model))
            else -> openCartItemDialog(event.model.id)
        }
    }

    private fun openCartItemDialog(id: Int) {
        val dialog = CartItemDialog()
        val args = CartItemArgs(
            id,
            null,
            true,
            null,
            isEditMode = false
        )
        // Uses this class's canonical name, or an empty string if it has none. The dialog is shown
        // on childFragmentManager, so this dialog owns it.
        dialog.arguments =
            CartItemDialog.createArguments(args, SearchDishDialog::class.java.canonicalName ?: "")
        dialog.show(childFragmentManager, "")
    }

    private fun updateCartButton(cart: Cart) {
        // Visibility before the change is kept so updateCartPadding can detect a hidden-to-shown
        // change.
        val isVisible = binding.btnCart.isVisible
        binding.btnCart.isVisible = cart.items.isNotEmpty()
        // Loading follows isExpress even for an empty cart; count, total and minimum are set only
        // when there are items.
        binding.btnCart.setLoading(cart.isExpress)
        if (cart.items.isNotEmpty()) {
            binding.btnCart.setCartItemCount(cart.itemsCountText)
            binding.btnCart.setTotalAmount(cart.cleanAmount.toFloat())
            binding.btnCart.updateMinimumAmount(cart.packagingFee, cart.totalAmount)
        }
        updateCartPadding(isVisible)
    }

    private fun updateCartPadding(isVisible: Boolean) {
        // Padding is added only when the button has just become visible, inside post so its height
        // is measured. While it is hidden, padding is reset on every update; while it stays
        // visible, padding is left as is.
        if (binding.btnCart.isVisible && !isVisible) {
            println("visibility change")
            binding.btnCart.post { applyBottomPadding() }
        } else if (!binding.btnCart.isVisible) {
            binding.btnCart.post { resetBottomPadding() }
        }
    }

    private fun applyBottomPadding() {
        with(binding.rvContent) {
            // Button height plus its top and bottom margins; 56 px high with a 16 px bottom margin
            // and no top margin gives 72 px.
            val cartPadding = binding.btnCart.height +
                    ((binding.btnCart.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
                    ((binding.btnCart.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            // Only bottom padding changes; the other three keep their current values.
            setPadding(paddingLeft, paddingTop, paddingRight, cartPadding)
        }
    }

    private fun resetBottomPadding() {
        with(binding.rvContent) {
            setPadding(paddingLeft, paddingTop, paddingRight, 0)
        }
    }

    /**
     * While loading, every list and header is cleared and the empty label hidden. The list turns
     * INVISIBLE so it keeps its layout space, and the shimmer is GONE once loading ends.
     */
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            dishAdapter.submitList(emptyList())
            searchAdapter.submitList(emptyList())
            allSpacing.reset()
            topSpacing.reset()
            ViewUtils.hide(binding.empty)
        }
        binding.rvContent.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.header.searchDishShimmer.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}

/**
 * View binding for layout fragment_search_dish, in the shape AGP generates it. It lives beside the
 * dialog because its cart button, GoulashCatalogCartButton, joins the build together with it.
 */
class FragmentSearchDishBinding private constructor(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val btnCart: ru.obterel.android.view.component.design_system.GoulashCatalogCartButton,
    @JvmField val empty: android.widget.TextView,
    @JvmField val header: ru.obterel.android.databinding.SearchDishHeaderBinding,
    @JvmField val removeText: android.widget.ImageView,
    @JvmField val rvContent: androidx.recyclerview.widget.RecyclerView,
    @JvmField val searchInput: android.widget.EditText,
) : androidx.viewbinding.ViewBinding {

    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentSearchDishBinding {
            // Throws NullPointerException with the resource name of the missing id, for example
            // search_input.
            fun missing(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            // A root that is not a ConstraintLayout fails the cast here with ClassCastException
            // before any child is looked up.
            return FragmentSearchDishBinding(
                rootView as androidx.constraintlayout.widget.ConstraintLayout,
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_cart) ?: missing(R.id.btn_cart),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.empty) ?: missing(R.id.empty),
                ru.obterel.android.databinding.SearchDishHeaderBinding.bind(
                    androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.header) ?: missing(R.id.header)
                ),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.remove_text) ?: missing(R.id.remove_text),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv_content) ?: missing(R.id.rv_content),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_input) ?: missing(R.id.search_input),
            )
        }
    }
}
