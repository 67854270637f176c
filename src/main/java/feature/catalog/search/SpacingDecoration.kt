/*
 * Despite its name, this is a ListAdapter that shows at most one header row, a TextView with
 * margins taken from the constructor. setText replaces the list with a single string and reset
 * clears it, so the header appears or disappears as one adapter item. The diff callback decides
 * whether a new header counts as the same row.
 */
package feature.catalog.search

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    @Px private val marginStart: Int = 0,
    @Px private val marginTop: Int = 0,
    @Px private val marginEnd: Int = 0,
    @Px private val marginBottom: Int = 0
) :
    ListAdapter<String, SpacingDecoration.HeaderViewHolder>(HeaderDiffCallback()) {

    fun reset(){
        // Submitting an empty list removes the header row.
        submitList(emptyList())
    }
    override fun onBindViewHolder(holder: HeaderViewHolder, i: Int) {
        holder.bind(getItem(i))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): HeaderViewHolder {
        val counterView = TextView(parent.context).apply {
            TextViewCompat.setTextAppearance(this, 2131886590)
            // The margins are applied as given, in pixels.
            this.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    this@SpacingDecoration.marginStart,
                    this@SpacingDecoration.marginTop,
                    this@SpacingDecoration.marginEnd,
                    this@SpacingDecoration.marginBottom
                )
            }
        }
        return HeaderViewHolder(counterView)
    }

    class HeaderViewHolder(private val textView: TextView) :
        RecyclerView.ViewHolder(textView) {

        fun bind(headerText: String) {
            textView.text = headerText
        }
    }

    fun setText(text : String){
        val headers = mutableListOf<String>()
        headers.add(text)
        // A new list instance is submitted on each call so that it gets diffed. The same text
        // again produces no visible change, because contents compare by equality.
        submitList(headers)
    }

    fun setTextRes(c:Context, @StringRes textRes : Int) {
        // The string is resolved with the given Context before it is submitted.
        setText(c.getString(textRes))
    }

    class HeaderDiffCallback : DiffUtil.ItemCallback<String>() {

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem== newItem

        /**
         * Headers of equal length count as the same row and are updated in place. For example,
         * "Sale" to "Menu" is a change, while "Sale" to "Offers" is a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =  oldItem.length == newItem.length
    }
}
