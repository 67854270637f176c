/*
 * Shows a list of addresses in a RecyclerView, each as a department row or a delivery row built
 * from the same text-row layout, and passes the tapped row's model to the constructor callback.
 * The view type is the ordinal of a private enum, chosen by the model's subtype.
 * onCreateViewHolder turns that number back into the enum to pick the holder, and onBindViewHolder
 * casts the item to the matching subtype. DIFF_CALLBACK matches rows by city id and redraws a row
 * when its models are unequal.
 */
package app.address.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import app.address.AddressModel
import app.ui.binding.TextRowBinding
import dates.DateComparator

class AddressAdapter(
    private val onAddressClick: (AddressModel) -> Unit
) : ListAdapter<AddressModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Each entry's ordinal serves as the view type number, and onCreateViewHolder reads it back
     * through entries.
     */
    private enum class AddressType {
        DEPARTMENT,
        MAP
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is AddressModel.DepartmentAddressModel -> AddressType.DEPARTMENT.ordinal
        is AddressModel.DeliveryAddressModel -> AddressType.MAP.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because each holder was created for the view type derived from the same
        // item's subtype.
        when (holder) {
            is DepartmentViewHolder -> holder
                .bind(item as AddressModel.DepartmentAddressModel)

            is MapViewHolder -> holder
                .bind(item as AddressModel.DeliveryAddressModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TextRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

        return when (AddressType.entries[viewType]) {
            AddressType.DEPARTMENT -> DepartmentViewHolder(binding)
            AddressType.MAP -> MapViewHolder(binding)
        }
    }

    private inner class DepartmentViewHolder(private val binding: TextRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AddressModel.DepartmentAddressModel) {
            // The listener is set on every bind, so a recycled holder drops the listener for its
            // previous item.
            binding.root.setOnClickListener {
                onAddressClick(item)
            }

            binding.thirdText.text = item.addressTitle
            // A null or non-positive range leaves firstText empty.
            binding.firstText.text = ""
            item.rangeFromUser?.let { range ->
                if (range > 0) {
                    // The range is divided by 1000 before formatting; for example, 2500 becomes
                    // 2.5.
                    val rangeInMeters = range / 1000.0f
                    binding.firstText.text =
                        binding.root.context.getString(R.string.format_range, rangeInMeters)
                }
            }

            val today = DateComparator.currentDayOfWeek()
            // Only the first schedule entry for today's day of week is used; if none matches, the
            // model's own subtitle is shown instead.
            val workTime = item.workTime.firstOrNull { it.dayOfWeek == today }
            val addressSubtitle = workTime?.let {
                // The start and end of today's entry are formatted with format_dash.
                binding.root.context.getString(R.string.format_dash, it.start, it.end)
            } ?: item.addressSubtitle

            // An empty subtitle hides the view rather than leaving a blank line.
            binding.addressSubtitle.isVisible = addressSubtitle.isNotEmpty()
            binding.addressSubtitle.text = addressSubtitle
        }
    }

    private inner class MapViewHolder(private val binding: TextRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AddressModel.DeliveryAddressModel) {
            binding.thirdText.text = item.addressTitle
            binding.addressSubtitle.isVisible = item.addressSubtitle.isNotEmpty()
            binding.addressSubtitle.text = item.addressSubtitle
            binding.root.setOnClickListener { onAddressClick(item) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AddressModel>() {
            override fun areContentsTheSame(
                oldItem: AddressModel,
                newItem: AddressModel,
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: AddressModel, newItem: AddressModel): Boolean {
                // Rows count as the same item when their city ids match, so the diff pairs any two
                // addresses that share a city id.
                return oldItem.cityId == newItem.cityId
            }
        }
    }
}
