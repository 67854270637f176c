/*
 * Wraps the connection store in a UI component. Callers push errors or refresh requests in, and
 * the store's state drives the connection screen. The store's route signals are turned into the
 * caller's close and retry callbacks. Those signals are collected in this component's scope, so
 * the callbacks run only while that scope is active.
 */
package app.feature.connection

import androidx.compose.runtime.Composable
import app.compose.state.observerState
import app.mvi.ScopeHolder as ComponentBase
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.network.state.RefreshCommand as ConnectionIntent
import app.network.state.ErrorAction as ConnectionSignal
import app.network.state.NetworkConnectionState as ConnectionState
import ui.ConnectionContent

/**
 * UI component for handling network connection states like loading and error.
 */
class NetworkConnectionComponent(
    componentContext: ComponentContext,
    private val retryAction: () -> Unit,
    private val close: () -> Unit,
) : ComponentBase(), NetworkConnectionContract, ComponentContext by componentContext {

    /**
     * Each Close signal calls close and each Retry signal calls retryAction. Collection starts as
     * this field is initialized.
     */
    private val feature = NetworkConnectionFeature().apply {
        routes
            .onEach {
                when(it) {
                    ConnectionSignal.Close -> close.invoke()
                    ConnectionSignal.Retry -> retryAction.invoke()
                }
            }.launchIn(this@NetworkConnectionComponent.scope)
    }

    /**
     * Observable state for ConnectionState.
     */
    val state: Value<ConnectionState> = feature.state

    override fun refresh() {
        feature.sendIntent(ConnectionIntent.Refresh)
    }

    override fun setErrorType(
        throwable: Throwable?,
        checkCause: Boolean,
    ) {
        // A null throwable means there is nothing to report, so the panel is hidden instead of an
        // error being recorded. checkCause is passed on unchanged.
        if (throwable != null) {
            feature.sendIntent(ConnectionIntent.SetNetworkConnectionError(throwable, checkCause))
        } else {
            feature.sendIntent(ConnectionIntent.Close)
        }
    }

    @Composable
    override fun Content() {
        // Gives the screen the current state snapshot and a Refreshable that forwards to refresh,
        // so a retry tap goes through the store.
        ConnectionContent(
            state.observerState().value,
            toRefreshable(),
        )
    }
}
