package app.brivono.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The holidays of the year-review celebrations slide, one line each. */
class CelebrationsAdapter(private val celebrations: List<String>) :
    RecyclerView.Adapter<CelebrationsAdapter.CelebrationHolder>() {

    class CelebrationHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CelebrationHolder(
        TextView(parent.context).apply {
            /**
             * RecyclerView needs its own LayoutParams type on item views. Rows are full width, and
             * their height fits the text.
             */
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: CelebrationHolder, position: Int) {
        // Positions come from getItemCount, so they stay within the list.
        holder.view.text = celebrations[position]
    }

    override fun getItemCount(): Int = celebrations.size
}
