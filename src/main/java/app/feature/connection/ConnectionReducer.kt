package app.feature.connection

import base.Reducer
import model.ConnectionAction
import model.ConnectionState

internal class ConnectionReducer : Reducer<ConnectionAction, ConnectionState> {
    override fun reduce(
        action: ConnectionAction,
        state: ConnectionState,
    ): ConnectionState {
        // Each action changes only its own field; every other field is copied unchanged.
        return when (action) {
            is ConnectionAction.SetErrorOrigin -> state.copy(errorType = action.errorType)
            is ConnectionAction.SetLoading -> state.copy(isLoading = action.isLoading)
        }
    }
}
