package app.chat.messages

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.catalog.CartSection
import app.shop.CartItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class DelegateAdapter(
    vararg delegates: AdapterDelegate<List<Any>>,
) : AsyncListDifferDelegationAdapter<Any>(
    /** The [DiffUtil.ItemCallback] for differential updates of the list. */
    object : DiffUtil.ItemCallback<Any>() {

        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // A CartItem is matched by id and a SectionDetail by equality. Any other pairing
            // is never the same item, so it is removed and re-inserted.
            return oldItem is CartItem && newItem is CartItem && oldItem.id == newItem.id ||
                    oldItem is CartSection.SectionDetail && newItem is CartSection.SectionDetail && oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem is CartItem && newItem is CartItem
                    && oldItem.id == newItem.id && oldItem.quantity == newItem.quantity
                    && oldItem.matchesModifiers(newItem.modifierItems)
                    || oldItem is CartSection.SectionDetail && newItem is CartSection.SectionDetail &&
                    oldItem.id == newItem.id
        }

        /**
         * A non-null payload makes changed rows rebind in place with a non-empty payload list
         * rather than a full rebind.
         */
        override fun getChangePayload(oldItem: Any, newItem: Any) = Any()
    }
) {
    init {
        // Starts empty so the delegates never see a null list.
        items = mutableListOf()
        delegates.forEach(delegatesManager::addDelegate)
    }

    /**
     * Sets new data.
     *
     * @param data The new data.
     */
    fun submitItems(data: List<Any>) {
        // The data is copied into a new list so the differ gets a distinct instance, and later
        // changes to the caller's list do not reach the adapter.
        items = mutableListOf<Any>().apply {
            addAll(data)
        }
    }
}
