/*
 * Fills the burger menu MainView with navigation items, the count of self departments, user data
 * with its bonus program, and an unread-message flag. On the first attach it loads the last
 * obtained cart and then the departments. Only after the first successful department load does it
 * start observing the cart stream. After that, each cart with a different orderId reloads the
 * count. Auth state changes update the user data, and the unread flag is requested again on every
 * attachView. The callbacks share lastCartId and firstLoad.
 */
package ru.obterel.android.presenter

import domain.usecase.GetBonusProgramUseCase as SettingsUseCase
import account.UserStateSubject
import app.usecase.BurgerMenuUseCase
import app.home.view.MainView
import app.shop.Cart
import app.shop.Department
import app.shop.User
import navigation.NavigationItem
import burgermenu.BurgerMenuNavigationItem
import app.shop.BonusProgram
import auth.AuthState
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import usecase.GetRestaurantsUseCase
import subject.CartSubject
import cartquery.GetLastObtainedCartUseCase as GetLastCartUseCase
import rx.view
import moxy.InjectViewState
import ru.obterel.android.data.cache.AppCache
import bonus.IsBonusEnabledUseCase

@InjectViewState
class BurgerMenuPresenter(
    private val appCache: AppCache,
    private val getDepartments: GetRestaurantsUseCase,
    private val settingsUseCase: SettingsUseCase,
    private val existUnreadMessagesUseCase: IsBonusEnabledUseCase,
    private val cartSubject: CartSubject,
    private val userStateSubject: UserStateSubject,
    private val getLastObtainedCartUseCase: GetLastCartUseCase,
    private val getBurgerMenuNavigationItemsUseCase: BurgerMenuUseCase
) : BasePresenter<MainView>() {

    /**
     * orderId of the cart last seen, which stays null until a cart loads and also stays null if
     * loading the last cart fails.
     */
    private var lastCartId: Int? = null
    /**
     * Cleared only after a successful department load, so the cart stream is subscribed to at most
     * once.
     */
    private var firstLoad: Boolean = true

    /**
     * Appends the remote menu items to the default items and pushes the combined list to the view.
     */
    class NavigationItemsConsumer(
        private val navigationItems: List<NavigationItem>,
        private val presenter: BurgerMenuPresenter
    ) : Consumer<Any> {

        override fun accept(o: Any) {
            // The stream is typed as Any, so the list type is taken on trust through an unchecked
            // cast.
            val items = o as List<BurgerMenuNavigationItem>
            addNavigationItems(items)
        }

        fun addNavigationItems(items: List<BurgerMenuNavigationItem>) {
            // Copying leaves the default list untouched.
            val allItems = navigationItems.toMutableList()
            allItems.addAll(items.map {
                NavigationItem(
                    null,
                    it.name,
                    it.url,
                    true
                )
            })
            presenter.viewState.showNavigationItems(allItems)
        }
    }

    private fun loadNavigationItems() {
        // The defaults are shown at once, then replaced by defaults plus remote items when the
        // stream emits.
        val navigationItems = NavigationItem.defaultItems()
        viewState.showNavigationItems(navigationItems)
        getBurgerMenuNavigationItemsUseCase.getBurgerMenuItems()
            .subscribe(NavigationItemsConsumer(navigationItems, this))
            .addTo(disposables)
    }

    private fun loadCartCount() {
        getLastObtainedCartUseCase.getLastCart().view().subscribeWith(object : UseCaseCallback<Cart>() {
            override fun onSuccess(result: Cart) {
                // The departments load whether or not the cart loads, and on error lastCartId
                // keeps its previous value.
                lastCartId = result.orderId
                loadDepartmentCount()
            }

            override fun onError(e: Throwable) {
                loadDepartmentCount()
            }
        }).addTo(disposables)
    }

    private fun observeUnreadMessages() {
        // Runs on every attachView, so the flag is requested again on each reattach.
        existUnreadMessagesUseCase.execute(object : UseCaseCallback<Boolean>() {
            override fun onSuccess(result: Boolean) {
                onResult(result)
            }

            open fun onResult(result: Boolean) {
                viewState.showUnreadMessages(result)
            }

            override fun onError(e: Throwable) {
            }
        }, null)
    }

    private fun loadDepartmentCount() {
        getDepartments.execute(object : UseCaseCallback<List<Department>>() {
            override fun onSuccess(result: List<Department>) {
                // Shows only departments with isSelf set: for four departments of which two are
                // self, the view gets 2.
                viewState.showDepartments(result.count { it.isSelf })
                // firstLoad is cleared only on success, so after an error the cart is not yet
                // observed.
                if (firstLoad) {
                    observeCart()
                    firstLoad = false
                }
            }

            override fun onError(e: Throwable) {
                viewState.showThrowError(e)
            }
        }, null)
    }

    private fun loadSettings(user: User) {
        settingsUseCase.execute(object : UseCaseCallback<BonusProgram>() {
            override fun onSuccess(result: BonusProgram) {
                // Shows the bonus program together with the user that was captured when the
                // request was made.
                viewState.showBonusProgram(result, user)
            }

            override fun onError(e: Throwable) {}
        }, null)
    }

    private fun observeCart() {
        cartSubject.observe().view().subscribe(object : Observer<Cart> {
            override fun onSubscribe(disposable: Disposable) {
                disposables.add(disposable)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}

            override fun onNext(cart: Cart) {
                // With lastCartId 5, a cart with orderId 5 is skipped, while orderId 7 stores 7
                // and reloads the count. While lastCartId is null, any cart triggers a reload.
                if (cart.orderId != lastCartId || lastCartId == null) {
                    lastCartId = cart.orderId
                    loadDepartmentCount()
                }
            }
        })
    }

    private fun observeUserState() {
        userStateSubject.observe(object : Observer<AuthState> {
            override fun onSubscribe(disposable: Disposable) {
                disposables.add(disposable)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}

            override fun onNext(authState: AuthState) {
                when (authState) {
                    is AuthState.AuthStateLoggedOut -> viewState.showUserData(data = null)
                    is AuthState.AuthStateLoggedIn -> {
                        viewState.showUserData(data = authState.user)
                        loadSettings(user = authState.user)
                    }
                }
            }
        })
    }

    /**
     * Runs for every attach, unlike onFirstViewAttach.
     */
    override fun attachView(view: MainView?) {
        super.attachView(view)
        observeUnreadMessages()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // These three calls only start asynchronous work, so their order fixes when each request
        // begins, not when each one finishes.
        loadCartCount()
        observeUserState()
        loadNavigationItems()
    }
}
