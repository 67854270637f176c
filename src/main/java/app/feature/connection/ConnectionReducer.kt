/*
 * Folds each connection action into a copy of the state, changing only the one field that action
 * carries and keeping every other field as it was.
 */
package app.feature.connection

import app.mvi.Reducer
import app.network.state.ConnectionEvent as ConnectionAction
import app.network.state.NetworkConnectionState as ConnectionState

internal class ConnectionReducer : Reducer<ConnectionAction, ConnectionState> {
    override fun reduce(
        action: ConnectionAction,
        state: ConnectionState,
    ): ConnectionState {
        // This when is used as an expression with no else branch, so it must cover every action
        // kind, and any new kind needs a branch here.
        return when (action) {
            is ConnectionAction.SetError -> state.copy(networkErrorType = action.networkConnectionError)
            is ConnectionAction.ChangeShow -> state.copy(isShow = action.isShow)
        }
    }
}
