package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.brivono.banner.MostRatedDishesBannerFragment.Product

/** The dishes the user rated highest, shown by title on the year-review slide. */
class MostRatedDishesAdapter : ListAdapter<Product, MostRatedDishesAdapter.DishHolder>(DIFF) {

    class DishHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DishHolder(
        TextView(parent.context).apply {
            /**
             * Rows take the full width of the list and the height of their text.
             */
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: DishHolder, position: Int) {
        holder.view.text = getItem(position).title
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Product>() {
            // Rows with the same id are matched across lists; a matched row is rebound only when
            // equals reports a change.
            override fun areItemsTheSame(oldItem: Product, newItem: Product) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Product, newItem: Product) = oldItem == newItem
        }
    }
}
