package ru.obterel.android

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentProvider
import app.di3.AppComponent
import app.di3.ScreensInjector
import app.home.view.MainView
import app.shop.BonusProgram
import app.shop.User
import auth.InfoPageType
import domain.usecase.GetUserFromRemoteUseCase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import modules.AppModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import navigation.NavigationItem
import ru.obterel.android.MainActivity.NavigationAction
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BurgerMenuPresenter
import app.ui.binding.DrawerScreenBinding
import ui.base.BaseFragment

/**
 * The main screen: the catalog and the screens opened from it, in a container of their own with
 * their own router, and the burger menu in a drawer beside them. The screens inside inject
 * themselves from this screen's graph.
 */
class MainTabsFragment : BaseFragment(), ComponentProvider<ScreensInjector>, MainView {

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    @Inject
    @InjectPresenter
    lateinit var burgerMenuPresenter: BurgerMenuPresenter

    /**
     * Moxy takes the presenter injected into the field. The field must therefore be injected
     * before super.onCreate asks for it.
     */
    @ProvidePresenter
    fun provideBurgerMenuPresenter(): BurgerMenuPresenter = burgerMenuPresenter

    private val binding by viewBinding(DrawerScreenBinding::bind)

    private var component: ScreensInjector? = null

    private var user: User? = null

    private val menuAdapter = MenuAdapter { openMenuItem(it) }

    /**
     * This throws until onCreate has built the graph. Child screens must not ask for it earlier.
     */
    override fun getComponent(): ScreensInjector = component!!

    override fun getLayoutResId(): Int = R.layout.fragment_main_tabs

    override fun getContainerId(): Int = R.id.content2

    override fun getNavigatorHolder(): NavigatorHolder = navigationHolder

    override fun getParentRouter(): Router = router

    /** The tabs' router; the screens inside and the menu navigate with it. */
    fun getDiComponent(): Router = router

    override fun onCreate(savedInstanceState: Bundle?) {
        // The graph is built and this screen injected before super.onCreate, where Moxy asks for
        // the presenter and the restored child screens inject themselves.
        val activity = requireActivity() as ru.obterel.android.view.base.BaseActivity
        component = AppComponent.newBuilder()
            .activityCoordinator(activity.applicationComponent)
            .activityHost(activity.activityComponent)
            .appModule(AppModule(this))
            .build()
        component!!.inject(this)
        super.onCreate(savedInstanceState)
        // The start screen opens only on first creation. After recreation the restored child
        // screens stay as they were.
        if (savedInstanceState == null) openStartScreen()
    }

    override fun onStart() {
        super.onStart()
        // The menu learns of the user from the login state, which the repository tells only on a
        // change: the profile is fetched again once the menu listens (as on each return here).
        val activity = requireActivity() as ru.obterel.android.view.base.BaseActivity
        with(activity.applicationComponent) {
            activity.presenter.fetchUser(GetUserFromRemoteUseCase(config, ioScheduler, mainScheduler))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = menuAdapter
        binding.tag3.profileBtn.setOnClickListener {
            closeMenu()
            if (user == null) openLogin() else router.navigateTo(Screens.editProfileScreen())
        }
        binding.switch2.root.setOnClickListener {
            closeMenu()
            router.navigateTo(Screens.chatScreen())
        }
    }

    /** The catalog, and on top of it what the action asks for. */
    private fun openStartScreen() {
        val args = requireArguments()
        // valueOf throws on an unknown name. newInstance stores only NavigationAction names, so
        // values it wrote read back.
        val action = args.getString(ARG_ACTION)?.let { NavigationAction.valueOf(it) }
        // getInt gives 0 for a missing key, so containsKey tells "absent" (null) apart from a real
        // 0.
        val productId = args.getInt(ARG_PRODUCT_ID).takeIf { args.containsKey(ARG_PRODUCT_ID) }
        val categoryId = args.getInt(ARG_CATEGORY_ID).takeIf { args.containsKey(ARG_CATEGORY_ID) }
        val orderId = args.getInt(ARG_ORDER_ID).takeIf { args.containsKey(ARG_ORDER_ID) }
        // newRootScreen clears the stack, so the catalog is always at the bottom, and the action's
        // screen goes on top of it.
        router.newRootScreen(Screens.homeScreen(productId, categoryId))
        when (action) {
            // orderId is null when no ARG_ORDER_ID was passed.
            NavigationAction.SHOW_ORDER, NavigationAction.SCORE_ORDER -> router.navigateTo(Screens.orderScreen(orderId, false))
            NavigationAction.SHOW_CART -> openCart()
            NavigationAction.SHOW_CHAT -> router.navigateTo(Screens.chatScreen())
            // The user field is set only by showUserData, so the cached user decides here whether
            // the bonus screen opens as logged out.
            NavigationAction.BONUS_CARD -> router.navigateTo(Screens.bonusDetailsScreen(appCache.user == null))
            // With no params or no feedback url, only the catalog opens.
            NavigationAction.SHOW_PUSH_FEEDBACK ->
                args.getBundle(ARG_PARAMS)?.getString(PARAM_FEEDBACK_URL)?.let { router.navigateTo(Screens.serviceScreen(it)) }
            else -> Unit
        }
    }

    fun openLogin() {
        // Login opens through appRouter, not through the tabs' router that the other menu screens
        // use.
        appRouter.navigateTo(
            Screens.pageScreen("main", showBack = true, showClose = false, sourceScreen = MainTabsFragment::class.java.canonicalName.orEmpty())
        )
    }

    fun openCart() {
        router.navigateTo(Screens.cartDeliveryScreen())
    }

    /** Opens the burger menu. */
    fun openMenuTab() {
        binding.root.openDrawer(Gravity.START)
    }

    private fun closeMenu() {
        binding.root.closeDrawer(Gravity.START)
    }

    private fun openMenuItem(item: NavigationItem) {
        closeMenu()
        when (item.type) {
            NavigationItem.Type.ORDERS -> router.navigateTo(Screens.unitScreen())
            NavigationItem.Type.ADDRESSES -> router.navigateTo(Screens.savedAddressesScreen())
            NavigationItem.Type.CARDS -> router.navigateTo(Screens.savedCardsScreen())
            NavigationItem.Type.RESTAURANTS -> router.navigateTo(Screens.departmentsInfoScreen())
            NavigationItem.Type.BONUS_CARD -> router.navigateTo(Screens.bonusDetailsScreen(user == null))
            NavigationItem.Type.REFERRAL ->
                user?.referral?.let { router.navigateTo(Screens.referralScreen(it)) } ?: openLogin()
            NavigationItem.Type.MESSAGES -> router.navigateTo(Screens.chatScreen())
            NavigationItem.Type.INFO -> router.navigateTo(Screens.infoScreen())
            NavigationItem.Type.ABOUT -> router.navigateTo(Screens.plainScreen())
            // Server items carry no type. An item without a url does nothing when tapped.
            null -> item.url?.let(::openLink)
        }
    }

    /** The server's menu links: the app's own screens by app:// links (app://page/{id} the legal page of that InfoPageType code), anything else in the browser. */
    private fun openLink(url: String) {
        when {
            url == LINK_DEPARTMENTS -> router.navigateTo(Screens.departmentsInfoScreen())
            url == LINK_BONUS -> router.navigateTo(Screens.bonusDetailsScreen(user == null))
            url.startsWith(LINK_PAGE) -> InfoPageType.values().find { it.code == url.removePrefix(LINK_PAGE).toIntOrNull() }
                ?.let { router.navigateTo(Screens.agreementScreen(it)) }
            else -> openUrl(url)
        }
    }

    override fun showNavigationItems(items: List<NavigationItem>) {
        menuAdapter.submit(items)
    }

    override fun showUserData(data: User?) {
        user = data
        with(binding.tag3) {
            // The card fields are cleared here. showBonusProgram must come after this, or its
            // values are wiped.
            nameTxt.text = if (data == null) getString(R.string.burger_menu_login) else data.name.orEmpty()
            detailsTxt.text = data?.phone.orEmpty()
            skuTxt.text = ""
            statusTxt.text = ""
        }
    }

    override fun showBonusProgram(bonusProgram: BonusProgram, user: User) {
        with(binding.tag3) {
            // The card's own status wins; the program title is shown only without one.
            statusTxt.text = user.bonusCard?.status ?: bonusProgram.title
            skuTxt.text = user.bonusCard?.bonuses.orEmpty()
        }
    }

    override fun showDepartments(count: Int) {
        // The first count picks the plural form, the second fills the number into the text.
        binding.subtitle.text = resources.getQuantityString(R.plurals.burger_menu_self_departments, count, count)
    }

    override fun showUnreadMessages(unread: Boolean) {
        binding.switch2.notificationText.visibility = if (unread) View.VISIBLE else View.GONE
    }

    override fun showThrowError(e: Throwable) {
        showError(e)
    }

    /** The menu's rows: the app's items by their titles, the server's by the names it sent. */
    private inner class MenuAdapter(private val onClick: (NavigationItem) -> Unit) : RecyclerView.Adapter<MenuAdapter.Row>() {
        private var items: List<NavigationItem> = emptyList()

        inner class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        fun submit(items: List<NavigationItem>) {
            this.items = items
            // The whole list is redrawn because there is no diff.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(
            TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val padding = resources.getDimensionPixelSize(R.dimen.burger_menu_item_padding)
                setPadding(padding, padding, padding, padding)
            }
        )

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = items[position]
            // getValue throws for a type missing from TITLES. Every NavigationItem.Type must be
            // mapped there.
            holder.text.text = item.type?.let { getString(TITLES.getValue(it)) } ?: item.title
            // The listener is set again on each bind because rows are reused for other items.
            holder.text.setOnClickListener { onClick(item) }
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        private const val ARG_ACTION = "MainTabsFragment.ARG_ACTION"
        private const val ARG_PRODUCT_ID = "MainTabsFragment.ARG_PRODUCT_ID"
        private const val ARG_CATEGORY_ID = "MainTabsFragment.ARG_CATEGORY_ID"
        private const val ARG_ORDER_ID = "MainTabsFragment.ARG_ORDER_ID"
        private const val ARG_PARAMS = "MainTabsFragment.ARG_PARAMS"
        private const val ARG_RESTORE_STATE = "MainTabsFragment.ARG_RESTORE_STATE"

        /** Where MainActivity puts the url of a push feedback request in the params. */
        private const val PARAM_FEEDBACK_URL = "ru.goulash.yoyu.extra.FEEDBACK_PUSH.URL"


        private const val LINK_DEPARTMENTS = "app://departments"
        private const val LINK_BONUS = "app://bonus"
        private const val LINK_PAGE = "app://page/"

        /**
         * Keep this in step with NavigationItem.Type; a missing entry fails in onBindViewHolder.
         */
        private val TITLES = mapOf(
            NavigationItem.Type.ORDERS to R.string.burger_menu_orders,
            NavigationItem.Type.ADDRESSES to R.string.burger_menu_addresses,
            NavigationItem.Type.CARDS to R.string.burger_menu_cards,
            NavigationItem.Type.RESTAURANTS to R.string.burger_menu_restaurants,
            NavigationItem.Type.BONUS_CARD to R.string.burger_menu_bonus_card,
            NavigationItem.Type.REFERRAL to R.string.burger_menu_referral,
            NavigationItem.Type.MESSAGES to R.string.burger_menu_messages,
            NavigationItem.Type.INFO to R.string.burger_menu_info,
            NavigationItem.Type.ABOUT to R.string.burger_menu_about,
        )

        /** Null values are not stored, so they read back as absent. */
        fun newInstance(
            action: NavigationAction?,
            productId: Int?,
            productCategoryId: Int?,
            orderId: Int?,
            params: Bundle?,
            restoreState: Boolean,
        ) = MainTabsFragment().apply {
            arguments = bundleOf(ARG_RESTORE_STATE to restoreState).apply {
                action?.let { putString(ARG_ACTION, it.name) }
                productId?.let { putInt(ARG_PRODUCT_ID, it) }
                productCategoryId?.let { putInt(ARG_CATEGORY_ID, it) }
                orderId?.let { putInt(ARG_ORDER_ID, it) }
                params?.let { putBundle(ARG_PARAMS, it) }
            }
        }
    }
}
