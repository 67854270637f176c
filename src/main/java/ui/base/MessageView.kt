package ui.base

import androidx.annotation.StringRes
import moxy.MvpView

/** A view that shows messages and errors to the user. */
interface MessageView : MvpView {
    fun showDefaultError()

    fun showMessage(@StringRes messageResId: Int)

    fun showMessage(message: String?)

    fun showError(e: Throwable)
}
