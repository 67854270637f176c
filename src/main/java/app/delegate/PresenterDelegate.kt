package app.delegate

import androidx.fragment.app.Fragment
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.defaultComponentContext

/**
 * A screen's component context (Decompose): its lifecycle, saved state and retained instances, which
 * the screen's components (the network-error banner) live in.
 */
typealias PresenterDelegate = ComponentContext

/** The component context of this screen; a given parent's context is used as it is. */
fun Fragment.presenterDelegate(parent: PresenterDelegate?): PresenterDelegate =
    parent ?: defaultComponentContext(onBackPressedDispatcher = null)
