/*
 * Shows the tips receipt for one order in a web view. newInstance stores the order id in the
 * arguments, and createPresenter reads it back into TipsReceiptPresenter. That presenter then
 * calls showProgress, showReceipt and showRetryError here. The receipt URL is kept so the action
 * button can share it as plain text, and the toolbar button leaves through the router.
 */
package ru.obterel.android.feature.order.tips

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ui.base.BaseFragment2
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.FragmentOrderTipsReceiptBinding
import app.di3.ScreensInjector
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import com.github.terrakok.cicerone.Router
import ru.obterel.android.R
import views.TipsReceiptView

class TipsReceiptFragment : BaseFragment2(), TipsReceiptView {

    @InjectPresenter
    lateinit var presenter: TipsReceiptPresenter

    @ProvidePresenter
    fun createPresenter(): TipsReceiptPresenter {
        // newInstance always writes this key; Int.MIN_VALUE is returned only when the argument is
        // absent.
        presenter.setOrderId(requireArguments().getInt("ru.goulash.yoyu.extra.ORDER_ID", Int.MIN_VALUE))
        return presenter
    }

    private val binding by viewBinding(FragmentOrderTipsReceiptBinding::bind)

    lateinit var router: Router
    private var receiptUrl: String? = null

    override fun getLayoutResId(): Int = R.layout.fragment_web_view

    override fun showProgress(isShow: Boolean) {
        binding.footer.root.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun showReceipt(url: String) {
        // Kept for shareReceipt; until a receipt arrives it is null, and sharing then sends no
        // text.
        receiptUrl = url
        binding.panel.visibility = View.VISIBLE
        // These settings are applied before loadUrl so the page loads with JavaScript, DOM storage
        // and window opening available.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.loadUrl(url)
    }

    override fun showRetryError() {
        binding.container.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injector runs before super.onCreate so injected fields are in place before the base
        // class starts. router is assigned nowhere in this class.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.imageButton.setOnClickListener { view -> onCloseClicked(view) }
        binding.toolbar.titleText.text = getString(R.string.toolbar_title_tips_receipt)
        binding.actionButton.setOnClickListener { shareReceipt(it) }
    }

    private fun onCloseClicked(view: View) {
        router.exit()
    }

    private fun shareReceipt(view: View) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // Opens the chosen share target as a separate document task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.putExtra(Intent.EXTRA_TEXT, receiptUrl)
        startActivity(Intent.createChooser(intent, getString(R.string.toolbar_title_tips_receipt)))
    }

    companion object Factory {

        fun newInstance(orderId: Int?): Fragment {
            val args = Bundle()
            // A null orderId throws here. The value is stored under the same key createPresenter
            // reads.
            args.putInt("ru.goulash.yoyu.extra.ORDER_ID", orderId!!)
            val fragment = TipsReceiptFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
