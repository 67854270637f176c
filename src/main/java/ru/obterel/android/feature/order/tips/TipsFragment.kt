/*
 * Lets the user enter a tip for an order and pay it by Google Pay or through a payment page. When
 * the fragment is created it builds a Google Pay client and asks whether the device can pay. The
 * answer is stored in readyToPay and passed to presenter.selectTip, and showPaymentTypes uses the
 * same flag to leave out the Google Pay option. Typing updates the amount and the total, and the
 * pay button calls sendTips with no token. The view callbacks requestPayment and openPaymentPage
 * start the payment, and onActivityResult handles the outcome, sending a Google Pay token on
 * success or showing an error. The paymentRequested flag keeps the payment container visible while
 * a Google Pay request is pending.
 */
package ru.obterel.android.feature.order.tips

import androidx.annotation.Keep
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import databinding.FragmentOrderTipsBinding
import app.di3.ScreensInjector
import com.github.terrakok.cicerone.Router
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import app.catalog.PaymentTypeModel
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.shop.PaymentType
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.view.activity.PaymentActivity
import views.TipsView
import util.GooglePayRequestFactory
import utils.KeyboardUtils

@Keep
class TipsFragment : BaseFragment2(), TipsView {
    override fun getLayoutResId() = R.layout.fragment_order_tips

    @InjectPresenter
    lateinit var presenter: TipsPresenter

    @ProvidePresenter
    fun createPresenter(): TipsPresenter {
        // A missing order id becomes Integer.MIN_VALUE. Each array element is cast to
        // PaymentTypeModel, and a missing array yields null.
        val orderId =
            requireArguments().getInt("ru.goulash.yoyu.extra.ORDER_ID", Integer.MIN_VALUE)
        val paymentTypes = requireArguments().getParcelableArray("ru.goulash.yoyu.extra.TYPES")
            ?.map { it as PaymentTypeModel }
            ?.toList()
        presenter.setOrderAndTips(orderId, paymentTypes)
        return presenter
    }

    private val binding by viewBinding {
        FragmentOrderTipsBinding.bind(
            it.requireView()
        )
    }

    /**
     * Set from the isReadyToPay result; while it is false, showPaymentTypes skips the Google Pay
     * option.
     */
    private var readyToPay = false
    /**
     * True from requestPayment until the Google Pay result arrives, and also cleared when the
     * payment page fails; while it is set, setPaymentVisible ignores hide requests.
     */
    private var paymentRequested = false
    lateinit var mPaymentsClient: PaymentsClient
    /**
     * Held weakly so a closed card picker can still be garbage collected; showReceiptScreen
     * dismisses it if it is still alive.
     */
    private var cardFragment: WeakReference<ChooseCardFragment>? = null

    @Inject
    lateinit var router: Router

    override fun setPaymentVisible(visible: Boolean) {
        // Showing always applies, but hiding is skipped during a pending payment; for example,
        // setPaymentVisible(false) right after requestPayment leaves the container visible.
        if (paymentRequested && !visible) return
        binding.webViewContainer.getRoot()
            .setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requireComponent(ScreensInjector::class.java).inject(this)
        super<BaseFragment2>.onCreate(savedInstanceState)
        // The client must exist before checkReadyToPay, which calls it; reading the lateinit field
        // earlier would throw.
        this.mPaymentsClient = Wallet.getPaymentsClient(
            requireActivity(),
            Wallet.WalletOptions.Builder().setEnvironment(1)
                .setTheme(1).build()
        )
        checkReadyToPay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.footer.nextContainer.setOnClickListener { v: View -> onNextClicked(v) }
        binding.footer.nextTitle.setText(getString(R.string.ORDER_TITLE))

        // The total starts at zero roubles until the user enters something.
        binding.totalText.text = String.format(Locale.getDefault(), "%d ₽", 0)
        binding.payButton.setOnClickListener { v: View -> onSubmitTips(v) }
        binding.tipsInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text, non-numeric text or a number outside the Int range throws
                // NumberFormatException and falls back to 0, which disables the pay button. For
                // example, "150" sets the amount to 150 and shows 150 roubles.
                var value: Int
                try {
                    value = s.toString().toInt()
                } catch (e: NumberFormatException) {
                    value = 0
                }
                presenter.setAmount(value)
                binding.payButton.setEnabled(value > 0)
                binding.totalText.text =
                    String.format(Locale.getDefault(), "%d ₽", value)
            }
        })
        binding.tipsInput.setFocusableInTouchMode(true)
        binding.tipsInput.requestFocus()
        // A weak reference stops the delayed task from holding the binding if the view is
        // destroyed within the 400 ms; in that case hideKeyboard passes null on.
        val `in`: WeakReference<FragmentOrderTipsBinding> =
            WeakReference<FragmentOrderTipsBinding>(binding)
        binding.tipsInput
            .postDelayed({ hideKeyboard(`in`) }, 400)
    }

    private fun checkReadyToPay() {
        // If the factory returns no request, no check is made, readyToPay stays false and
        // selectTip is not called from here.
        val dataRequest =
            GooglePayRequestFactory.readyToPayRequest() ?: return
        val task = this.mPaymentsClient.isReadyToPay(
            IsReadyToPayRequest.fromJson(dataRequest.toString())
        )
        task.addOnCompleteListener { task -> this.onReadyToPayResult(task) }
    }

    /**
     * getResult throws ApiException when the check fails, and a null result also counts as false;
     * either way, presenter.selectTip then receives the final value.
     */
    private fun onReadyToPayResult(task: Task<Boolean>) {
        try {
            this.readyToPay =
                task.getResult(ApiException::class.java)
                    ?: false
        } catch (ignored: ApiException) {
            this.readyToPay = false
        }
        this.presenter.selectTip(this.readyToPay)
    }

    private fun onPaymentTypeChanged(group: RadioGroup?, checkedId: Int) {
        if (group == null) return

        // Button ids are their positions in the payment type list, and tags hold the payType text,
        // as set in showPaymentTypes.
        val button = group.findViewById<View?>(checkedId)
        if (button != null) {
            presenter.selectTipByType(button.tag.toString())
            binding.payButton
                .setText(
                    if ((button.tag.toString() == "google_pay")
                    ) R.string.pay_google
                    else
                        R.string.ORDER_PAY
                )
            group.invalidate()
        }
    }

    private fun onNextClicked(ignoredView: View?) {
        router.exit()
    }

    private fun onSubmitTips(ignoredView: View) {
        this.presenter.sendTips(null, null)
    }

    override fun requestPayment(paymentDataRequest: String) {
        // AutoResolveHelper delivers the Google Pay result to onActivityResult under request code
        // 42, which is matched there.
        AutoResolveHelper.resolveTask(
            mPaymentsClient.loadPaymentData(
                PaymentDataRequest.fromJson(paymentDataRequest)
            ),
            requireActivity(), 42
        )
        paymentRequested = true
        setPaymentVisible(true)
    }

    override fun openPaymentPage(url: String) {
        PaymentActivity.start(this, url, null, null)
    }

    override fun showPaymentTypes(
        paymentTypes: List<PaymentType>,
        selectedPaymentType: PaymentType?
    ) {
        if (!paymentTypes.isEmpty()) {
            binding.tipsGroup.removeAllViews()
            // The listener is removed while rebuilding, so calling setChecked on the new buttons
            // does not reach selectTipByType.
            this.binding.tipsGroup
                .setOnCheckedChangeListener(null)
            this.binding.tipsGroup
                .visibility = View.VISIBLE
            for (i in paymentTypes.indices) {
                val option = paymentTypes[i]
                val button =
                    requireActivity()
                        .layoutInflater.inflate(
                            R.layout.layout_payment_type,
                            binding.tipsGroup, false
                        ) as RadioButton
                if (option.payType == PaymentType.PayMethod.GPAY) {
                    // Google Pay is offered only when the device reported it is ready to pay
                    if (!readyToPay) continue
                    button.setText(R.string.pay_google)
                } else {
                    button.setText(option.title)
                }
                button.setTag(option.payType.toString())
                // The id is the list index, so a skipped Google Pay entry leaves a gap in the ids.
                button.setId(i)
                if (option.payType == (if (selectedPaymentType != null)
                    selectedPaymentType.payType
                    else
                        null)
                ) {
                    binding.payButton.setText(option.title)
                    button.setChecked(true)
                }
                binding.tipsGroup.addView(button)
            }

            // The final label depends only on the selected type: Google Pay gets pay_google and
            // any other type gets ORDER_PAY.
            binding.payButton
                .setText(
                    if ((if (selectedPaymentType != null)
                        selectedPaymentType.payType
                        else
                            null) == PaymentType.PayMethod.GPAY
                    ) R.string.pay_google
                    else
                        R.string.ORDER_PAY
                )
            this.binding.tipsGroup
                .setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
                    this.onPaymentTypeChanged(
                        group,
                        checkedId
                    )
                })
            this.binding.tipsGroup.refreshItems()
        } else {
            this.binding.tipsGroup.visibility = View.GONE
        }
    }

    override fun showReceiptScreen(orderId: Int) {
        // If the card picker is still alive, it is dismissed before the screen changes.
        val fragment = if (cardFragment != null) cardFragment!!.get() else null
        if (fragment != null) {
            fragment.dismiss()
        }
        cardFragment = null

        // Replacing the screen, instead of adding one, puts the receipt screen in place of the
        // tips screen in the back stack.
        router.replaceScreen(
            Screens.tipsReceiptScreen(orderId)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result from the payment page: success asks the presenter to show the order, and any
        // other result clears the pending flag, hides the container and shows an error.
        if (requestCode == PaymentActivity.getRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.showOrder()
            } else {
                paymentRequested = false
                setPaymentVisible(false)
                Toast.makeText(
                    activity,
                    getString(R.string.ORDER_PAYMENT_ERROR), Toast.LENGTH_LONG
                ).show()
            }
        } else if (requestCode == 42) {
            // The flag is cleared first so the hide call below can take effect. On success the
            // payment data is read from the intent as JSON, turned into a token and sent.
            paymentRequested = false
            if (resultCode == Activity.RESULT_OK) {
                presenter.sendTips(
                    GooglePayRequestFactory.buildPaymentToken(
                        PaymentData.getFromIntent(data!!)!!.toJson()
                    ), null
                )
            } else {
                setPaymentVisible(false)
                Toast.makeText(
                    activity,
                    getString(R.string.ORDER_PAYMENT_ERROR), Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    companion object {
        /**
         * Lives in the companion so the delayed task captures only the weak reference and not the
         * fragment.
         */
        private fun hideKeyboard(binding: WeakReference<FragmentOrderTipsBinding>) {
            KeyboardUtils.hideKeyboard(binding.get()?.tipsInput)
        }
    }
}
