/*
 * Turns connection intents into reducer actions and route signals. An error is classified as
 * device-side or backend, either from the exception's cause or by asking the connection manager
 * whether the backend is reachable, and is then recorded through SetError. A refresh asks the
 * owner to retry, then hides the panel and signals close. An Exception thrown during those steps
 * is classified and recorded instead.
 */
package app.feature.connection

import app.mvi.StoreBase
import connectivity.ConnectionManager
import app.origin.Origin as ErrorOrigin
import injection.ComponentHolder
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.network.state.ConnectionEvent as ConnectionAction
import app.network.state.RefreshCommand as ConnectionIntent
import app.network.state.ErrorAction as ConnectionSignal
import app.network.state.NetworkConnectionState as ConnectionState

internal class NetworkConnectionFeature :
    StoreBase<ConnectionState, ConnectionIntent, ConnectionAction, ConnectionReducer>() {

    /**
     * A Provider, looked up through get() on each failure that is not classified by its cause.
     */
    @Inject
    internal lateinit var connectionManager: Provider<ConnectionManager>

    /**
     * Fills connectionManager during construction, before any intent reaches handleFailure.
     */
    init {
        ComponentHolder.component().inject(this)
    }

    override fun reducer(): ConnectionReducer = ConnectionReducer()

    override fun initialState() = ConnectionState()

    override fun handleIntent(intent: ConnectionIntent) {
        when (intent) {
            is ConnectionIntent.SetNetworkConnectionError -> handleFailure(intent.exception, intent.strictly)
            is ConnectionIntent.Refresh -> refreshConnection()
            // Close only hides the panel and sends no route signal.
            ConnectionIntent.Close -> sendAction(ConnectionAction.ChangeShow(false))
        }
    }

    private fun refreshConnection() {
        // Retry is signalled first, then the Close intent hides the panel and the Close signal
        // dismisses it. If one of these steps throws an UnknownHostException, the error is
        // recorded as FROM_DEVICE; any other Exception is recorded as FROM_BACKEND.
        scope.launch {
            try {
                navigate(ConnectionSignal.Retry)
                sendIntent(ConnectionIntent.Close)
                navigate(ConnectionSignal.Close)
            } catch (e: Exception) {
                val error = if (e is UnknownHostException) {
                    ErrorOrigin.FROM_DEVICE
                } else {
                    ErrorOrigin.FROM_BACKEND
                }
                sendAction(ConnectionAction.SetError(error))
            }
        }
    }

    private fun handleFailure(
        throwable: Throwable,
        checkCause: Boolean,
    ) {
        // With checkCause set, the cause decides whether the failure is device-side or backend.
        if (checkCause) {
            // Only the direct cause is checked. For example, an IOException wrapping an
            // UnknownHostException gives FROM_DEVICE, while a bare UnknownHostException gives
            // FROM_BACKEND.
            val error = if (throwable.cause is UnknownHostException) {
                ErrorOrigin.FROM_DEVICE
            } else {
                ErrorOrigin.FROM_BACKEND
            }
            sendAction(ConnectionAction.SetError(error))
        } else {
            // Here the exception itself is ignored: a reachable backend is blamed, and otherwise
            // the device is.
            val error = if (connectionManager.get().isBackendReachable) {
                ErrorOrigin.FROM_BACKEND
            } else {
                ErrorOrigin.FROM_DEVICE
            }
            sendAction(ConnectionAction.SetError(error))
        }
    }
}
