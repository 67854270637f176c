/*
 * Entry screen of the delivery flow that decides where the user goes first. onCreate builds a
 * Dagger component and injects the fields. On first creation it opens the address-on-map screen
 * straight away when a city is cached, or otherwise asks SelectDeliveryFlowPresenter to load
 * cities. The presenter answers through the view methods, which toggle a footer loading view, show
 * or hide a header error view, or navigate through the injected router. The header hosts a
 * network-connection component whose first callback reloads cities.
 */
package ru.obterel.android.feature.address

import android.os.Bundle
import android.view.View
import ui.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di.ComponentProvider
import app.feature.connection.NetworkConnectionComponent
import app.feature.connection.NetworkConnectionContract
import delivery.SelectDeliveryFlowView
import di.DaggerSelectDeliveryInjector
import app.di3.SelectDeliveryInjector
import javax.inject.Inject
import modules.AppModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.NavigatorHolder as FragmentHolder
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.data.cache.AppCache
import app.ui.binding.FragmentSelectDeliveryFlowBinding

class SelectDeliveryFlowFragment : BaseFragment(), SelectDeliveryFlowView, ComponentProvider<SelectDeliveryInjector> {
    private val binding by viewBinding(FragmentSelectDeliveryFlowBinding::bind)

    @InjectPresenter
    internal lateinit var presenter: SelectDeliveryFlowPresenter

    @Inject
    internal lateinit var appCache: AppCache

    @Inject
    internal lateinit var router: Router

    @Inject
    internal lateinit var holder: FragmentHolder

    /**
     * Null until initComponent runs in onCreate; getComponent throws if called before then.
     */
    private var component: SelectDeliveryInjector? = null

    override fun getParentRouter(): Router = router

    override fun getNavigatorHolder(): FragmentHolder = holder

    override fun getComponent(): SelectDeliveryInjector = component!!

    override fun getContainerId(): Int = R.id.childContainer
    override fun getLayoutResId(): Int = R.layout.fragment_select_delivery_flow
    override fun handleBackPressed(): Boolean = false

    private lateinit var componentNetworkConnection: NetworkConnectionContract

    private fun initComponent() {
        component = DaggerSelectDeliveryInjector.builder()
            .activityCoordinator(activityCoordinator)
            .activityHost(activityHost)
            .appModule(AppModule(this))
            .build()
    }

    /**
     * Runs from onViewCreated because it touches binding, which needs the view. showError reads
     * componentNetworkConnection, so it relies on this having run first. The second callback hides
     * the header.
     */
    fun initComposableComponents() {
        componentNetworkConnection = NetworkConnectionComponent(
            delegate,
            { loadCities() },
            { binding.headerBinding.root.visibility = View.GONE },
        )
        binding.headerBinding.root.setContent {
            componentNetworkConnection.Content()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component must exist before inject, and appCache is used below, so both steps come
        // first, ahead of super.onCreate.
        initComponent()
        component!!.inject(this)
        super.onCreate(savedInstanceState)

        appCache.markInitialized()

        // This runs only on first creation. After a restore from saved state, the routing below is
        // not repeated.
        if (savedInstanceState == null) {
            // A cached city skips the city list entirely.
            if (appCache.hasCity) {
                openSelectDelivery()
            } else {
                presenter.loadCities()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComposableComponents()
    }

    override fun showSelectCity() {
        getParentRouter().navigateTo(Screens.selectCityScreen(null))
    }

    override fun showLoading(visible: Boolean) {
        binding.footerBinding.root.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun showError(throwable: Throwable?) {
        componentNetworkConnection.setErrorType(throwable)
        // A null throwable clears the error. The presenter passes null after it shows the city
        // list, which hides the header.
        binding.headerBinding.root.visibility = if (throwable != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun openSelectDelivery() {
        // requireArguments throws if no arguments were set. Create this fragment through
        // newInstance, which always puts this flag.
        val canBack: Boolean = requireArguments().getBoolean("ru.goulash.yoyu.extra.NAVIGATION.CAN_BACK")
        getParentRouter().navigateTo(
            screen = Screens.selectAddressOnMapScreen(
                fromCart = canBack,
                animatePin = false,
            ),
        )
    }

    /**
     * Called by the header component's reload callback.
     */
    fun loadCities() {
        presenter.loadCities()
    }

    @ProvidePresenter
    fun createPresenter(): SelectDeliveryFlowPresenter = presenter

    companion object {
        /**
         * canBack ends up as fromCart in openSelectDelivery.
         */
        fun newInstance(canBack: Boolean): SelectDeliveryFlowFragment {
            val fragment = SelectDeliveryFlowFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("ru.goulash.yoyu.extra.NAVIGATION.CAN_BACK", canBack)
            }
            return fragment
        }
    }
}
