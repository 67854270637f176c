package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.obterel.android.databinding.ItemCartNoteBinding

/** A text line of the cart list (a [CharSequence] item), shown below the cart lines. */
class FooterDelegate : AdapterDelegate<List<Any>>() {

    /**
     * Every CharSequence item, a plain String or styled text, is drawn here; spans stay because
     * the text is set unchanged.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is CharSequence

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ItemCartNoteBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        (holder as ViewHolder).binding.noteText.text = items[position] as CharSequence
    }

    private class ViewHolder(val binding: ItemCartNoteBinding) : RecyclerView.ViewHolder(binding.root)
}
