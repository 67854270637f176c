/*
 * Fragment form of the city picker: it keeps the dialog's search, list and error handling but
 * returns the city id through the Cicerone router and can ask for location permission. Text
 * changes go to SelectCityPresenter, which drives the view through SelectAddressView callbacks.
 * When the presenter calls hideDialog, the fragment requests fine and coarse location unless one
 * is already granted; a grant leads to setLoading, which opens the map screen as the new root.
 * Injection happens in onCreate before super, and the permission launcher is registered right
 * after.
 */
package ru.obterel.android.feature.address.screen.city

import androidx.core.content.ContextCompat
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import app.catalog.CityModel
import app.ui.cities.CityListAdapter as CityAdapter
import app.feature.connection.NetworkConnectionComponent
import app.feature.connection.NetworkConnectionContract
import dev.chrisbanes.insetter.applyInsetter
import app.di3.SelectDeliveryInjector
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.Screens
import app.ui.binding.FragmentCitiesBinding
import ui.selectaddress.SelectAddressView
import app.ui.ViewUtils

class SelectCityFragment : BaseFragment2(), SelectAddressView {

    @Inject
    lateinit var router: Router

    @InjectPresenter
    lateinit var presenter: SelectCityPresenter

    private val binding: FragmentCitiesBinding by viewBinding(FragmentCitiesBinding::bind)

    // Network error component
    private lateinit var componentNetworkConnection: NetworkConnectionContract


    private val adapter by lazy {
        CityAdapter(::onCityClick)
    }

    /**
     * Null until onCreate registers it; the safe call in requestLocationPermission means a request
     * made before that does nothing.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private fun initComposableComponents() {
        // Initialize network connection component
        componentNetworkConnection = NetworkConnectionComponent(
            delegate,
            retryAction = { 
                reloadCities()
            },
            close = {
                hideErrorView()
            }
        )

        // Set content for composable error view
        binding.includedHeader.root.setContent {
            componentNetworkConnection.Content()
        }
    }

    private fun hideErrorView() {
        binding.includedHeader.root.setVisibility(View.GONE)
    }

    companion object Factory {
        fun newInstance(selectedCityId: Int?): SelectCityFragment {
            val fragment = SelectCityFragment()
            val args = Bundle(1)
            if (selectedCityId != null) {
                args.putInt("ARG_CURRENT_SELECTED_CITY_ID", selectedCityId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun onCityClick(city: Int) {
        presenter.onCitySelected(city)
    }

    override fun getLayoutResId(): Int {
        return R.layout.search_screen3
    }

    /**
     * Same argument handling as in newInstance: a missing id reaches setCurrentCityId as -1.
     */
    @ProvidePresenter
    fun providePresenter(): SelectCityPresenter {
        presenter.setCurrentCityId(
            requireArguments().getInt(
                "ARG_CURRENT_SELECTED_CITY_ID",
                -1
            )
        )
        return presenter
    }

    /**
     * Both permissions are asked for in one system prompt; the answer arrives in the callback
     * registered in onCreate.
     */
    private fun requestLocationPermission() {
        requestPermissionLauncher?.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    /**
     * Either grant is enough: with only coarse location allowed this returns true and no prompt is
     * shown.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }


    override fun onViewReady() {
        super.onViewReady()
        // Apply system window insets to the title
        binding.selectCityTitle.applyInsetter {
            // The chosen inset is applied as a margin on the title, so the title is offset by it
            // rather than padded inside.
            type(false, false, true) {
                margin()
            }
        }
    }

    /**
     * Injection must precede super.onCreate; registering the launcher here meets the AndroidX rule
     * that result launchers are registered before the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(SelectDeliveryInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
        
        // Initialize permission launcher
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
            ) {
                // Granting either permission opens the map screen; denying both leaves the user on
                // this list.
                setLoading(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize composable components
        initComposableComponents()
        
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.searchInput.inputType =
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each edit sends the full text to the presenter and toggles the clear icon between
            // empty and non-empty text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.onSearchQueryChanged(s.toString())
                if (s.isNullOrEmpty()) {
                    ViewUtils.hide(binding.clearIcon)
                } else {
                    ViewUtils.show(binding.clearIcon)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Emptying the field goes through the watcher above, so the presenter also receives the
        // empty query.
        binding.clearIcon.setOnClickListener {
            binding.searchInput.setText("")
        }

    }

    override fun showSelectedAddress(city: Int) {
        adapter.setSelectedId(city)
    }

    /**
     * No cities: the list is cleared and the not-found label shown; otherwise a copied list is
     * submitted and the label hidden.
     */
    override fun showAddresses(cities: List<CityModel>) {
        if (cities.isEmpty()) {
            adapter.submitList(listOf())
            ViewUtils.show(binding.cityNotFound)
        } else {
            adapter.submitList(cities.toList())
            ViewUtils.hide(binding.cityNotFound)
        }
    }

    /**
     * Hands the id to whichever router result listener is set for this key, then leaves the
     * screen.
     */
    override fun showMessageResource(id: Int) {
        router.sendResult(
            "ru.goulash.yoyu.bundle.CITY_ID",
            id
        )
        router.exit()
    }

    /**
     * Null clears the error header; a throwable sets the error type and shows it.
     */
    override fun showFatalError(throwable: Throwable?) {
        componentNetworkConnection.setErrorType(throwable)
        binding.includedHeader.root.visibility = if (throwable != null) View.VISIBLE else View.GONE
    }

    /**
     * Ignores the flag; also reached from the permission callback, it makes the map screen the new
     * navigation root.
     */
    override fun setLoading(value: Boolean) {
        router.newRootScreen(Screens.selectAddressOnMapScreen(animatePin = true))
    }

    override fun showProgress(value: Boolean) {
        binding.includedFooter.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Here this starts the location flow: without any location grant it prompts; with one already
     * granted nothing further happens.
     */
    override fun hideDialog() {
        if (!hasLocationPermission()) {
            requestLocationPermission()
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.searchLayout.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    fun reloadCities() {
        presenter.reloadCities()
    }
}
