/*
 * Bottom sheet that lists SBP banks, lets the user filter them by name and opens PaymentActivity
 * for the bank the user picks. The payment links passed to newInstance reach the presenter through
 * providePresenter. The presenter then loads the banks and calls back into showLoading, showBanks
 * and openPaymentApp. Search text goes to presenter.filterBanks, and PaymentActivity's result
 * comes back through onActivityResult.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.CartInjector
import app.ui.hide
import app.ui.show
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.databinding.DialogSbpPaymentBinding
import sbp.SbpMember
import ru.obterel.android.view.activity.PaymentActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import sbp.SbpBanksAdapter
import sbp.SbpPaymentView
import ui.base.FullHeightBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

class SbpPaymentDialog : FullHeightBottomSheet(), SbpPaymentView {

    private val binding by viewBinding(DialogSbpPaymentBinding::bind)

    /**
     * Lazy, so presenter::clickOnBank is bound only on first use in setupSearch, after injection
     * has set presenter; each bank click in the adapter goes straight to that presenter.
     */
    private val adapter by lazy { SbpBanksAdapter(presenter::clickOnBank) }

    @InjectPresenter
    lateinit var presenter: SbpPaymentPresenter

    companion object {

        /**
         * Argument keys for newInstance and providePresenter; the two sides must use the same
         * constants or the presenter receives empty strings.
         */
        private const val PAYMENT_URL_KEY = "ru.goulash.yoyusbp_payment_url"
        private const val PAYMENT_QR_KEY = "ru.goulash.yoyusbp_payment_qr"
        private const val PAYMENT_CACHE_BANK_PACKAGE_KEY = "ru.goulash.yoyusbp_payment_cache_bank_package"

        /**
         * An empty bankPackageName is passed on unchanged, and the presenter then opens no bank by
         * itself when the list loads.
         */
        fun newInstance(url: String, qrUrl: String, bankPackageName: String) =
            SbpPaymentDialog().apply {
                arguments = bundleOf(
                    PAYMENT_URL_KEY to url,
                    PAYMENT_QR_KEY to qrUrl,
                    PAYMENT_CACHE_BANK_PACKAGE_KEY to bankPackageName,
                )
            }
    }

    override fun getTopGapDp(): Int =
        22

    override fun getLayoutResId(): Int = R.layout.dialog_sbp_payment

    override fun showLoading(visible: Boolean) {
        // While loading, the shimmer replaces the list; when loading ends, the list comes back and
        // the shimmer animation is stopped as well as hidden.
        if (visible) {
            binding.recycler.hide()
            binding.header.searchDishShimmer.show()
            binding.header.searchDishShimmer.startShimmer()
        } else {
            binding.recycler.show()
            binding.header.searchDishShimmer.hide()
            binding.header.searchDishShimmer.stopShimmer()
        }
    }

    @ProvidePresenter
    fun providePresenter(): SbpPaymentPresenter {
        // A missing value, or missing arguments altogether, leaves the presenter's fields at ""
        // and does not call setPaymentData. Reading presenter here requires that onCreate has
        // already injected it; otherwise the lateinit access throws.
        if (arguments != null) {
            presenter.setPaymentData(
                requireArguments().getString(PAYMENT_URL_KEY) ?: "",
                requireArguments().getString(PAYMENT_QR_KEY) ?: "",
                requireArguments().getString(PAYMENT_CACHE_BANK_PACKAGE_KEY) ?: "",
            )
        }
        return presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored.
        if (requestCode == PaymentActivity.getRequestCode()) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Records the chosen bank before leaving the screen, so the next payment can
                    // open it directly.
                    presenter.savePaymentModel()
                    mainRouter.navigateTo(
                        Screens.mainTabsScreen(
                            MainActivity.NavigationAction.SHOW_ORDER,
                            null
                        )
                    )
                }
                // Result code 66 gets its own message instead of the general failure one.
                66 -> {
                    showMessage(getString(R.string.confirmation_payment_success_but_fail))
                }
                else -> {
                    // Every other code, including RESULT_CANCELED, shows the general payment
                    // failure message.
                    showMessage(getString(R.string.confirmation_payment_fail))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter is set before the base class can
        // reach providePresenter.
        requireComponent(CartInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSearch()
    }

    override fun openPaymentApp(url: String, qrUrl: String, bankInvoiceId: String, intentUrl: String) {
        // qrUrl is not passed on; PaymentActivity gets the payment url, the bank deep link and the
        // invoice id, which the presenter sends as "".
        PaymentActivity.start(this, url, intentUrl, bankInvoiceId)
    }

    override fun showBanks(banks: List<SbpMember>) {
        // The empty view shows whenever the current list, full or filtered, has no banks. The
        // adapter still gets the empty list, so old rows do not stay.
        if (banks.isEmpty()) {
            binding.empty.show()
            binding.recycler.hide()
        } else {
            binding.empty.hide()
            binding.recycler.show()
        }
        adapter.setItems(banks)
    }

    /**
     * Also attaches the adapter and a vertical layout, so the list is ready before the first
     * showBanks.
     */
    private fun setupSearch(): TextWatcher {
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val listener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Lowercased here, while the presenter lowercases only the bank names; a null text
                // reaches the presenter as null and shows every bank.
                presenter.filterBanks(s?.toString()?.lowercase())
            }
        }
        binding.search.addTextChangedListener(listener)
        return listener
    }
}
