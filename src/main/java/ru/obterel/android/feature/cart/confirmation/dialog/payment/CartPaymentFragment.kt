/*
 * Bottom sheet that lists payment types and returns the chosen one to its parent as a fragment
 * result under REQUEST_KEY_NAME. On creation it builds a production Google Pay client and tells
 * the presenter, through setSkipSelection, whether Google Pay is ready. The presenter pushes items
 * into showPaymentTypes and the final choice into showPaymentMethod. Cash with delivery first goes
 * through CartChangeRedesignDialog, and the answer is sent only after that dialog reports.
 * Cancelling answers with a null payment type.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import app.di3.CartInjector
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import payment.view.CheckoutView
import payment.view.PaymentTypeAdapter
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentCartPaymentBinding
import app.catalog.PaymentItem as PaymentTypeExtendedModel
import app.catalog.PaymentTypeModel
import app.shop.OrderType
import app.shop.PaymentType
import app.ui.ViewUtils
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import util.GooglePayRequestFactory

@Suppress("TooManyFunctions")
class CartPaymentFragment : BaseBottomSheet(), CheckoutView {
    @InjectPresenter
    lateinit var presenter: CartPaymentPresenter

    private val binding by viewBinding(FragmentCartPaymentBinding::bind)

    override fun getLayoutResId(): Int? =
        R.layout.fragment_cart_payment

    private var paymentsClient: PaymentsClient? = null

    lateinit var router: Router
    lateinit var subRouter: Router

    private val adapter by lazy {
        PaymentTypeAdapter(presenter::selectPaymentType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(CartInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
        // Built after super.onCreate because it needs the host activity; the availability check
        // below relies on this client being non-null.
        paymentsClient =
            Wallet.getPaymentsClient(requireActivity(),
                Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                    .setTheme(WalletConstants.THEME_LIGHT)
                    .build())
        checkGooglePayAvailability()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.VERTICAL,
            false)
        binding.recycler.adapter = adapter
    }

    override fun showProgress(state: Boolean) {
        // Progress is shown by toggling the header view, not a separate spinner.
        binding.headerBinding.root.visibility = if (state) View.VISIBLE else View.GONE
    }

    @ProvidePresenter
    fun providePresenter(): CartPaymentPresenter {
        return presenter
    }

    override fun showPaymentTypes(
        paymentItems: List<PaymentTypeExtendedModel>, indexUpdate: List<Int>,
    ) {
        // An empty list swaps the recycler for a placeholder and leaves the adapter's current
        // contents untouched.
        if (paymentItems.isEmpty()) {
            ViewUtils.show(binding.paymentTypesEmpty)
            ViewUtils.hide(binding.recycler)
        } else {
            ViewUtils.hide(binding.paymentTypesEmpty)
            ViewUtils.show(binding.recycler)

            // A fresh copy is submitted, so the adapter gets a list instance separate from the
            // caller's.
            adapter.submitList(paymentItems.toMutableList())
            // Positions in indexUpdate are rebound explicitly, on top of whatever the submitted
            // list refreshes.
            if (indexUpdate.isNotEmpty()) {
                indexUpdate.forEach { id ->
                    adapter.notifyItemChanged(id)
                }
            }
        }
    }

    override fun showPaymentMethod(paymentType: PaymentTypeModel, deliveryMode: OrderType.Mode) {
        // Cash on delivery first asks for the change amount
        if (PaymentType.PayMethod.fromApiName(paymentType.type) == PaymentType.PayMethod.CASH &&
            deliveryMode == OrderType.Mode.DELIVERY
        ) {
            // The listener is registered on parentFragmentManager because the change dialog is
            // shown there and its setFragmentResult goes to that same manager. Tying the listener
            // to this fragment's lifecycle removes it when this sheet is destroyed, and a later
            // registration under the same key replaces it.
            parentFragmentManager.setFragmentResultListener(REQUEST_KEY, this) { _, _ ->
                setFragmentResult(REQUEST_KEY_NAME,
                    bundleOf(PAYMENT_TYPE_KEY to paymentType))
                dismiss()
            }
            // This sheet stays open until the dialog's showLoading signal arrives, and only then
            // forwards the payment type and dismisses itself.
            CartChangeRedesignDialog.newInstance().show(parentFragmentManager, DELIVERY_TAG)
        } else {
            setFragmentResult(REQUEST_KEY_NAME,
                bundleOf(PAYMENT_TYPE_KEY to paymentType))
            dismiss()
        }

    }

    /**
     * If the factory returns no request, the elvis return exits before any check, and
     * setSkipSelection is never called.
     */
    private fun checkGooglePayAvailability() {
        IsReadyToPayRequest.fromJson(
            GooglePayRequestFactory.readyToPayRequest()?.toString() ?: return
        ).let { request ->
            paymentsClient!!.isReadyToPay(request).addOnCompleteListener { task ->
                val available = try {
                    task.getResult(ApiException::class.java)
                } catch (exception: ApiException) {
                    null
                } ?: false

                presenter.setSkipSelection(available)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling still answers the request key, with a null payment type, so the parent can
        // tell that no choice was made.
        setFragmentResult(
            REQUEST_KEY_NAME,
            bundleOf(PAYMENT_TYPE_KEY to null)
        )

        super.onCancel(dialog)
    }

    companion object {
        private const val REQUEST_KEY = "ru.goulash.yoyuCart.Change.REQUEST.KEY"
        private const val REQUEST_KEY_NAME = "ru.goulash.yoyu.CHOOSE_PAYMENT_TYPE_DIALOG"
        private const val PAYMENT_TYPE_KEY = "ru.goulash.yoyu.PAYMENT_TYPE"
        private const val DELIVERY_TAG = "ru.goulash.yoyuCart.Change.Redesign"
    }
}
