/*
 * Shows catalog sort options as a radio list and reports taps through a callback. The caller
 * passes the list with the chosen option to updateSortModel. The adapter stores that option,
 * ListAdapter diffs the list, and a row is checked when its model equals the stored option. A tap
 * on the row or its radio button looks up the model at the holder's current position and hands it
 * to the callback. The adapter never changes the stored option itself.
 */
package app.sort.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioItemBinding as ItemRadioBinding
import ru.obterel.android.R
import app.shop.CatalogSortModel
import ui.inflateView

class SortAdapter(private val onItemClick: (CatalogSortModel) -> Unit) :
    ListAdapter<CatalogSortModel, SortAdapter.SortViewHolder>(
        object : DiffUtil.ItemCallback<CatalogSortModel>() {
            // Compares whole models
            override fun areContentsTheSame(oldItem: CatalogSortModel, newItem: CatalogSortModel): Boolean =
                oldItem == newItem

            // Compares only the sort order
            override fun areItemsTheSame(oldItem: CatalogSortModel, newItem: CatalogSortModel): Boolean =
                oldItem.order == newItem.order
        })
{

    // Null until updateSortModel runs, so no row is checked before then.
    private var selectedSort: CatalogSortModel? = null

    override fun onBindViewHolder(holder: SortViewHolder, i: Int) {
        val item = getItem(i)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SortViewHolder {
        return SortViewHolder(
            parent.inflateView(R.layout.item_radio), onItemClick
        )
    }

    inner class SortViewHolder(
        private val view: View,
        private val onItemClick: (CatalogSortModel) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        private val binding = ItemRadioBinding.bind(view)

        init {
            binding.root.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION (-1) while a row is being removed or not
                // yet bound. getOrNull then returns null and the tap is dropped.
                val sortModel = currentList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                onItemClick(sortModel)
            }

            // The radio button gets its own listener because its click does not reach the root's
            // listener.
            binding.radioButton.setOnClickListener {
                val sortModel = currentList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                onItemClick(sortModel)
            }
        }

        fun bind(item: CatalogSortModel) {
            // Uses equals, so a model with the same field and order as the stored one counts as
            // selected.
            binding.radioButton.isChecked = item == selectedSort
            // Price options get a label per order, top and rating share one label whatever their
            // order, and any other field gets an empty label.
            binding.radioButton.text = when (item.type) {
                CatalogSortModel.SortField.PRICE -> when (item.order) {
                    CatalogSortModel.SortOrder.ASK -> binding.root.context.getString(R.string.sort_price_ask)
                    CatalogSortModel.SortOrder.DESC -> binding.root.context.getString(R.string.sort_price_desc)
                }
                CatalogSortModel.SortField.TOP -> binding.root.context.getString(R.string.sort_top)
                CatalogSortModel.SortField.RATING -> binding.root.context.getString(R.string.sort_rating)
                else -> ""
            }
        }
    }

    fun updateSortModel(list: List<CatalogSortModel>, sortModel: CatalogSortModel) {
        // Set before submitList so the rows bound for this list already see the new selection.
        selectedSort = sortModel
        submitList(list)
    }

}
