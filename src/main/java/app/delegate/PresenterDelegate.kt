package app.delegate

import moxy.MvpDelegate

/** Moxy's presenter delegate of a screen. */
typealias PresenterDelegate = MvpDelegate<*>

/** A presenter delegate for this screen, nested in [parent] when one is given. */
fun <T : Any> T.presenterDelegate(parent: PresenterDelegate?): PresenterDelegate =
    MvpDelegate(this).also { delegate -> parent?.let { delegate.setParentDelegate(it, javaClass.name) } }
