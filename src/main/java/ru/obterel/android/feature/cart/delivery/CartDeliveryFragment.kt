/*
 * Drives the delivery cart screen as a Moxy view. The presenter pushes the cart, totals,
 * recommendations, additional products and delivery terms through the CartDeliveryView methods.
 * Taps on list rows, the recommendation row, the additional card, the title and the payment button
 * become analytics events plus presenter calls. Child dialogs report back through fragment-result
 * listeners keyed by request strings, so each listener is registered before or as its dialog is
 * shown. A bonuses/promocodes child fragment sends loading and keyboard-overlap signals back, and
 * three RecyclerViews get custom layout managers or swipe handling in setupViews.
 */
package ru.obterel.android.feature.cart.delivery

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import dev.chrisbanes.insetter.applyInsetter
import javax.inject.Inject
import kotlin.math.roundToInt
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.Screens
import app.ui.binding.ChipBinding
import ru.obterel.android.databinding.FragmentCartDeliveryBinding
import app.shop.AdditionalProducts
import app.shop.Cart
import app.shop.CartItem
import app.shop.OrderType
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import app.catalog.CatalogItemModel
import catalog.ModifierValue
import adapters.CartItemDelegate
import app.chat.messages.DelegateAdapter
import adapters.FooterDelegate
import adapters.HeaderDelegate
import app.chat.messages.MessageAdapter
import adapters.RecommendedAdapter
import app.commerce.ActionLabel
import ui.base.BaseFragment2
import catalog.CartItemArgs
import ui.decor.SpacingDecoration
import delivery.DeliveryLevelFormatter
import delivery.DeliveryTermsDialog
import app.di3.ScreensInjector
import cart.ClearCartDialog
import app.ui.hide
import app.ui.setGradientBackground
import app.ui.show
import app.cart.format.PriceFormatter
import com.github.terrakok.cicerone.Router
import app.order.ModifiersToCart
import swipe.SwipeCallbackBase
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.cart.mvp.CartDeliveryView

class CartDeliveryFragment : BaseFragment2(), CartDeliveryView {

    /**
     * Used only by openTabScreen to navigate to the tab screen.
     */
    @Inject
    lateinit var appRouter: Router

    /**
     * Used to leave this screen, from the title click and from a confirmed delivery footer.
     */
    @Inject
    lateinit var router: Router

    /**
     * Filled by the DI component and handed to Moxy through providePresenter, whose binder also
     * writes the presenter back into this field.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: CartDeliveryPresenter

    /**
     * Valid only while the fragment's view exists, so it is read only from view callbacks and
     * listeners.
     */
    private val binding by viewBinding(FragmentCartDeliveryBinding::bind)
    /**
     * The lazy adapters and formatter are built on first access; deliveryTermsAdapter captures
     * presenter::loadLastObtainedCart, so presenter must already be injected by then.
     */
    private val cartAdapter by lazy(::createCartAdapter)
    private val deliveryTermsAdapter by lazy(::createDeliveryTermsAdapter)
    private val deliveryTermsMapper by lazy(::createDeliveryTermsMapper)
    private val recommendedAdapter by lazy(::createRecommendedAdapter)

    override fun getLayoutResId(): Int? = R.layout.fragment_cart_delivery

    /**
     * Injection runs before super.onCreate because providePresenter reads the lateinit presenter.
     * If no ScreensInjector component is present, the fields stay unset and the first access
     * throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (hasComponent(ScreensInjector::class.java)) {
            requireComponent(ScreensInjector::class.java).inject(this)
        }

        super.onCreate(savedInstanceState)
    }

    @ProvidePresenter
    fun providePresenter(): CartDeliveryPresenter {
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child fragment and its listeners are set up before the rest of the views are wired.
        initBonusesFragment()
        setupViews()
    }

    override fun showProgress(show: Boolean) = showLoading(show)

    /**
     * Disables payment taps while loading. setPaymentLoading writes the same isClickable flag, so
     * whichever runs last wins.
     */
    override fun showLoading(loading: Boolean) {
        binding.progress.root.isVisible = loading
        binding.paymentLayout.isClickable = !loading
    }

    override fun showDeliveryTermsDialog(cart: Cart) {
        // Passes every level the formatter builds for the cart, unlike updateDeliveryTerms, which
        // shows only the unreached ones.
        val levels = deliveryTermsMapper.levelsForCart(cart)
        DeliveryTermsDialog
                .newInstance(levels)
                .show(childFragmentManager, "ru.goulash.yoyu.DeliveryTermsDialog")
    }

    override fun showAdditionalProducts(items: List<AdditionalProducts>) {
        // The card gets a gradient when the presenter reports bonus points among the items,
        // otherwise a static drawable.
        if (presenter.hasBonusPoints(items)) {
            binding.additionalCard.setGradientBackground()
        } else {
            binding.additionalCard.setBackgroundResource(R.drawable.bg_additional_card)
        }

        renderCartItems(items)
    }

    override fun openAdditionalProducts() {
        // The listener is tied to viewLifecycleOwner and registered before the dialog opens, so a
        // result sent while the view exists reaches onAdditionalResult.
        childFragmentManager.setFragmentResultListener("isSuccessAdditionalKey",
                viewLifecycleOwner, ::onAdditionalResult)

        showAdditionalDialog(isPaymentLayout = true)
    }

    override fun showCartItems(items: List<Any>, scrollPosition: Int?) {
        // Detached fragments ignore updates. Visibility goes through runOnUiThread, while the
        // adapter update runs on the calling thread.
        if (activity == null) return

        requireActivity().runOnUiThread { updateCartVisibility(items) }

        cartAdapter.setItems(items)
    }

    override fun showRecommended(items: List<CatalogItemModel>) {
        // Title and list are shown or hidden together, so an empty list hides the whole section.
        binding.recommendedTitle.isVisible = items.isNotEmpty()
        binding.recommendedRecycler.isVisible = items.isNotEmpty()
        recommendedAdapter.setItems(items)
    }

    override fun updateRecommendedItem(position: Int) {
        recommendedAdapter.updateItem(position)
    }

    override fun showDeliveryFooter(confirmed: Boolean) {
        // A confirmed footer is shown and the screen is then left through router.exit.
        binding.deliveryFooter.root.isVisible = confirmed

        if (confirmed) {
            router.exit()
        }
    }

    override fun showClearCartDialog() {
        ClearCartDialog
                .create()
                .also { dialog ->
                    childFragmentManager.setFragmentResultListener("ru.goulash.yoyu.request_key", this) { key, bundle ->
                        onClearCartResult(key, bundle)
                    }
                }
                .show(childFragmentManager, "ClearCartDialog")
    }

    override fun showPriceWarning(messageResId: Int, value: String) {
        showMessage(getString(messageResId, value))
    }

    override fun openTabScreen() {
        appRouter.navigateTo(Screens.tabScreen())
    }

    override fun showCart(cart: Cart) {
        // Express carts hide the title and amount and show a spinner instead. Delivery terms are
        // refreshed only for DELIVERY orders.
        binding.paymentAmount.text = PriceFormatter.formatTotal(cart.totalToPay)
        setPaymentLoading(cart.isExpress)

        if (cart.type == OrderType.Mode.DELIVERY) {
            updateDeliveryTerms(cart)
        }
    }

    private fun onPromoInputImeOverlapping(pixels: Int) {
        // Scrolls the cart down by the pixels the keyboard covers on the promo input, as reported
        // by the child fragment.
        binding.cartScroll.scrollY += pixels
    }

    override fun setupInsets() {
        super.setupInsets()

        // The title is padded for the status bar and the payment layout for the navigation bar.
        // The scroll view handles keyboard insets itself in onApplyInsets.
        binding.title.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.paymentLayout.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.cartScroll) { cart, insets ->
            onApplyInsets(cart, insets)
        }
    }

    private fun initBonusesFragment() {
        // XOR_BONUSES_AND_PROMOEVENTS is chosen only when the bonus system is on and the user's
        // bonus card has a code. Every other case gets ONLY_PROMOEVENTS.
        val type = if (cache.isBonusSystemEnabled) {
            val canOpenPromoevents = cache.user?.bonusCard?.code != null
            if (canOpenPromoevents)
                BonusesAndPromocodesFragment.ViewType.XOR_BONUSES_AND_PROMOEVENTS
            else
                BonusesAndPromocodesFragment.ViewType.ONLY_PROMOEVENTS
        } else {
            BonusesAndPromocodesFragment.ViewType.ONLY_PROMOEVENTS
        }
        val fragment = BonusesAndPromocodesFragment.newInstance(type)

        // replace swaps out any fragment already in R.id.root. commit is asynchronous, so the
        // child is not attached when this returns.
        childFragmentManager
                .beginTransaction()
                .replace(R.id.root, fragment, "Tag")
                .commit()

        // Both listeners use this fragment as lifecycle owner, so they are dropped when the
        // fragment is destroyed.
        BonusesAndPromocodesFragment.setLoadingListener(childFragmentManager, this, ::showLoading)

        BonusesAndPromocodesFragment.setOverlappingListener(childFragmentManager, this, ::onPromoInputImeOverlapping)
    }

    /**
     * Cart items, headers and footers each have their own delegate. Row callbacks reach the
     * fragment through CartItemCallbacks.
     */
    private fun createCartAdapter(): DelegateAdapter = DelegateAdapter(
        CartItemDelegate(
            CartItemCallbacks(this)
        ),
        HeaderDelegate(),
        FooterDelegate(),
    )

    private fun createRecommendedAdapter(): RecommendedAdapter =
        RecommendedAdapter(
            ::addRecommendedProduct,
            ::removeRecommendedProduct,
            ::onRecommendClick
        )

    private fun createDeliveryTermsAdapter(): MessageAdapter =
            MessageAdapter(presenter::loadLastObtainedCart)

    private fun createDeliveryTermsMapper(): DeliveryLevelFormatter =
            DeliveryLevelFormatter()

    private fun createChip(item: AdditionalProducts): Chip {
        // Inflated into additionalGroup's layout params but not attached; renderCartItems adds it.
        val chip = ChipBinding.inflate(LayoutInflater.from(context), binding.additionalGroup, false).root

        // The quantity sums freeCount over the item's products. For example, title "Sauces" with
        // counts 1 and 2 gives "Sauces 3", and the bold span starts at index 6, covering " 3".
        val qty = item.products.sumOf { it.freeCount }
        val title = "${item.title} $qty"
        chip.text = SpannableString(title).apply {
            setSpan(StyleSpan(Typeface.BOLD), item.title.length, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The chip is display-only: it neither clicks nor looks enabled.
        chip.isClickable = false
        chip.isEnabled = false

        return chip
    }

    private fun renderCartItems(items: List<AdditionalProducts>) {
        // Old chips are removed first, so repeated calls do not stack duplicates.
        binding.additionalGroup.removeAllViews()

        if (items.isNotEmpty()) {
            items.forEach { item -> binding.additionalGroup.addView(createChip(item)) }
            // Prices are summed as Double. A total of 0.0, for example when every item costs 0,
            // shows the "free" string instead of a formatted price.
            val sum = items.sumOf { it.price.toDouble() }
            binding.additionalPrice.text = if (sum > 0.0) {
                getString(R.string.additional_price, PriceFormatter.formatPrice(sum))
            } else getString(R.string.free)

            binding.additionalCard.show()
        } else {
            binding.additionalCard.hide()
        }
    }

    private fun setupViews() {
        binding.deliveryFooter.title.setText(R.string.delivery_questions)
        binding.title.setOnClickListener(::onOpenRouterClick)
        binding.title.setStartIconClickListener(::onClearCartClick)
        binding.paymentLayout.setOnClickListener(::onCheckoutClick)

        // The cart list gets a vertical manager, and swipes go through SwipeCallback, which only
        // allows cart item rows.
        binding.cartRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.cartRecycler.adapter = cartAdapter

        val swipeCallback = SwipeCallback(requireContext())
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.cartRecycler)

        // The recommendation row's manager sizes each item to 70% of the row width.
        binding.recommendedRecycler.layoutManager = RecommendedLayoutManager(requireContext())
        binding.recommendedRecycler.adapter = recommendedAdapter

        binding.cartRecycler.addOnLayoutChangeListener(::onRecyclerLayoutChange)

        binding.additionalCard.setOnClickListener(::onAddAdditionalClick)
        // The payment button's tint comes from a color state list, so it can vary with states such
        // as the enabled flag set in updateCartVisibility.
        binding.paymentLayout.backgroundTintList = AppCompatResources.getColorStateList(requireContext(), R.color.lm_hint)

        setupDeliveryTerms()
    }

    private fun onOpenRouterClick(v: View) {
        router.exit()
    }

    private fun onClearCartClick(v: View) {
        analytics.track(ActionLabel.CLEAR_CART)
        presenter.showItemsHint()
    }

    private fun onCheckoutClick(v: View) {
        requestCheckout()
    }

    private fun onRecyclerLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The cart list has grown: keep its bottom in sight while recommendations are shown
        if (oldBottom < bottom && oldBottom != 0) {
            if (binding.recommendedRecycler.isVisible) {
                binding.cartScroll.smoothScrollTo(left, bottom, 0)
            }
        }
    }

    private fun onApplyInsets(cart: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The keyboard only needs to cover the part that overlaps the scroll view. With a root
        // 2000 high and the scroll bottom at 1800, a 900 px keyboard gives 700 px of padding. A
        // hidden keyboard gives 0.
        val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val rootBottom = binding.root.height - cart.bottom
        cart.updatePaddingRelative(bottom = Math.max(0, imeHeight - rootBottom))
        // Insets are returned unconsumed, so views further down still receive them.
        return insets
    }

    private fun onAddAdditionalClick(v: View) {
        analytics.track(ActionLabel.ADDITIONAL_PRODUCT)
        // Delivery is confirmed through the presenter before the dialog opens. The dialog itself
        // opens without the payment-layout flag.
        presenter.confirmDelivery()
        showAdditionalDialog()
    }

    private fun showAdditionalDialog(isPaymentLayout: Boolean = false) {
        CartAdditionalDialog
                .newInstance(isPaymentLayout)
                .show(childFragmentManager, "dialogAdditionalCart")
    }

    private fun onAdditionalResult(key: String, bundle: Bundle) {
        // Only an explicit success flag triggers selectGifts(null). A missing key reads as false.
        if (bundle.getBoolean("isSuccessAdditionalArg")) {
            presenter.selectGifts(null)
        }
    }

    private fun onRecommendClick(index: Int) {
        analytics.track(ActionLabel.RECOMMEND_PRODUCT)
        // Recommendations open the item dialog with both flags set. Cart rows go through
        // CartItemCallbacks with neither.
        showCartItemDialog(index, isPaymentLayout = true, isFromRecommendation = true)
    }

    private fun showCartItemDialog(index: Int, modifiers: List<ModifierValue>? = null,
            isPaymentLayout: Boolean = false,
            isFromRecommendation: Boolean = false) {
        CartItemDialog().apply {
            // isDelivery comes from isFromRecommendation. The dialog gets this class's canonical
            // name, or an empty string if there is none.
            arguments = CartItemDialog.createArguments(CartItemArgs(
                    index,
                    modifiers,
                    isPaymentLayout,
                    null,
                    isDelivery = isFromRecommendation,
            ), CartDeliveryFragment::class.java.canonicalName.orEmpty())
        }.show(childFragmentManager, "")
    }

    private fun updateCartVisibility(items: List<Any>) {
        // An empty cart hides the list and disables the payment button. Any item restores both.
        if (items.isEmpty()) {
            binding.cartRecycler.hide()
            binding.paymentLayout.isEnabled = false
        } else {
            binding.paymentLayout.isEnabled = true
            binding.cartRecycler.show()
        }
    }

    private fun setupDeliveryTerms() {
        // The snap helper stops the horizontal terms list with one card aligned, and the
        // decoration adds default_margin spacing including at the outer edges.
        binding.termsRecycler.apply {
            adapter = deliveryTermsAdapter
            layoutManager = TermsLayoutManager(requireContext())
            addItemDecoration(SpacingDecoration(resources.getDimensionPixelSize(R.dimen.default_margin), includeEdge = true))
            LinearSnapHelper().attachToRecyclerView(this)
        }
    }

    private fun requestCheckout() {
        // Checkout is just a presenter call; validation and navigation happen there.
        presenter.validateCartOnResume()
    }

    private fun removeRecommendedProduct(item: CatalogItemModel) {
        presenter.removeCatalogItem(item)
    }

    private fun addRecommendedProduct(item: CatalogItemModel) {
        presenter.addCatalogItem(item)
    }

    private fun onClearCartResult(key: String, bundle: Bundle) {
        if (bundle.getBoolean("result_key")) {
            presenter.clearCart()
        }
    }

    private fun updateDeliveryTerms(cart: Cart) {
        // takeLastWhile keeps the trailing run of levels for which isPaid is false. If no level is
        // paid, all are kept; if the last one is paid, the list is empty.
        val levels = deliveryTermsMapper.levelsForCart(cart)
        // Only the levels after the last one already reached by the order total
        val recommended = levels.takeLastWhile { !it.isPaid(cart.totalToPay) }
        deliveryTermsAdapter.submitListWithScale(recommended, cart.totalToPay)
    }

    private fun setPaymentLoading(isExpress: Boolean) {
        // INVISIBLE keeps the title and amount in the layout, so the button keeps its size while
        // the spinner shows.
        binding.paymentLayout.isClickable = !isExpress
        binding.paymentTitle.isInvisible = isExpress
        binding.paymentAmount.isInvisible = isExpress
        binding.paymentProgress.isVisible = isExpress
    }

    private inner class SwipeCallback(
        context: Context
    ) : SwipeCallbackBase(context) {
        /**
         * Returning 0 makes headers, footers and unbound holders (position -1, where getOrNull
         * gives null) unswipeable, so only CartItem rows reach onSwiped.
         */
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
                if (cartAdapter.items.getOrNull(viewHolder.adapterPosition) is CartItem) {
                    super.getSwipeDirs(recyclerView, viewHolder)
                } else {
                    0
                }

        override fun onSwiped(position: Int) {
            analytics.track(ActionLabel.REMOVE_ITEM_BY_SWIPE)
            // The cast holds because getSwipeDirs allows swiping only on CartItem positions. A
            // swipe decrements the item rather than removing it outright.
            val item = cartAdapter.items[position] as CartItem
            presenter.decrementCartItem(item)
        }
    }

    /**
     * A nested class with an explicit fragment reference. It reaches the fragment's presenter,
     * analytics and private showCartItemDialog directly.
     */
    private class CartItemCallbacks(
            private val fragment: CartDeliveryFragment,
    ) : CartItemDelegate.Callbacks {

        override fun onItemClick(idx: Int, modifiers: List<CartItem.CartItemModifier>) {
            // Cart modifiers are converted to ModifierValue as (id, groupId, amount) for the item
            // dialog.
            fragment.showCartItemDialog(idx, modifiers.map { ModifierValue(it.id, it.groupId, it.amount) }, isPaymentLayout = false)
        }

        override fun onPlusClick(idx: Int, modifiers: List<ModifiersToCart>) {
            fragment.analytics.track(ActionLabel.ADD_ITEM_BY_PLUS)
            fragment.presenter.addItemToCart(idx, modifiers)
        }

        override fun onMinusClick(idx: Int, modifiers: List<ModifiersToCart>) {
            fragment.analytics.track(ActionLabel.REMOVE_ITEM_BY_MINUS)
            fragment.presenter.removeItem(idx, modifiers)
        }
    }

    private inner class RecommendedLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

        override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
            // Each child's width is set to 70% of the list width whenever its params are checked;
            // a 1080 px list gives 756 px items.
            lp?.width = (width * 0.7).roundToInt()
            return super.checkLayoutParams(lp)
        }
    }

    private inner class TermsLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

        /**
         * Item count from the last layout pass. checkLayoutParams reads it to size children.
         */
        private var layoutItemCount = 0

        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            layoutItemCount = state?.itemCount ?: 0
            super.onLayoutChildren(recycler, state)
        }

        override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
            // With two or more terms, each card is 70% of the width; a single card fills the whole
            // width.
            if (layoutItemCount > 1) {
                lp?.width = (width * 0.7).roundToInt()
            } else {
                lp?.width = RecyclerView.LayoutParams.MATCH_PARENT
            }
            return super.checkLayoutParams(lp)
        }

    }

    companion object

}
