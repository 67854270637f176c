/*
 * Drives a screen that shows one catalog item with its modifier groups and comment options, and
 * adds it to or updates it in the cart. On first view attach it loads the item, trying a local use
 * case first and then a remote one. It maps the result, together with the last cart outside edit
 * mode, into the `item` model. Later modifier events, comment toggles and cart requests all change
 * or read that model. Arguments bound through bindArguments decide edit mode, cart id,
 * availability and which analytics path runs, so they should be set before the first attach. If
 * they are not, getCartId returns 0.
 */
package ru.obterel.android.feature.catalog.screens.item

import app.commerce.AnalyticsUtility
import android.os.Handler
import android.os.Looper
import catalog.CartItemArgs
import usecase2.AddCartItemUseCase
import usecase2.GetLastCartUseCase
import usecase2.UpdateCartItem
import app.catalog.CatalogItemModel
import catalog.ModifierValue
import app.domain.usecase.GetDepartmentDetailsUseCase
import app.domain.usecase.GetDepartmentUseCase
import app.data.repository.CheckoutRepository
import logging.ErrorLogger
import app.mapping.ProductMapper
import modifier.ComplimentModifierGroup
import modifier.ModifierGroup
import modifier.ReplacementModifierGroup
import moxy.InjectViewState
import ru.obterel.android.R
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.view as wrap
import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers
import app.shop.Cart
import app.shop.CartItem
import app.shop.CatalogItem
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback

@InjectViewState
class CartItemPresenter(
    private val cartRepository: CheckoutRepository,
    private val getLastObtainedCartUseCase: GetLastCartUseCase,
    private val getCatalogItemFromLocalUseCase: GetDepartmentUseCase,
    private val getCatalogItemFromRemoteUseCase: GetDepartmentDetailsUseCase,
    private val mapper: ProductMapper,
    private val analyticsUtility: AnalyticsUtility,
    private val addCartItemUseCase: AddCartItemUseCase,
    private val removeCartItemUseCase: UpdateCartItem
) : BasePresenter<ItemView>() {

    private var itemArgs: CartItemArgs? = null
        set(value) {
            field = value
        }

    private var sourceName: String = ""
    /**
     * Assigned only by renderLoadedCart or renderItem. Any member that reads it before a load
     * finishes throws, except getSelectedModifierIds, which checks first.
     */
    private lateinit var item: CatalogItemModel

    /**
     * Load failure flag.
     */
    private var loadFailed = false
        set(value) {
            field = value
        }

    /**
     * Sets every modifier quantity to zero, then copies quantities from the given values. A value
     * whose group or modifier id is not found is skipped. Example: with group 1 holding a and b,
     * and values (1,b,2) and (9,x,1), a ends at 0, b ends at 2, and the second value is ignored.
     */
    private fun resetAndApplyModifiers(
        catalogItem: CatalogItemModel,
        modifierValues: List<ModifierValue>
    ) {
        for (modifierGroup in catalogItem.modifiers) {
            for (modifier in modifierGroup.modifiers) {
                modifier.quantity = 0
            }
        }
        for (selected in modifierValues) {
            catalogItem.modifiers
                .find { it.groupId == selected.groupId }
                ?.let { group ->
                    group.modifiers
                        .find { it.id == selected.modifierId }
                        ?.quantity = selected.quantity
                }
        }
    }

    private fun trackCartItemEvent(cartItem: CartItem) {
        // The delivery path runs only when the args mark delivery and the source name equals the
        // delivery fragment's canonical class name. Both paths send nothing when the item name is
        // null.
        if (itemArgs?.isDelivery == true && sourceName == CartDeliveryFragment::class.java.canonicalName) {
            trackCartDeliveryEvent(cartItem)
        } else {
            trackCartEvent(cartItem)
        }
    }

    private fun trackCartDeliveryEvent(cartItem: CartItem) {
        val itemName = cartItem.name ?: return
        analyticsUtility.trackItemAdded(
            cartItem.id,
            itemName,
            cartItem.price,
            cartItem.quantity,
            sourceName
        )
    }

    private fun trackCartEvent(cartItem: CartItem) {
        val itemName = cartItem.name ?: return
        analyticsUtility.trackItemAdded(cartItem.id, itemName, cartItem.price, cartItem.quantity, sourceName)
    }

    /**
     * Reports the item through trackItemRemoved. A null name is sent as an empty string.
     */
    private fun trackItemUpdate(cartItem: CartItem) {
        analyticsUtility.trackItemRemoved(
            cartItem.id,
            cartItem.name.orEmpty(),
            cartItem.price,
            cartItem.quantity,
            sourceName
        )
    }

    /**
     * In edit mode the item is shown without any cart data. Otherwise the last cart is fetched
     * first.
     */
    private fun applyLoadedItem(catalogItem: CatalogItem) {
        if (itemArgs?.isEditMode == true) {
            renderItem(catalogItem)
        } else {
            loadCartAndRenderItem(catalogItem)
        }
    }

    private fun showModifierChange(modifier: CatalogItemModel.Modifier) {
        viewState.showOption(modifier)
    }

    private fun loadCartAndRenderItem(catalogItem: CatalogItem) {
        getLastObtainedCartUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                renderLoadedCart(catalogItem, cart)
            }

            // A failed cart fetch still shows the item, only without cart data.
            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
                renderItem(catalogItem)
            }
        }, null)
    }

    /**
     * The order matters here. The item is mapped with the cart, argument quantities override the
     * modifiers, and the cart items are applied after that. Comments are marked only when the args
     * carry modifier ids.
     */
    private fun renderLoadedCart(catalogItem: CatalogItem, cart: Cart) {
        item = mapper.mapProduct(catalogItem, cart)
        itemArgs?.modifierValues?.let { resetAndApplyModifiers(item, it) }
        item.applyCart(cart.items)
        itemArgs?.modifierIds?.let { markSelectedModifiers() }
        viewState.showCartItem(item)
        viewState.showGroups(item.comments)
        viewState.showCart(cart)
    }

    private fun renderItem(catalogItem: CatalogItem) {
        item = mapper.mapProduct(catalogItem, null)
        itemArgs?.modifierValues?.let { resetAndApplyModifiers(item, it) }
        // Unlike renderLoadedCart, this always runs, so all comments are unchecked when the args
        // hold no ids.
        markSelectedModifiers()
        viewState.showCartItem(item)
        viewState.showGroups(item.comments)
    }

    /**
     * Every cart the repository emits is pushed to the view. Errors are swallowed, and the
     * subscription is kept in disposables.
     */
    private fun observeCartChanges() {
        cartRepository.observeCart()
            .subscribeOn(RxSchedulers.io())
            .wrap()
            .subscribeBy(
                onError = { },
                onNext = { cart -> viewState.showCart(cart) }
            )
            .addTo(disposables)
    }

    private fun onCartUpdated(cart: Cart) {
        item.applyCart(cart.items)
        viewState.showItem(item)
    }

    /**
     * Errors are ignored by CartSuccessCallback. A null function simply drops the cart.
     */
    private fun requestCart(function: ((Cart) -> Unit)?) {
        getLastObtainedCartUseCase.execute(CartSuccessCallback(function), null)
    }

    /**
     * If findFirstAvailableModifier returns null, the item counts as valid. Otherwise the found
     * group is highlighted according to its kind. The group's own error text is shown when it is
     * non-blank, or else a formatted message with the group title, and false is returned.
     */
    private fun isItemValid(): Boolean {
        val modifierGroup = item.findFirstAvailableModifier() ?: return true
        when (modifierGroup) {
            is ComplimentModifierGroup -> viewState.updateGroup(modifierGroup.groupId, true)
            is ReplacementModifierGroup -> viewState.highlightReplacementGroup()
        }
        val errorMessage = modifierGroup.errorMessage
        if (!errorMessage.isNullOrBlank()) {
            viewState.showMessage(errorMessage)
        } else {
            viewState.showFormattedMessage(
                R.string.not_all_modifiers_selected,
                modifierGroup.title
            )
        }
        return false
    }

    /**
     * Returns whatever selectModifier or deselectModifier return. It returns null when no group
     * matches, or when REMOVE targets a group that is not a ComplimentModifierGroup.
     */
    private fun applyModifierEvent(
        catalogItem: CatalogItemModel,
        event: ModifierEvent
    ): ModifierGroup? {
        return catalogItem.modifiers.firstOrNull { it.groupId == event.groupId }
            ?.let { modifierGroup ->
                when (event.action) {
                    ModifierEvent.Action.ADD -> modifierGroup.selectModifier(event.modifierId)
                    ModifierEvent.Action.REMOVE -> (modifierGroup as? ComplimentModifierGroup)
                        ?.deselectModifier(event.modifierId)
                }
            }
    }

    /**
     * Both sources are keyed by getCartId(). A local failure sets loadFailed and falls through to
     * the remote load.
     */
    private fun loadItemFromLocal() {
        getCatalogItemFromLocalUseCase.execute(object : UseCaseCallback<CatalogItem>() {
            override fun onSuccess(model: CatalogItem) {
                setLoadFailed(false)
                onItemLoaded(model)
            }

            override fun onError(e: Throwable) {
                setLoadFailed(true)
                loadItemFromRemote()
            }
        }, getCartId())
    }

    private fun loadItemFromRemote() {
        viewState.showProgress(true)
        getCatalogItemFromRemoteUseCase.execute(object : UseCaseCallback<CatalogItem>() {
            // The item is shown 500 ms later on the main looper, and the progress indicator stays
            // visible until then.
            override fun onSuccess(t: CatalogItem) {
                viewState.showFatalError(null)
                Handler(Looper.getMainLooper()).postDelayed(
                    { onItemLoaded(t) },
                    500
                )
            }

            // loadFailed stays true after a remote failure, so isLoadFailed reports it.
            override fun onError(e: Throwable) {
                ErrorLogger.log(e)
                viewState.showProgress(false)
                viewState.showFatalError(e)
                viewState.showDefaultError()
            }
        }, getCartId())
    }

    private fun onItemLoaded(catalogItem: CatalogItem) {
        viewState.showProgress(false)
        viewState.showFatalError(null)
        applyLoadedItem(catalogItem)
    }

    /**
     * The JVM name keeps this method apart from the setter that the loadFailed property declares.
     */
    @JvmName("updateLoadFailed")
    private fun setLoadFailed(value: Boolean) {
        loadFailed = value
    }

    fun isLoadFailed(): Boolean {
        return loadFailed
    }

    /**
     * Returns an empty list until an item has been loaded.
     */
    fun getSelectedModifierIds(): List<Int> {
        if (!::item.isInitialized) return emptyList()
        return item.getVisibleComments().map { it.id }
    }

    /**
     * A reload starts over from the local source and falls back to remote as before.
     */
    fun reloadItem() {
        loadItemFromLocal()
    }

    /**
     * No validation runs here, unlike addToCart. On success the cart line is looked up by cartKey,
     * and the event reports its new quantity, or 0.0 when the line is gone. On error the cart is
     * fetched again so the item view matches the server.
     */
    fun removeFromCart() {
        val itemToUpdate = mapper.toRequest(item, item.getFlatModifiers())
        val modifierIds = item.getVisibleComments().map { it.id }

        removeCartItemUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                onCartUpdated(cart)
                val updatedItem = cart.items.firstOrNull { it.cartKey == itemToUpdate.cartKey }
                trackItemUpdate(itemToUpdate.copy(quantity = updatedItem?.quantity ?: 0.0))
            }

            override fun onError(e: Throwable) {
                requestCart { onCartUpdated(it) }
                viewState.showError(e)
            }
        }, UpdateCartItem.Params(itemToUpdate, modifierIds))
    }

    /**
     * Returns early when validation fails. Tracking happens only if the returned cart contains a
     * line with the same cartKey.
     */
    fun addToCart() {
        if (!isItemValid()) return

        val itemToAdd = mapper.toRequest(item, item.getFlatModifiers())
        val modifierIds = item.getVisibleComments().map { it.id }

        addCartItemUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(cart: Cart) {
                onCartUpdated(cart)
                val updatedItem = cart.items.firstOrNull { it.cartKey == itemToAdd.cartKey }
                if (updatedItem != null) {
                    trackCartItemEvent(itemToAdd.copy(quantity = updatedItem.quantity))
                }
            }

            override fun onError(e: Throwable) {
                requestCart { onCartUpdated(it) }
                viewState.showError(e)
            }
        }, AddCartItemUseCase.Params(itemToAdd, modifierIds))
    }

    /**
     * A null name becomes an empty string, which never matches the delivery source name.
     */
    fun bindArguments(args: CartItemArgs?, name: String?) {
        itemArgs = args
        sourceName = name ?: ""
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadItemFromLocal()
        observeCartChanges()
    }

    /**
     * isInCart maps to ADD and anything else to REMOVE. Each event goes through
     * handleModifierEvent, so the availability check runs once per modifier.
     */
    fun applyModifierChanges(modifiers: List<CatalogItemModel.Modifier>) {
        for (modifier in modifiers) {
            val action =
                if (modifier.isInCart) ModifierEvent.Action.ADD else ModifierEvent.Action.REMOVE
            handleModifierEvent(ModifierEvent(modifier.id, modifier.groupId, action))
        }
    }

    /**
     * An unknown id does nothing.
     */
    fun toggleModifier(modifierId: Int) {
        val comment = item.comments.find { it.id == modifierId }
        comment?.setChecked(!comment.isChecked())
    }

    /**
     * Events are dropped when the args mark the item unavailable, or when applyModifierEvent
     * returns null. For a replacement group, `first` throws if the modifier id is not in that
     * group.
     */
    fun handleModifierEvent(event: ModifierEvent) {
        if (!isCartAvailable()) return

        val modifierGroup = applyModifierEvent(item, event) ?: return
        if (modifierGroup is ReplacementModifierGroup) {
            val modifier = modifierGroup
                .modifiers
                .first { it.id == event.modifierId }
            showModifierChange(modifier)
        } else if (modifierGroup is ComplimentModifierGroup) {
            viewState.updateGroup(modifierGroup.groupId)
        }

        viewState.showItemDetails(item)
        viewState.showItem(item)
    }

    fun showDetails(model: CatalogItemModel.SetProduct) {
        viewState.showState(model)
    }

    fun isCartAvailable(): Boolean {
        // Defaults to true when no args are bound.
        return itemArgs?.isAvailable ?: true
    }

    fun isEditMode(): Boolean {
        return itemArgs?.isEditMode == true
    }

    fun getCartId(): Int {
        // Falls back to 0 when no args are bound.
        return itemArgs?.cartId ?: 0
    }

    /**
     * Unchecks every comment, then checks those whose ids appear in the args. Ids with no matching
     * comment are ignored.
     */
    private fun markSelectedModifiers() {
        item.comments.forEach { it.setChecked(false) }
        itemArgs?.modifierIds?.forEach { id ->
            item.comments.find { it.id == id }?.setChecked(true)
        }
    }

    /**
     * Passes a successfully fetched cart to the optional function.
     */
    class CartSuccessCallback internal constructor(
        private val function: ((Cart) -> Unit)?
    ) : UseCaseCallback<Cart>() {

        override fun onSuccess(t: Cart) {
            function?.invoke(t)
        }

        // Errors are ignored.
        override fun onError(e: Throwable) {
        }
    }

    /**
     * ADD selects the modifier in its group. REMOVE deselects it only in compliment groups.
     */
    class ModifierEvent(
        val modifierId: Int,
        val groupId: Int,
        val action: Action
    ) {
        enum class Action { ADD, REMOVE }
    }

}
