/*
 * Presents a full-height bottom sheet that lists cart items above a message and two buttons,
 * driven by a Moxy presenter through the StopListView callbacks. Before super.onCreate, onCreate
 * injects dependencies from whichever of three components is present. providePresenter then reads
 * the message, items and button titles from the arguments and passes them to
 * presenter.showStopList. The presenter answers with showMessage, showItems or showConfirmation,
 * and each one relabels the buttons, rebinds their clicks and fills the list through updateItems.
 * Answers reach the caller through resultListener, which must be set with setResultListener before
 * the sheet starts.
 */
package ru.obterel.android.view.dialog

import androidx.annotation.Keep
import adapters.StopListAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.FullHeightBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.DialogBinding
import app.di3.CartInjector
import app.di3.ScreensInjector
import app.di3.SelectDeliveryInjector
import app.catalog.CartItemModel
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.presenter.StopListPresenter
import app.shop.Attribute
import app.shop.CartItem
import views.StopListView

@Keep
class StopListDialog : FullHeightBottomSheet(), StopListView {

    private val bindingProperty = viewBinding<StopListDialog, DialogBinding>(DialogBinding::bind)
    private val binding: DialogBinding by bindingProperty

    private var adapter: StopListAdapter = StopListAdapter(emptyList())

    @InjectPresenter
    lateinit var presenter: StopListPresenter

    private var resultListener: ((Boolean) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    companion object

    /**
     * getTopGapDp returns this as the gap above the sheet, in dp.
     */
    private val peekHeight = 75

    override fun getLayoutResId(): Int = R.layout.dialog

    override fun showMessage(items: List<CartItem>, mes: Attribute) {
        binding.apply {
            negativeButton.setText(R.string.stop_list_accept_msg)
            positiveButton.setText(R.string.string_off)
            negativeButton.visibility = View.VISIBLE
            positiveButton.visibility = View.VISIBLE

            message.text = mes.title

            // The negative button acknowledges the attribute by its id, while the positive button
            // answers true with hideAll set.
            negativeButton.setOnClickListener {
                presenter.acceptMessage(mes.id)
            }

            positiveButton.setOnClickListener {
                presenter.sendAnswer(true, hideAll = true)
            }
        }

        updateItems(items)
    }

    override fun showItems(items: List<CartItem>) {
        binding.apply {
            negativeButton.text = getString(R.string.stop_list_ok)
            positiveButton.text = getString(R.string.stop_list_decline)
            negativeButton.visibility = View.VISIBLE
            positiveButton.visibility = View.VISIBLE
            // Only the first item's message is read, so an empty list throws here; a null message
            // falls back to the default stop list text.
            message.text = items[0].stopListMessage ?: getString(R.string.catalog_stop_list_message)
            negativeButton.setOnClickListener {
                presenter.sendAnswer(true, hideAll = false)
            }
            positiveButton.setOnClickListener {
                presenter.sendAnswer(negative = false, hideAll = false)
            }
        }

        updateItems(items)
    }

    override fun showConfirmation(items: List<CartItem>, title: String, okText: String, cancelText:String) {
        binding.apply {
            negativeButton.text = okText
            positiveButton.text = cancelText
            negativeButton.visibility = View.VISIBLE
            positiveButton.visibility = View.VISIBLE
            message.text = title

            // Unlike the other modes, these clicks bypass the presenter and do not dismiss the
            // sheet; a missing listener throws.
            negativeButton.setOnClickListener {
                resultListener!!(true)
            }
            positiveButton.setOnClickListener {
                resultListener!!(false)
            }
        }

        updateItems(items)
    }

    fun setResultListener(listener: (Boolean)->Unit) {
        resultListener = listener
    }

    private fun updateItems(items: List<CartItem>) {
        // An empty list only hides the view and leaves the adapter's previous items in place.
        binding.list.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        if (items.isNotEmpty()) {
            adapter.setItems(items)
        }
    }

    override fun setFooterVisible(visibility: Boolean) {
        binding.footer.root.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun getTopGapDp(): Int = peekHeight

    // Consumes the back key so it does not close the dialog
    private fun isBackKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent) = keyCode == KeyEvent.KEYCODE_BACK

    private fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(activity)
        binding.list.isNestedScrollingEnabled = false
        binding.list.adapter = adapter
        dialog?.setOnKeyListener { dialogInterface, i, keyEvent ->
            isBackKey(dialogInterface, i, keyEvent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Components are tried in this order and only the first match injects; with none present,
        // the dialog fails to create.
        when {
            hasComponent(SelectDeliveryInjector::class.java) -> {
                requireComponent(SelectDeliveryInjector::class.java)
                    .inject(this)
            }
            hasComponent(CartInjector::class.java) -> {
                requireComponent(CartInjector::class.java)
                    .inject(this)
            }
            hasComponent(ScreensInjector::class.java) -> {
                requireComponent(ScreensInjector::class.java)
                    .inject(this)
            }
            else -> {
                throw IllegalStateException("Unknown component StopListDialog")
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The listener lives only in a field and is not saved in the arguments, so an instance
        // without one, such as one recreated after a configuration change, closes itself at once.
        if (resultListener == null) {
            dismiss()
        }
    }

    override fun onResult(negative: Boolean) {
        // The listener receives the presenter's answer before the sheet closes; if it was never
        // set, the non-null assertion throws.
        resultListener!!(negative)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.invoke()
        super.onDismiss(dialog)
    }

    @ProvidePresenter
    fun providePresenter(): StopListPresenter {
        val args = arguments
        // Without arguments the presenter is returned untouched. With arguments, all four keys
        // must be present because each read is non-null asserted, and every parcelable in the
        // array must be a CartItemModel or the cast fails.
        args?.let {
            val message = it.getString("ru.goulash.yoyu.STOP_LIST_TITLE")!!
            val items = it.getParcelableArray("ru.goulash.yoyu.STOP_LIST_ITEMS")
            val _items = items!!.map { it as CartItemModel }.toList()
            val okTitle = it.getString("ru.goulash.yoyu.CATALOG_STOP_LIST_OK")!!
            val cancelTitle = it.getString("ru.goulash.yoyu.STOP_LIST_CANCEL")!!
            presenter.showStopList(message, _items, okTitle, cancelTitle)
        }
        return presenter
    }
}
