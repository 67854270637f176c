package tooltip

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/** The tooltips of the bonus and promo blocks, each tied to the lifecycle of its screen. */
object BonusTooltipFactory {

    /** A tooltip with the string [text] for the fragment's screen. */
    fun create(fragment: Fragment, @StringRes text: Int): Tooltip =
        Tooltip(fragment.requireContext(), fragment, fragment.getString(text))

    /**
     * The string is resolved with the given context, so its locale and configuration apply.
     */
    fun createTooltip(context: Context, lifecycleOwner: LifecycleOwner, @StringRes text: Int): Tooltip =
        Tooltip(context, lifecycleOwner, context.getString(text))

    /**
     * The text is used as given, so any spans it carries are kept.
     */
    fun createTextTooltip(context: Context, lifecycleOwner: LifecycleOwner, text: CharSequence): Tooltip =
        Tooltip(context, lifecycleOwner, text)
}
