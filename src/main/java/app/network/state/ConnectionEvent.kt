/*
 * Actions that toggle a show flag or set a network error type.
 */
package app.network.state

import app.mvi.contract.Action
import app.origin.Origin as NetworkErrorType

internal sealed class ConnectionEvent : Action {
    data class ChangeShow(val isShow: Boolean) : ConnectionEvent()
    data class SetError(val networkConnectionError: NetworkErrorType, ) : ConnectionEvent()
}
