/*
 * Shows the saved-addresses screen: a list with swipe-to-delete, an edit dialog opened on item
 * click, a progress overlay and an empty state. User actions go to SavedAddressesPresenter, which
 * answers through showProgress, showAddresses and notifyItemChanged here. Injection in onCreate
 * must run before setupViews uses the router.
 */
package ru.obterel.android.feature.burger.address

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.FragmentSavedAddressesBinding
import dev.chrisbanes.insetter.applyInsetter
import app.di3.ScreensInjector
import javax.inject.Inject
import app.shop.Address as GeoAddress
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog
import savedaddresses.SavedAddressesAdapter
import savedaddresses.SavedAddressesView
import swipe.SwipeCallbackBase
import app.ui.SnackbarHelper
import app.ui.ViewUtils

class SavedAddressesRedesignFragment : BaseFragment2(), SavedAddressesView {

    private val binding by viewBinding(FragmentSavedAddressesBinding::bind)

    @InjectPresenter
    lateinit var presenter: SavedAddressesPresenter

    @Inject
    lateinit var router: Router

    /**
     * Lazy, so the adapter is built on first use; item clicks arrive in openDialog.
     */
    private val adapter by lazy { SavedAddressesAdapter(::openDialog) }

    override fun getLayoutResId(): Int? = R.layout.fragment_saved_addresses

    private fun openDialog(address: GeoAddress) {
        // Registered on childFragmentManager, the manager the dialog is shown in, and tied to this
        // fragment's lifecycle. A new registration for the same key replaces the earlier one, so
        // the captured address is the one clicked last.
        childFragmentManager.setFragmentResultListener(
            "ru.goulash.yoyu.edit_address.request_key",
            this,
        ) { _, bundle ->
            val isAddressUpdated = bundle.getBoolean("ru.goulash.yoyu.edit_address.result_key")
            if (isAddressUpdated) {
                // Reloading with the edited id skips the progress overlay and refreshes only that
                // row.
                presenter.loadAddresses(address.id)

                val message = getString(R.string.address_updated)
                SnackbarHelper.showSuccess(this, message, 0)
            }
        }

        EditAddressesDialog.newInstance(address)
            .show(childFragmentManager, "EDIT_ADDRESSES_DIALOG")
    }

    override fun showProgress(show: Boolean) {
        with(binding) {
            if (show) {
                ViewUtils.show(included2.root)
                included2.progressView.show()
            } else {
                ViewUtils.hide(included2.root)
                included2.progressView.hide()
            }
        }
    }

    override fun showAddresses(addresses: List<GeoAddress>, position: Int?) {
        // A copy is submitted so the adapter never holds the presenter's list, which the presenter
        // keeps clearing and refilling.
        adapter.submitList(addresses.toMutableList())
        // Null means no single row needs a redraw; otherwise that row, such as an address just
        // edited, is rebound.
        position?.let { adapter.notifyItemChanged(it) }

        // The empty state is shown for an empty list and hidden otherwise.
        if (addresses.isEmpty()) {
            binding.showEmptyState()
        } else {
            ViewUtils.hide(binding.included.root)
        }
    }

    override fun notifyItemChanged(position: Int) {
        adapter.notifyItemChanged(position)
    }

    @ProvidePresenter
    fun createPresenter(): SavedAddressesPresenter {
        return presenter
    }

    override fun onViewReady() {
        super.onViewReady()

        // The toolbar gets status-bar padding, while the list and the empty state get
        // navigation-bar padding, so content stays clear of the system bars.
        binding.toolbarTitle.applyInsetter {
            type(
                statusBars = true,
            ) {
                padding()
            }
        }

        binding.addresses.applyInsetter {
            type(
                navigationBars = true,
            ) {
                padding()
            }
        }

        binding.included.root.applyInsetter {
            type(
                navigationBars = true,
            ) {
                padding()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the router is already set when the base class's
        // creation logic runs.
        requireComponent(ScreensInjector::class.java).inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            toolbarTitle.setOnClickListener { router.exit() }
            // The empty-state button opens the map screen so the user can pick a first address.
            included.emptyStateButton.setOnClickListener { router.navigateTo(Screens.selectAddressOnMapScreen(fromCart = true, animatePin = true)) }

            addresses.adapter = adapter
            addresses.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            // Swiped rows go to SwipeActionCallback, which asks the presenter to delete them.
            val swipeHandler = SwipeActionCallback(requireContext())
            val itemTouchHelper = ItemTouchHelper(swipeHandler)
            itemTouchHelper.attachToRecyclerView(addresses)
        }
    }

    private fun FragmentSavedAddressesBinding.showEmptyState() = with(included) {
        ViewUtils.show(root)
    }

    private inner class SwipeActionCallback(context: Context) : SwipeCallbackBase(context) {
        override fun onSwiped(position: Int) {
            // For a position outside the current list, getOrNull yields null and the presenter
            // sends no request.
            presenter.deleteAddress(adapter.currentList.getOrNull(position), position)
        }
    }
}
