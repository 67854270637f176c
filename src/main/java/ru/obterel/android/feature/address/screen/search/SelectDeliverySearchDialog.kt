/*
 * Bottom sheet that lets the user search for and pick a delivery or pickup address. The factory
 * packs the delivery type, city and optional location into the arguments. providePresenter hands
 * them to the injected presenter, which loads and filters addresses and pushes lists back through
 * showAddresses. Text edits and the keyboard search key are forwarded to the presenter. A tapped
 * address goes back to the caller as a fragment result, and then the sheet closes.
 */
package ru.obterel.android.feature.address.screen.search

import app.address.ui.AddressAdapter
import app.address.AddressModel
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.setFragmentResult
import ui.base.FullHeightBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.DialogSelectDeliverySearchBinding
import app.di3.CartInjector
import app.di3.ScreensInjector
import app.di3.SelectDeliveryInjector
import geo.GeoPoint
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import mvp.SelectDeliverySearchView
import ru.obterel.android.R
import app.shop.OrderType

class SelectDeliverySearchDialog : FullHeightBottomSheet(), SelectDeliverySearchView {

    companion object Factory {

        fun newInstance(
            type: Int,
            cityId: Int,
            lat: Double?,
            lng: Double?,
        ): SelectDeliverySearchDialog {
            val dialog = SelectDeliverySearchDialog()

            Bundle().apply {
                putInt("delivery_type", type)
                putInt("current_city_id", cityId)

                // Both coordinates are stored or neither is. providePresenter checks only the
                // latitude key to decide whether a location exists, so writing just one coordinate
                // would break that check.
                if (lat != null && lng != null) {
                    putDouble("current_location_lat", lat)
                    putDouble("current_location_lng", lng)
                }

                dialog.arguments = this
            }

            return dialog
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_select_delivery_search
    override fun getTopGapDp(): Int = 75

    @InjectPresenter
    lateinit var presenter: SelectDeliverySearchPresenter

    private val binding by viewBinding(DialogSelectDeliverySearchBinding::bind)
    private val adapter by lazy {
        AddressAdapter { item -> onAddressClick(item) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate because providePresenter returns the injected
        // presenter field. The first available component wins, in the order shown. If none is
        // available, the field stays unset.
        when {
            hasComponent(SelectDeliveryInjector::class.java) ->
                requireComponent(SelectDeliveryInjector::class.java).inject(this)

            hasComponent(CartInjector::class.java) ->
                requireComponent(CartInjector::class.java).inject(this)

            hasComponent(ScreensInjector::class.java) ->
                requireComponent(ScreensInjector::class.java).inject(this)
        }

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addressList.adapter = adapter
        setupSearchInput()
        updateHint()
    }

    /**
     * Delivery params are set here, before the presenter's first view attach, because its initial
     * load and its search debounce both depend on deliveryType.
     */
    @ProvidePresenter
    fun providePresenter(): SelectDeliverySearchPresenter {
        // When no location was passed, the presenter gets null, not a point at (0, 0).
        arguments?.let { args ->
            presenter.setDeliveryParams(
                type = args.getInt("delivery_type"),
                cityId = args.getInt("current_city_id"),
                location = if (args.containsKey("current_location_lat")) GeoPoint(
                    args.getDouble("current_location_lat"),
                    args.getDouble("current_location_lng"),
                ) else null
            )
        }
        return presenter
    }

    override fun showAddresses(addresses: List<AddressModel>) {
        // The empty placeholder appears only when a typed query has no results. An empty list with
        // a blank query keeps the list area visible instead.
        val hasQuery = binding.searchInput.text?.run { isNotEmpty() } == true
        val shouldShowEmpty = addresses.isEmpty() && hasQuery
        binding.nestedScroll.visibility = if (shouldShowEmpty) View.GONE else View.VISIBLE
        binding.empty.visibility = if (shouldShowEmpty) View.VISIBLE else View.GONE

        adapter.submitList(addresses)
    }

    private fun setupSearchInput() {
        binding.searchInput.apply {
            requestFocus()

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Every edit is forwarded, including clearing the field, and the presenter decides
                // whether to search, debounce or restore the saved list.
                override fun afterTextChanged(editable: Editable?) {
                    presenter.onQueryChanged(editable.toString())
                }
            })

            setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.search(view.text.toString())
                }
                // Returning false leaves the IME action to its default handling after the search
                // is started.
                false
            }
        }
    }

    private fun updateHint() {
        // This relies on deliveryType already being set by providePresenter. Only SELF gets the
        // pickup hint; every other mode, UNDEFINED included, gets the delivery hint.
        val hint = when (presenter.deliveryType) {
            OrderType.Mode.SELF -> R.string.hint_select_address_self
            else -> R.string.hint_select_address_delivery
        }
        binding.searchInput.apply { setHint(hint) }
    }

    private fun onAddressClick(address: AddressModel) {
        // The caller listens on this request key and reads the chosen address as a Serializable
        // under the bundle key. The result is set before dismiss.
        setFragmentResult(
            "ru.goulash.yoyu.request.DELIVERY_ADDRESS",
            Bundle().apply {
                putSerializable("ru.goulash.yoyu.bundle.DELIVERY_ADDRESS", address)
            }
        )

        dismiss()
    }
}
