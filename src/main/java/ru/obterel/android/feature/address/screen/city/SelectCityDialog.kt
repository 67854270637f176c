/*
 * Shows a searchable city list in a full-height bottom sheet and reports a city id back to whoever
 * opened it. Each keystroke goes to SelectCityPresenter, which answers through the
 * SelectAddressView callbacks that fill the adapter, mark the current city, toggle the progress,
 * search and error views, or finish. The current city id travels from the newInstance arguments
 * into the presenter when the presenter is provided. The resulting id leaves as a fragment result,
 * after which the sheet dismisses itself. Dependencies are injected in onCreate before super runs,
 * and all view work starts in onViewCreated.
 */
package ru.obterel.android.feature.address.screen.city

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.FullHeightBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import app.catalog.CityModel
import app.ui.cities.CityListAdapter as CityAdapter
import app.feature.connection.NetworkConnectionComponent
import app.feature.connection.NetworkConnectionContract
import app.di3.CartInjector
import app.di3.ScreensInjector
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

class SelectCityDialog : FullHeightBottomSheet(), SelectAddressView {

    @InjectPresenter
    lateinit var presenter: SelectCityPresenter

    private val binding: FragmentCitiesBinding by viewBinding(FragmentCitiesBinding::bind)

    @Inject lateinit var router: Router

    // Network error component
    private lateinit var componentNetworkConnection: NetworkConnectionContract

    /**
     * Created on first use in onViewCreated; each row click hands the city id to onCityClick.
     */
    private val adapter by lazy {
        CityAdapter(::onCityClick)
    }

    /**
     * Reads binding, so it only works once the view exists; retry asks the presenter to reload and
     * close hides the error header.
     */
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
        /**
         * When selectedCityId is null the key is left out, so providePresenter falls back to -1.
         */
        fun newInstance(selectedCityId: Int?): SelectCityDialog {
            val fragment = SelectCityDialog()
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
     * Reads the id stored by newInstance, or -1 if none was given, and passes it to
     * setCurrentCityId before returning the presenter field.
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
     * Only the first component found, checked in the order delivery, cart, screens, injects this
     * dialog; if none is present, router stays uninitialized.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when {
            hasComponent(SelectDeliveryInjector::class.java) -> {
                requireComponent(SelectDeliveryInjector::class.java).inject(this)
            }

            hasComponent(CartInjector::class.java) -> {
                requireComponent(CartInjector::class.java).inject(this)
            }

            hasComponent(ScreensInjector::class.java) -> {
                requireComponent(ScreensInjector::class.java).inject(this)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize composable components
        initComposableComponents()
        
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Pairing the visible-password variation with no-suggestions keeps the keyboard from
        // suggesting or autocorrecting city names.
        binding.searchInput.inputType =
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every change forwards the whole current text; the clear icon is visible only while
            // the field holds text.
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
        binding.clearIcon.setOnClickListener {
            // Clearing fires onTextChanged, which sends the empty query and hides the icon.
            binding.searchInput.setText("")
        }

    }

    override fun showSelectedAddress(city: Int) {
        adapter.setSelectedId(city)
    }

    /**
     * An empty result clears the list and shows the not-found label; otherwise a fresh copy of the
     * list is submitted and the label hidden.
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
     * The value is ignored: any call replaces the navigation root with the map screen, animating
     * the pin.
     */
    override fun setLoading(value: Boolean) {
        router.newRootScreen(Screens.selectAddressOnMapScreen(animatePin = true))
    }

    override fun hideDialog() {
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.searchLayout.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    override fun showProgress(value: Boolean) {
        binding.includedFooter.root.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * A null throwable hides the error header; any other value shows it after the component picks
     * its error type.
     */
    override fun showFatalError(throwable: Throwable?) {
        componentNetworkConnection.setErrorType(throwable)
        binding.includedHeader.root.visibility = if (throwable != null) View.VISIBLE else View.GONE
    }

    fun reloadCities() {
        presenter.reloadCities()
    }

    /**
     * Delivers the id under the city request key so a listener registered for that key receives
     * it, then closes the sheet.
     */
    override fun showMessageResource(id: Int) {
        setFragmentResult(
            "ru.goulash.yoyu.request.CITY_ID",
            bundleOf("ru.goulash.yoyu.bundle.CITY_ID" to id)
        )
        dismiss()
    }

    override fun getTopGapDp(): Int = 16
}
