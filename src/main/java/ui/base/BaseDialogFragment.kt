package ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.ComponentProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.MvpBottomSheetDialogFragment

/**
 * A modal sheet that inflates its own layout and opens fully expanded. It closes with the slide
 * animation by dismiss(), or at once by dismissImmediately(). The injector it injects itself from
 * is the one its parent screens hold.
 */
abstract class BaseDialogFragment : MvpBottomSheetDialogFragment() {

    /** The layout the sheet shows; null leaves the view to the default. */
    abstract val layoutResId: Int?

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext()).apply {
            // skipCollapsed stops a drag at the peek height, so a downward drag closes the sheet.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // dismiss() slides out; dismissImmediately clears this first.
            dismissWithAnimation = true
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null layout leaves the view to the superclass.
        val layoutId = layoutResId ?: return super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(layoutId, container, false)
    }

    private var onResult: (() -> Unit)? = null

    /** Runs the listener once the sheet has closed, however it closed. */
    fun result(listener: () -> Unit) {
        // Only one listener is kept; a later call replaces the earlier one.
        onResult = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, after the superclass has handled it.
        onResult?.invoke()
    }

    /** Closes the sheet without the slide-out animation. */
    fun dismissImmediately() {
        (dialog as? BottomSheetDialog)?.dismissWithAnimation = false
        // The flag must be cleared before dismiss(), or the slide-out still plays.
        dismiss()
    }

    /**
     * The injector of the nearest parent screen up the parent chain that holds one (a
     * ComponentProvider), as the base screens find theirs. It throws when there is none of that
     * type.
     */
    protected fun <C> getComponent(type: Class<C>): C {
        // The search starts at the parent, not at this sheet, and does not fall back to the
        // activity.
        val component = generateSequence(parentFragment) { it.parentFragment }
            .filterIsInstance<ComponentProvider<*>>()
            .firstOrNull()
            ?.getComponent()
        // A component of another type makes Class.cast throw ClassCastException; only null reaches
        // the IllegalStateException.
        return type.cast(component) ?: throw IllegalStateException("No ${type.simpleName} for ${javaClass.simpleName}")
    }

    /** The screen name the sheet's analytics events are reported from: the sheet's class. */
    protected open val analyticsSource: String?
        get() = javaClass.canonicalName
}
