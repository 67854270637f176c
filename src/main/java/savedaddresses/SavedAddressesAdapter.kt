package savedaddresses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.shop.Address
import app.ui.binding.TextRowBinding

/** Saved addresses: the address line and its details (flat, entrance, floor); a tap opens the address. */
class SavedAddressesAdapter(
    private val onClick: (Address) -> Unit,
) : ListAdapter<Address, SavedAddressesAdapter.AddressViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AddressViewHolder(TextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) = holder.bind(getItem(position))

    inner class AddressViewHolder(private val binding: TextRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(address: Address) {
            // A title wins even when it is empty. Without one, street "Main St" and house "5" give
            // "Main St, 5", and a null part is dropped.
            binding.thirdText.text = address.title ?: listOfNotNull(address.street, address.house).joinToString(", ")
            // Blank parts are skipped too: flat "12", entrance " " and floor "3" give "12, 3".
            val details = listOfNotNull(address.flat, address.entrance, address.floor).filter { it.isNotBlank() }.joinToString(", ")
            binding.addressSubtitle.text = details
            // With no details, there is no subtitle line.
            binding.addressSubtitle.isVisible = details.isNotEmpty()
            binding.firstText.isVisible = false
            binding.root.setOnClickListener { onClick(address) }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<Address>() {
        /**
         * Rows are matched by id, and contents are compared by Address equality.
         */
        override fun areItemsTheSame(oldItem: Address, newItem: Address) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Address, newItem: Address) = oldItem == newItem
    }
}
