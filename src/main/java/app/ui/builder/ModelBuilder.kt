package app.ui.builder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.ui.chip.StyledChip
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Builds chips: a title (label, text) with an optional value after it, an optional icon loaded
 * from a URL, a size, a selected state and a click action. Each build starts from a blank chip.
 */
class ModelBuilder {
    private var title: String? = null
    private var value: String? = null
    private var icon: String? = null
    private var size = StyledChip.ChipSize.M
    private var selected = false
    private var onClick: ((View) -> Unit)? = null

    /**
     * Every field is reset before block runs because the builder is reused. Without this, the
     * previous chip's icon, click action or selection would carry over.
     */
    fun build(context: Context, block: ModelBuilder.() -> Unit): View {
        title = null
        value = null
        icon = null
        size = StyledChip.ChipSize.M
        selected = false
        onClick = null
        block()
        return StyledChip(context).also { chip ->
            chip.text = listOfNotNull(title, value?.takeIf { it.isNotBlank() }).joinToString(" ")
            chip.size = size
            // Only chips with a click action are checkable.
            chip.isCheckable = onClick != null
            chip.isChecked = selected
            onClick?.let { action -> chip.setOnClickListener { action(it) } }
            icon?.takeIf { it.isNotBlank() }?.let { url ->
                chip.type = StyledChip.ChipType.LEFT_ICON
                // The icon arrives after build has returned, and the request lives as long as the
                // context's lifecycle. When Glide clears the request, the placeholder it passes
                // replaces the icon.
                Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        chip.chipIcon = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        chip.chipIcon = placeholder
                    }
                })
            }
        }
    }

    fun title(title: String) {
        this.title = title
    }

    /**
     * label and text are aliases of title, and the last call wins.
     */
    fun label(label: String) = title(label)

    fun text(text: String) = title(text)

    fun subtitle(subtitle: String?) {
        value = subtitle
    }

    /**
     * An alias of subtitle; null clears the value.
     */
    fun value(value: String?) = subtitle(value)

    fun icon(icon: String) {
        this.icon = icon
    }

    fun size(size: StyledChip.ChipSize) {
        this.size = size
    }

    fun selected(selected: Boolean) {
        this.selected = selected
    }

    fun onClick(action: (View) -> Unit) {
        onClick = action
    }
}
