/*
 * Backs a search screen: it holds a SearchState that is either a history-and-recommendations view
 * or a results view, and turns SearchAction values into repository calls. All writes go to
 * mutableState through the private with* extensions. The public state combines mutableState with
 * the cart stream, so each listed product's cartQuantity is recomputed whenever either one
 * changes. Loading starts in init. Later text input goes through searchDish, which cancels the
 * previous job and waits one second before querying. Cart edits are sent to cartRepository and
 * reach the UI only through the observed cart, and analytics is recorded after each successful
 * edit.
 */
package feature.catalog.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog.CatalogItemModel
import app.commerce.AnalyticsUtility
import app.data.repository.CheckoutRepository
import app.data.repository.UserRepository
import app.data.repository.UserRepository2
import app.mapping.ProductMapper
import app.shop.Cart
import app.shop.CartItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await

class SearchDishViewModel(
    private val mapper: ProductMapper,
    private val catalogItemModelMapper: ProductMapper,
    private val analyticsUtility: AnalyticsUtility,
    private val cartRepository: CheckoutRepository,
    private val catalogRepository: UserRepository,
    private val userRepository: UserRepository2,
) : ViewModel() {

    /**
     * Holds the pending or running search so that a newer request can cancel it. Only searchDish
     * reads or writes it.
     */
    private var searchJob: Job? = null

    /**
     * Holds the single editable state, and every with* extension rewrites it. Its cart field is
     * overwritten in state by the live cart, so values stored here are not what the UI sees.
     */
    private val mutableState = MutableStateFlow<SearchState>(
        value = SearchState.HistoryAndRecommended(isLoading = true),
    )

    /**
     * Through RxJava's startWith, whatever clearCart() emits is delivered first, and only then are
     * observeCart() values passed on.
     */
    private val cart = cartRepository.observeCart()
        .startWith(cartRepository.clearCart().toObservable())
        .asFlow()
        .catch<Cart?> { error ->
            mutableState.update { it.withError(error) }
            // After an error the upstream has ended, so emitting null lets combine keep producing
            // state with no cart instead of stopping. The error itself is recorded in mutableState
            // just above.
            emit(null)
        }
        .flowOn(Dispatchers.IO)

    /**
     * Products are mapped with cart = null, so their cartQuantity is filled in here, on every cart
     * or state emission. With SharingStarted.Eagerly, the cart is collected in viewModelScope
     * immediately, even before the UI subscribes.
     */
    val state: StateFlow<SearchState> = combine(
        flow = cart,
        flow2 = mutableState,
        transform = { cart, state ->

            val cartItems = cart?.items.orEmpty()

            when (state) {

                is SearchState.HistoryAndRecommended -> {
                    // Only the list shown by the current variant is refreshed. The other variant's
                    // list does not exist in this state.
                    state.copy(
                        cart = cart,
                        recommendedProducts = state.recommendedProducts.map { recommendedProduct ->
                            recommendedProduct.copy(
                                cartQuantity = recommendedProduct.countMatchingCartItems(cartItems),
                            )
                        }
                    )
                }

                is SearchState.Search -> {
                    state.copy(
                        cart = cart,
                        searchedProducts = state.searchedProducts.map { searchedProduct ->
                            searchedProduct.copy(
                                cartQuantity = searchedProduct.countMatchingCartItems(cartItems),
                            )
                        }
                    )
                }
            }
        }
    ).stateIn(viewModelScope, SharingStarted.Eagerly, SearchState.HistoryAndRecommended(isLoading = true))

    /**
     * Fills the initial HistoryAndRecommended state. Any failure in either load leaves both lists
     * unchanged and sets the error.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val searchHistory = loadSearchHistory()
                // This runs only after history has loaded, so one failure skips the other call.
                val recommendedProducts = loadRecommendedProducts()
                mutableState.update {
                    it.withHistoryAndRecommended(
                        searchHistory = searchHistory,
                        recommendedProducts = recommendedProducts,
                    )
                }
            } catch (error: Throwable) {
                mutableState.update { it.withError(error = error) }
            }
        }
    }

    /**
     * Flattens every store's products into one list, in store order. For example, two stores with
     * 3 and 2 products give 5 items.
     */
    private suspend fun loadRecommendedProducts(): List<CatalogItemModel> {
        val stores = catalogRepository.getStores().await()
        return stores.flatMap { store ->
            store.products.map { item ->
                catalogItemModelMapper.mapProduct(item, cart = null)
            }
        }
    }

    /**
     * Keeps at most the first three entries the repository returns. A shorter list is kept as it
     * is.
     */
    private suspend fun loadSearchHistory(): List<String> {
        return userRepository.getSearchHistory()
            .await()
            .userSearchHistory
            .take(n = 3)
    }

    /**
     * Add and remove send an absolute quantity, not a delta. For example, cartQuantity 2.0 with
     * countStep 0.5 sends 2.5 for AddToCart and 1.5 for RemoveFromCart.
     */
    fun dispatch(action: SearchAction) = when (action) {
        is SearchAction.ClearRequest -> searchDish(request = "")
        is SearchAction.Search -> searchDish(request = action.request)
        is SearchAction.AddToCart -> updateItemCartCount(
            item = action.item,
            count = action.item.cartQuantity + action.item.countStep,
            isAdd = true,
        )

        is SearchAction.RemoveFromCart -> updateItemCartCount(
            item = action.item,
            count = action.item.cartQuantity - action.item.countStep,
            isAdd = false,
        )

        is SearchAction.RemoveSearchHistoryItem -> removeSearchItem(item = action.item)
    }

    /**
     * After the repository call completes, the history is reloaded and the current state is
     * switched to the history view.
     */
    private fun removeSearchItem(item: String) {

        fun catchError(error: Throwable) {
            mutableState.update { it.withError(error) }
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                userRepository.isPhoneRegistered(phone = item).await()
                val searchHistory = loadSearchHistory()
                // If the state was Search, this switches to HistoryAndRecommended with no
                // recommendations, because none are reloaded here.
                mutableState.update { it.withSearchHistory(searchHistory) }
            } catch (error: Throwable) {
                catchError(error)
            }
        }
    }

    /**
     * Any result replaces searchedProducts and switches the state to Search. On failure the
     * current variant is kept and only the error is set.
     */
    private suspend fun searchCatalogItem(query: String) {
        val result = try {
            catalogRepository.loadCoupon(token = query).await()
        } catch (error: CancellationException) {
            // Cancellation is rethrown so that a search cancelled by a newer request ends quietly
            // instead of showing as an error.
            throw error
        } catch (error: Throwable) {
            mutableState.update { it.withError(error) }
            return
        }

        mutableState.update {
            it.withSearchedProducts(
                searchedProducts = mapper.mapProducts(
                    items = result.items,
                    cart = null,
                ),
            )
        }
    }

    /**
     * Each call cancels the previous job first. Typing "p", "pi", "pizza" within a second each
     * therefore runs only the "pizza" query, because the earlier jobs are cancelled during their
     * delay.
     */
    private fun searchDish(request: String) {

        searchJob?.cancel()

        searchJob = viewModelScope.launch(Dispatchers.IO) {

            // The loading flag is set on whichever variant is current. A first search from the
            // history view stays in HistoryAndRecommended until results arrive.
            mutableState.update { it.withLoading(isLoading = true) }

            // Wait for the user to stop typing before querying.
            delay(timeMillis = 1_000)

            // An empty request, as sent by ClearRequest, reloads history and recommendations
            // instead of querying.
            if (request.isNotEmpty()) {
                searchCatalogItem(query = request)
            } else {
                try {
                    val searchHistory = loadSearchHistory()
                    val recommendedProducts = loadRecommendedProducts()
                    mutableState.update {
                        it.withHistoryAndRecommended(
                            searchHistory = searchHistory,
                            recommendedProducts = recommendedProducts,
                        )
                    }
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Throwable) {
                    mutableState.update { it.withError(error = error) }
                }
            }
        }
    }

    /**
     * If the item has no name, nothing is tracked.
     */
    private fun trackAddToCart(item: CartItem) {
        val pid = item.id
        val name = item.name ?: return
        analyticsUtility.trackItemAdded(
            itemId = pid,
            name = name,
            price = item.price,
            quantity = item.quantity,
            screenName = SearchDishDialog::class.java.canonicalName.orEmpty(),
        )
    }

    /**
     * Unlike the add path, a missing name is tracked as an empty string.
     */
    private fun trackRemoveFromCart(item: CartItem) {
        analyticsUtility.trackItemRemoved(
            itemId = item.id,
            name = item.name.orEmpty(),
            price = item.price,
            quantity = item.quantity,
            screenName = SearchDishDialog::class.java.canonicalName.orEmpty(),
        )
    }

    /**
     * The UI is not updated here. The new quantity appears once the repository change shows up in
     * the observed cart and state recomputes cartQuantity.
     */
    private fun updateItemCartCount(item: CatalogItemModel, count: Double, isAdd: Boolean) {

        fun catchError(error: Throwable) {
            mutableState.update { it.withError(error = error) }
        }

        viewModelScope.launch(Dispatchers.IO) {

            // The mapper's request is built from the item and its flattened modifiers, and its
            // quantity is replaced with the target count.
            val cartItem = mapper.toRequest(
                model = item,
                modifiers = item.getFlatModifiers(),
            ).copy(quantity = count)

            try {
                cartRepository.updateItemOptions(
                    cartItem = cartItem,
                    optionIds = null,
                ).await()
            } catch (error: Throwable) {
                catchError(error = error)
                // Returning here means a failed update records no analytics event.
                return@launch
            }

            when {
                // The event carries the new absolute quantity, not the step that was added or
                // removed.
                isAdd -> trackAddToCart(item = cartItem)
                else -> trackRemoveFromCart(item = cartItem)
            }
        }
    }

    /**
     * There are two variants: HistoryAndRecommended, which is the idle or cleared view, and
     * Search, which holds query results. Both carry isLoading, error and cart, so the shared
     * extensions can update either one.
     */
    sealed interface SearchState {

        data class HistoryAndRecommended(
            val isLoading: Boolean = false,
            val error: Throwable? = null,
            val cart: Cart? = null,
            val searchHistory: List<String> = emptyList(),
            val recommendedProducts: List<CatalogItemModel> = emptyList(),
        ) : SearchState

        data class Search(
            val isLoading: Boolean = false,
            val error: Throwable? = null,
            val cart: Cart? = null,
            val searchedProducts: List<CatalogItemModel> = emptyList(),
        ) : SearchState
    }

    /**
     * The current variant is kept, so setting loading never switches views.
     */
    private fun SearchState.withLoading(isLoading: Boolean) = when (val state = this) {

        is SearchState.HistoryAndRecommended -> {
            state.copy(isLoading = isLoading)
        }

        is SearchState.Search -> {
            state.copy(isLoading = isLoading)
        }
    }

    /**
     * This also clears isLoading and keeps any lists already shown.
     */
    private fun SearchState.withError(error: Throwable) = when (val state = this) {

        is SearchState.HistoryAndRecommended -> {
            state.copy(isLoading = false, error = error)
        }

        is SearchState.Search -> {
            state.copy(isLoading = false, error = error)
        }
    }

    /**
     * Coming from Search, this builds a new HistoryAndRecommended, keeping only the cart and
     * dropping the searched products.
     */
    private fun SearchState.withHistoryAndRecommended(
        searchHistory: List<String>,
        recommendedProducts: List<CatalogItemModel>,
    ) = when (val state = this) {

        is SearchState.HistoryAndRecommended -> {
            state.copy(
                isLoading = false,
                error = null,
                searchHistory = searchHistory,
                recommendedProducts = recommendedProducts,
            )
        }

        is SearchState.Search -> SearchState.HistoryAndRecommended(
            isLoading = false,
            error = null,
            cart = state.cart,
            searchHistory = searchHistory,
            recommendedProducts = recommendedProducts,
        )
    }

    /**
     * Coming from Search, this produces a history view with empty recommendations.
     */
    private fun SearchState.withSearchHistory(
        searchHistory: List<String>,
    ) = when (val state = this) {

        is SearchState.HistoryAndRecommended -> {
            state.copy(
                isLoading = false,
                error = null,
                searchHistory = searchHistory,
            )
        }

        is SearchState.Search -> SearchState.HistoryAndRecommended(
            isLoading = false,
            error = null,
            cart = state.cart,
            searchHistory = searchHistory,
            recommendedProducts = emptyList(),
        )
    }

    /**
     * Coming from the history view, this builds a Search state, carrying only the cart. The
     * history and recommendations are discarded.
     */
    private fun SearchState.withSearchedProducts(
        searchedProducts: List<CatalogItemModel>,
    ) = when (val state = this) {

        is SearchState.HistoryAndRecommended -> {
            SearchState.Search(
                isLoading = false,
                error = null,
                cart = state.cart,
                searchedProducts = searchedProducts,
            )
        }

        is SearchState.Search -> {
            state.copy(
                isLoading = false,
                error = null,
                searchedProducts = searchedProducts,
            )
        }
    }

    /**
     * These are the inputs dispatch accepts. Search with an empty request acts like ClearRequest.
     */
    sealed interface SearchAction {

        data object ClearRequest : SearchAction

        data class Search(val request: String) : SearchAction

        data class RemoveSearchHistoryItem(val item: String) : SearchAction

        data class AddToCart(val item: CatalogItemModel) : SearchAction

        data class RemoveFromCart(val item: CatalogItemModel) : SearchAction
    }
}
