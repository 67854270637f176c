package app.feature.connection

import app.mvi.UiComponent
import app.network.state.NetworkConnectionState as ConnectionState

/**
 * Contract for managing network connection UI and logic.
 */
interface NetworkConnectionContract : UiComponent<ConnectionState> {
    /**
     * Refreshes the network connection state UI.
     */
    fun refresh()

    /**
     * Sets an error with an optional [checkCause] flag.
     */
    fun setErrorType(throwable: Throwable?, checkCause: Boolean = false)
}
