/*
 * Bottom sheet that lists cart items whose quantity has changed, built from arguments that create
 * packs into a Bundle. onViewCreated first caps the sheet height, then sets up the list, wires the
 * two buttons, and finally reads the items back from the arguments into StopListAdapter. If there
 * are no items, the sheet dismisses itself. The sheet can't be cancelled or hidden, so the user
 * leaves it through its buttons, and one of those also resets navigation to the main tabs screen.
 */
package app.stoplist

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.parcelize.Parcelize
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.databinding.DialogStopListBinding
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.decor.EdgeSpacingDecoration
import metrics.pxToDp

/*
* Стоплист
* */
class StopList : BaseBottomSheet() {
    private val binding by viewBinding(DialogStopListBinding::bind)
    /**
     * Screen width converted to dp. A value of 320 or less switches both the list padding and the
     * row layout to their compact forms.
     */
    private val screenWidthClass by lazy { resources.displayMetrics.widthPixels.pxToDp() }
    private val adapter by lazy { StopListAdapter(screenWidthClass) }

    companion object {
        fun create(
            cartItems: List<StopListItem>,
            isShowCatalogBack: Boolean,
        ): StopList {
            return StopList().apply {
                // These keys must match the ones read in loadItems. The items travel as a
                // Parcelable array.
                arguments = bundleOf(
                    "StopListNewDialog.SettableCartItems" to cartItems.toTypedArray(),
                    "StopListNewDialog.IsShowCatalogBack" to isShowCatalogBack
                )
                isCancelable = false
            }
        }
    }

    @Parcelize
    data class StopListItem(
        val id: Int,
        val title: String?,
        val image: String?,
        val oldQuantity: Int,
        val newQuantity: Int,
    ) : Parcelable

    override fun getLayoutResId(): Int? = R.layout.dialog_stop_list

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.isHideable = isCancelable
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        limitHeight()
        setupRecycler()
        setClickListeners()
        loadItems()
    }

    private fun loadItems() {
        val stopListItems = BundleCompat
            .getParcelableArray(requireArguments(), "StopListNewDialog.SettableCartItems", StopListItem::class.java)
            ?.filterIsInstance<StopListItem>()
        // filterIsInstance drops entries of any other type. A missing or empty array closes the
        // sheet, but the catalog button below is still configured.
        if (stopListItems.isNullOrEmpty()) {
            dismiss()
        } else {
            adapter.submitList(stopListItems)
        }

        val isShowCatalogBack = requireArguments().getBoolean("StopListNewDialog.IsShowCatalogBack", false)
        binding.btnBackToCatalog.isVisible = isShowCatalogBack
    }

    private fun setClickListeners() {
        binding.secondButton.setOnClickListener { onCloseClick() }
        binding.btnBackToCatalog.setOnClickListener { onBackToCatalogClick() }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onBackToCatalogClick() {
        // Replaces the whole navigation stack with the main tabs screen before closing.
        mainRouter.newRootScreen(Screens.mainTabsScreen())
        dismiss()
    }

    private fun setupRecycler() {
        val recyclerView = binding.recycler

        if (screenWidthClass <= 320) {
            with(recyclerView) {
                // Compact screens keep the horizontal padding but halve the top and bottom
                // padding, so 16 px becomes 8 px.
                setPaddingRelative(
                    paddingStart,
                    paddingTop / 2,
                    paddingEnd,
                    paddingBottom / 2
                )
            }
        }

        with(recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@StopList.adapter
            EdgeSpacingDecoration(
                resources.getDimensionPixelOffset(R.dimen.app_spacing_base)
            ).let { addItemDecoration(it) }
        }
    }

    private fun limitHeight() {
        val window: Window = requireActivity().window
        // The top of the visible display frame is taken as the status bar height. For example, a
        // 2400 px screen with a top of 80 caps the sheet at 2320 px.
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        val statusBarHeight = r.top
        val height = resources.displayMetrics.heightPixels - statusBarHeight
        binding.root.maxHeight = height
    }
}
