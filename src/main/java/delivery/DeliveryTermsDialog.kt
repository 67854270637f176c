/*
 * A bottom sheet that lists the delivery conditions passed through its arguments. newInstance
 * stores the list as a parcelable array under one key. onViewCreated reads that list back and
 * submits it to a DeliveryLevelAdapter, and the close button dismisses the sheet.
 */
package delivery

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import app.ui.binding.DialogDeliveryTermsBinding
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.obterel.android.R

class DeliveryTermsDialog : BaseBottomSheet() {
    private val binding by viewBinding(DialogDeliveryTermsBinding::bind)
    private val levelAdapter: DeliveryLevelAdapter by lazy(::createAdapter)
    override fun getLayoutResId(): Int? = R.layout.dialog_delivery_terms

    companion object Factory {
        /**
         * Fragment arguments are restored when the fragment is recreated, so the levels travel in
         * the bundle rather than in a field.
         */
        fun newInstance(levels: List<DeliveryCondition>) = DeliveryTermsDialog().apply {
            arguments = Bundle(1).apply {
                putParcelableArrayList("delivery_levels", ArrayList(levels))
            }
        }
    }

    private fun createAdapter(): DeliveryLevelAdapter {
        return DeliveryLevelAdapter()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BundleCompat reads the typed list in the same way on every API level. A missing or empty
        // list leaves the RecyclerView without an adapter.
        val levels = BundleCompat.getParcelableArrayList(requireArguments(), "delivery_levels", DeliveryCondition::class.java)
        if (!levels.isNullOrEmpty()) {
            binding.list.adapter = levelAdapter
            levelAdapter.submitList(levels)
        }
        binding.button.setOnClickListener(this::onCloseClicked)
    }
}
