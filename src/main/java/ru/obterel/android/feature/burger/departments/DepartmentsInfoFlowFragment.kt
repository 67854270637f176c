/*
 * Hosts the departments screen: a pager of LIST and MAP pages switched by a segmented radio
 * control, plus a network-error header and a progress footer. The DI component is built and
 * injected before super.onCreate, so the presenter field is filled before Moxy asks
 * createPresenter for it. Radio clicks go to the presenter, which calls back showTab to check the
 * matching button and move the pager. showDepartments swaps in a new pager adapter built from the
 * list. The DepartmentsInfoActions methods only forward to the presenter.
 */
package ru.obterel.android.feature.burger.departments

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ui.base.BackPressHandler
import ui.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.catalog.Department as DepartmentItem
import app.feature.connection.NetworkConnectionComponent
import app.feature.connection.NetworkConnectionContract
import dev.chrisbanes.insetter.applyInsetter
import app.di3.DepartmentsComponents
import app.di3.DepartmentsInjector
import extensions.findCurrentFragment
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import io.reactivex.rxjava3.core.Observable
import geo.GeoPoint
import modules.AppModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.departments.DepartmentsPagerAdapter
import app.di.ComponentProvider
import ru.obterel.android.R
import app.ui.binding.FragmentDepartmentsBinding
import ru.obterel.android.feature.burger.departments.DepartmentsInfoActions.DisplayMode
import ru.obterel.android.view.component.MySegmentedGroup

class DepartmentsInfoFlowFragment : BaseFragment(), DepartmentsInfoView,
    DepartmentsInfoActions,
    ComponentProvider<DepartmentsInjector> {

    /**
     * Set in initComponent during onCreate; getComponent throws a NullPointerException if it is
     * called before that.
     */
    private var component: DepartmentsInjector? = null
    private lateinit var componentNetworkConnection: NetworkConnectionContract
    private val binding by viewBinding(FragmentDepartmentsBinding::bind)
    /**
     * Stays null until the first showDepartments, so showTab and updateItemCount do nothing before
     * the first successful load.
     */
    private var adapter: DepartmentsPagerAdapter? = null

    /**
     * Not assigned in this class; getParentRouter and getNavigatorHolder throw
     * UninitializedPropertyAccessException if they run before it is set.
     */
    lateinit var router: Router
    lateinit var holder: NavigatorHolder

    @InjectPresenter
    lateinit var presenter: DepartmentsInfoPresenter
    /**
     * Returns the existing field instead of building a presenter, so it depends on
     * component.inject having run first.
     */
    @ProvidePresenter
    fun createPresenter(): DepartmentsInfoPresenter {
        return presenter
    }

    override fun getComponent(): DepartmentsInjector {
        return component!!
    }

    override fun getLayoutResId(): Int = R.layout.fragment_departments

    override fun showDepartments(departments: List<DepartmentItem>) {
        renderDepartments(departments)
    }

    override fun selectChild(child: DisplayMode, position: Int) {
        presenter.onChildSelected(child, position)
    }

    override fun getLocationStream(): Observable<GeoPoint> {
        return presenter.getUserLocations()
    }

    /**
     * Asks the current pager page first and exits the parent router only if that page is not a
     * BackPressHandler or declines. It always returns true, so the press counts as consumed either
     * way.
     */
    override fun handleBackPressed(): Boolean {
        val fragment = binding.viewPager.findCurrentFragment(childFragmentManager)
        if (fragment !is BackPressHandler || !fragment.handleBackPressed()) {
            getParentRouter().exit()
        }

        return true
    }

    override fun getNavigatorHolder(): NavigatorHolder {
        return holder
    }

    /**
     * A null error hides the header, and a non-null one shows it with the error type set.
     * componentNetworkConnection is lateinit, so this must not run before onViewCreated.
     */
    override fun showFatalError(e: Throwable?) {
        componentNetworkConnection.setErrorType(e)
        binding.includedHeader.root.isVisible = e != null
    }

    override fun getParentRouter(): Router {
        return router
    }

    override fun updateUserLocation(userLocation: GeoPoint) {
        presenter.onUserLocationChanged(userLocation)
    }

    /**
     * Checks the radio button and then moves the pager to the adapter's position for the mode.
     * setChecked does not fire the click listeners set in setupControls, so this cannot loop back
     * into presenter.setViewType.
     */
    override fun showTab(type: DisplayMode) {
        val pagerAdapter = adapter ?: return

        highlightTab(type)
        val position = pagerAdapter.positionOf(type)
        binding.viewPager.currentItem = position
    }

    /**
     * No-op when there is no adapter yet or no page for the type; the presenter passes a position
     * here as the count.
     */
    override fun updateItemCount(type: DisplayMode, count: Int) {
        adapter?.findPageByType(type)?.onIndexChanged(count)
    }

    override fun showProgress(state: Boolean) {
        binding.includedFooter.root.isVisible = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the injected presenter exists when the presenter is
        // requested.
        initComponent()
        super.onCreate(savedInstanceState)
    }

    override fun onViewReady() {
        super.onViewReady()
        // The title takes the status-bar inset as padding and the pager takes the navigation-bar
        // inset.
        binding.title.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        binding.viewPager.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates the error component before any showFatalError can use it, then wires the
        // controls.
        initComposableComponents()
        setupControls()
    }

    private fun initComponent() {
        this.component = DepartmentsComponents.builder()
            .setAppComponent(activityCoordinator)
            .setAppDependencies(activityHost)
            .setModule(AppModule(this))
            .build()

        component!!.inject(this)
    }

    private fun initComposableComponents() {
        // Retry reloads through the presenter. Close only hides the header and leaves the
        // component's error type as it was.
        componentNetworkConnection = NetworkConnectionComponent(
            delegate,
            retryAction = { loadDepartments() },
            close = { binding.includedHeader.root.isGone = true }
        )

        binding.includedHeader.root.setContent { componentNetworkConnection.Content() }
    }

    private fun highlightTab(type: DisplayMode) {
        when (type) {
            DisplayMode.LIST -> binding.firstRadioButton.setChecked(true)
            DisplayMode.MAP -> binding.secondRadioButton.setChecked(true)
        }
    }

    private fun renderDepartments(departments: List<DepartmentItem>) {
        // Each load builds a fresh adapter, so the pages are rebuilt with the new list rather than
        // updated in place.
        adapter = DepartmentsPagerAdapter(this, departments)
        binding.viewPager.adapter = adapter
    }

    private fun setupControls(): MySegmentedGroup {
        binding.apply {
            // With swiping off, the page changes only through showTab. A limit of 1 keeps one
            // neighbouring page alive.
            viewPager.isUserInputEnabled = false
            viewPager.offscreenPageLimit = 1
            // The title acts as a back button and runs the same nested back handling.
            title.setOnClickListener { handleBackPressed() }
            segmentedGroup.apply {
                checkedBackgroundTintColor = ContextCompat.getColor(requireContext(), R.color.control_color_activated)
                setTextColors(
                    ContextCompat.getColor(requireContext(), R.color.color_actionBar_primary_text_light),
                    ContextCompat.getColor(requireContext(), R.color.control_normal)
                )
            }
            secondRadioButton.setOnClickListener {
                presenter.setViewType(DisplayMode.MAP)
            }
            firstRadioButton.setOnClickListener {
                presenter.setViewType(DisplayMode.LIST)
            }
        }

        return binding.segmentedGroup
    }

    /**
     * Public entry used as the retry action of the network-error header.
     */
    fun loadDepartments() {
        presenter.refresh()
    }
}
