package ru.obterel.android.feature.catalog.screens.item

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog.CatalogItemModel
import app.catalog.Comment
import app.di3.ScreensInjector
import app.shop.Cart
import app.ui.binding.ProductDetailsBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import cart.adapter.ModifierGroupsAdapter
import catalog.CartItemArgs
import com.github.terrakok.cicerone.Router
import credentials.CredentialStore
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.view.component.catalog.CatalogItemCartButton
import ru.obterel.android.view.component.design_system.GoulashNutrientsAndConsistView
import ru.obterel.android.view.component.design_system.GoulashReplacementModifier
import ui.base.BaseBottomSheet
import ui.tags.CheckBoxFactory

/**
 * The product card: a bottom sheet showing one catalog product with its modifier groups, kitchen
 * comments and nutrients, where the customer picks modifiers and puts the product in the cart.
 * Opened with createArguments(args, name of the opening screen).
 */
class CartItemDialog : BaseBottomSheet(), ItemView {

    /**
     * Set twice: by injection in onCreate, then by Moxy's binder, which on a recreated dialog puts
     * back the presenter it kept.
     */
    @InjectPresenter
    lateinit var presenter: CartItemPresenter

    lateinit var appRouter: Router

    lateinit var router: Router

    lateinit var appCache: AppCache

    lateinit var credentialStore: CredentialStore

    private val binding by viewBinding(ProductDetailsBinding::bind)

    /**
     * Lazy and held by the dialog, so the same adapter and its groups serve every view the dialog
     * creates.
     */
    private val groupsAdapter by lazy {
        ModifierGroupsAdapter(MODIFIER_SPAN_COUNT, true) { event -> presenter.handleModifierEvent(event) }
    }

    override fun getLayoutResId(): Int? = R.layout.dialog_cart_item

    /**
     * Arguments go to the presenter once, when Moxy first creates it; a recreated dialog keeps
     * the presenter and its state.
     */
    @ProvidePresenter
    fun providePresenter(): CartItemPresenter = presenter.also {
        // Missing arguments, or a value of another type, reach bindArguments as null rather than
        // throwing.
        val args = arguments
        // getSerializable(String) is deprecated from API 33; the typed overload needs API 33.
        @Suppress("DEPRECATION")
        it.bindArguments(args?.getSerializable(ARG_ITEM) as? CartItemArgs, args?.getString(ARG_SOURCE))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, where Moxy reads the presenter field.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.firstRecyclerView.adapter = groupsAdapter
        binding.replacementModifier.setOnChangeCheckedListener { checkedId ->
            val group = currentItem?.getRootModifier() ?: return@setOnChangeCheckedListener
            // setItems reports the variant it checks too: the one already chosen changes nothing
            // (handling it rebinds the modifiers, which calls setItems again, without end).
            if (group.modifiers.firstOrNull { it.isInCart }?.id == checkedId) return@setOnChangeCheckedListener
            presenter.handleModifierEvent(
                CartItemPresenter.ModifierEvent(checkedId, group.groupId, CartItemPresenter.ModifierEvent.Action.ADD)
            )
        }
        binding.itemCartButton.setOnCountChangeListener(object : CatalogItemCartButton.OnCountChangeListener {
            override fun onCountChanged(increment: Boolean) {
                if (increment) presenter.addToCart() else presenter.removeFromCart()
            }
        })
        binding.emptyView.setOnClickListener { presenter.reloadItem() }
        binding.itemCartButton.isEnabled = presenter.isCartAvailable()
    }

    /**
     * Null until the presenter sends an item; the handlers that need it do nothing before then.
     */
    private var currentItem: CatalogItemModel? = null

    private fun bindItem(item: CatalogItemModel) {
        currentItem = item
        binding.titleView.text = item.title
        binding.subtitleView.text = item.description
        // A blank description or weight hides its view instead of leaving an empty gap.
        binding.subtitleView.visibility = if (item.description.isBlank()) View.GONE else View.VISIBLE
        binding.badgeView.text = item.weight
        binding.badgeView.visibility = if (item.weight.isBlank()) View.GONE else View.VISIBLE
        binding.nutrientsView.setModel(
            GoulashNutrientsAndConsistView.NutrientsAndConsistModel(
                fats = item.fats,
                proteins = item.proteins,
                carbohydrates = item.carbohydrates,
                calories = item.calories,
                fats100 = item.fats100,
                proteins100 = item.proteins100,
                carbohydrates100 = item.carbohydrates100,
                calories100 = item.calories100,
                consist = item.consist,
                weight = item.weight,
            )
        )
        bindModifiers(item)
        bindPrice(item)
    }

    private fun bindModifiers(item: CatalogItemModel) {
        val root = item.getRootModifier()
        if (root == null) {
            binding.replacementModifier.visibility = View.GONE
        } else {
            binding.replacementModifier.visibility = View.VISIBLE
            binding.replacementModifier.setItems(
                root.modifiers.map { GoulashReplacementModifier.Variant(it.id, it.title, null) },
                root.modifiers.firstOrNull { it.isInCart }?.id
            )
        }
        groupsAdapter.setGroups(item.getAllModifiers())
        // The modifiers card hides when getAllModifiers is empty.
        binding.secondCardView.visibility = if (item.getAllModifiers().isEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindPrice(item: CatalogItemModel) {
        binding.itemCartButton.bind(item.calculatePrice(), item.priceBeforeDiscount, item.hasModifiers)
        // What the cart holds of the chosen variant (cartQuantity is never filled: it stays 0).
        binding.itemCartButton.setCount(item.getTotalPrice())
    }

    override fun showGroups(groups: List<Comment>) {
        val visible = groups.filter { it.isVisible }
        // Rebuilt from scratch on each call, so repeated calls don't stack checkboxes.
        binding.flexboxLayout.removeAllViews()
        val factory = CheckBoxFactory(requireContext(), resources.displayMetrics.widthPixels)
        for (comment in visible) {
            val checkBox: CheckBox = factory.createCheckBox(comment.title)
            // Checked before the listener is attached, so the initial state doesn't call
            // toggleModifier.
            checkBox.isChecked = comment.isChecked()
            checkBox.setOnCheckedChangeListener { _, _ -> presenter.toggleModifier(comment.id) }
            binding.flexboxLayout.addView(checkBox)
        }
        // Counts only visible comments; a checked hidden one is not included.
        binding.dropView.count = visible.count { it.isChecked() }
        binding.dropView.visibility = if (visible.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showCart(cart: Cart) {
        val item = currentItem ?: return
        // The count of the chosen variant, as bindPrice shows it (countMatchingCartItems matched group ids against
        // modifier ids: 0, which cleared the count whenever the server's cart came in).
        item.applyCart(cart.items)
        binding.itemCartButton.setCount(item.getTotalPrice())
    }

    override fun updateGroup(pos: Int, multiple: Boolean) {
        // pos is matched as a group id, not a list position; an unknown id changes nothing.
        val group = currentItem?.getAllModifiers()?.firstOrNull { it.groupId == pos } ?: return
        // Single-choice groups are always marked valid: multiple = false gives true whatever
        // isSelectionValid returns.
        groupsAdapter.updateItemState(pos, group.isSelectionValid() || !multiple)
    }

    /**
     * Only the price and count are rebound; title, nutrients and modifiers keep what was shown.
     */
    override fun showItem(item: CatalogItemModel) {
        currentItem = item
        bindPrice(item)
    }

    override fun showCartItem(item: CatalogItemModel) {
        bindItem(item)
    }

    override fun showState(state: CatalogItemModel.SetProduct) {
        // Null parts are dropped: title A with no consist shows just A, and with both null the
        // alert has no text.
        showAlert(listOfNotNull(state.title, state.consist).joinToString("\n"))
    }

    override fun showOption(item: CatalogItemModel.Modifier) {
        // Falls back to the product's description when the modifier's is blank.
        binding.subtitleView.text = item.description.ifBlank { currentItem?.description.orEmpty() }
    }

    /**
     * The no-argument form always means show.
     */
    override fun showProgress() {
        showProgress(true)
    }

    override fun showProgress(show: Boolean) {
        binding.shimmerBinding.root.visibility = if (show) View.VISIBLE else View.GONE
        binding.scrollView.visibility = if (show) View.GONE else View.VISIBLE
        binding.itemCartButton.setLoading(show)
    }

    override fun showItemDetails(item: CatalogItemModel) {
        currentItem = item
        bindModifiers(item)
    }

    override fun highlightReplacementGroup() {
        binding.scrollView.smoothScrollTo(0, binding.replacementModifier.top)
    }

    override fun showFatalError(e: Throwable?) {
        // Only the retry view toggles; the content and shimmer stay as they were.
        binding.emptyView.visibility = if (e == null) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Keys carry the class name so they don't clash with other keys in the same bundle.
         */
        private const val ARG_ITEM = "CartItemDialog.ARG_ITEM"
        private const val ARG_SOURCE = "CartItemDialog.ARG_SOURCE"
        private const val MODIFIER_SPAN_COUNT = 3

        /** The bundle the card opens with: the product args and the name of the screen opening it. */
        fun createArguments(args: CartItemArgs, sourceName: String): Bundle =
            bundleOf(ARG_ITEM to args, ARG_SOURCE to sourceName)
    }
}
