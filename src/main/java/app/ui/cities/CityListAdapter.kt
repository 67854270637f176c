/*
 * Shows cities in a RecyclerView. The selected city's name is drawn in the brand colour and every
 * other name in the primary text colour. DiffUtil treats rows with the same name as one item and
 * equal models as unchanged. A click turns the row position into its cityId and passes that to
 * onCityClick. setSelectedId stores the selection in the adapter and rebinds only the rows that
 * gain or lose it.
 */
package app.ui.cities

import app.catalog.CityModel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemCityBinding

import compat.ColorCompat

import ru.obterel.android.R

internal class CityListAdapter(
    private val onCityClick: (Int) -> Unit
) : ListAdapter<CityModel, CityListAdapter.CityViewHolder>(
    object : DiffUtil.ItemCallback<CityModel>() {
        override fun areContentsTheSame(oldItem: CityModel, newItem: CityModel): Boolean = oldItem == newItem
        override fun areItemsTheSame(oldItem: CityModel, newItem: CityModel): Boolean = oldItem.name == newItem.name
    }
) {
    // -1 leaves every row unselected unless some city has cityId -1.
    private var selectedId = -1

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val binding = ItemCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // bind reads the adapter's field, not the value passed here, so a new selection shows
        // without recreating holders.
        return CityViewHolder(binding, selectedId) { position -> onCityClick(getItem(position).cityId) }
    }

    // Example: switching from 3 to 5 calls notifyItemChanged for the rows with cityId 3 and 5, and
    // their names swap colours on rebind.
    fun setSelectedId(id: Int) {
        val oldId = selectedId
        selectedId = id

        // Only the rows whose cityId matches the previous or new id are rebound; nothing happens if no item matches.
        currentList
            .filter { it.cityId == selectedId || it.cityId == oldId }
            .forEach { notifyItemChanged(currentList.indexOf(it)) }
    }

    inner class CityViewHolder(
        private val binding: ItemCityBinding,
        private val selectedId: Int,
        private val onCityClick: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Both colours are resolved once per holder instead of on every bind.
         */
        private val selectedColor: Int = ColorCompat.getColor(binding.root.context, R.color.brand)
        private val defaultColor: Int = ColorCompat.getColor(binding.root.context, R.color.text_primary)

        init {
            binding.root.setOnClickListener {
                // Clicks are ignored while the holder has no adapter position, such as after its
                // item is removed.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onCityClick(bindingAdapterPosition)
            }
        }

        fun bind(model: CityModel) {
            binding.cityName.text = model.name
            // Compares against the adapter's current selectedId.
            val color = if (model.cityId == this@CityListAdapter.selectedId) selectedColor else defaultColor
            binding.cityName.setTextColor(color)
        }
    }
}
