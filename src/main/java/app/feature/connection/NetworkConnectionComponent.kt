package app.feature.connection

import androidx.compose.runtime.Composable
import app.compose.state.observeState
import base.ComponentBase
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.ConnectionIntent
import model.ConnectionSignal
import model.ConnectionState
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
     * Signal handling starts in init and runs until the component scope ends; a signal sent before
     * then is not handled here.
     */
    private val feature = NetworkConnectionFeature().apply {
        signals()
            .onEach {
                when(it) {
                    // The close and retry callbacks run on whatever dispatcher the component scope
                    // uses.
                    ConnectionSignal.CloseSignal -> close.invoke()
                    ConnectionSignal.RetrySignal -> retryAction.invoke()
                }
            }.launchIn(this@NetworkConnectionComponent.scope)
    }

    /**
     * Observable state for ConnectionState.
     */
    val state: Value<ConnectionState> = feature.state()

    override fun refresh() {
        feature.sendIntent(ConnectionIntent.Refresh)
    }

    override fun setErrorType(
        throwable: Throwable?,
        checkCause: Boolean,
    ) {
        // A null throwable means "no error", which is sent as ClearError rather than as a failure.
        if (throwable != null) {
            feature.sendIntent(ConnectionIntent.Failure(throwable, checkCause))
        } else {
            feature.sendIntent(ConnectionIntent.ClearError)
        }
    }

    @Composable
    override fun Render() {
        // State is read on every recomposition; the refreshable delegates back to this component's
        // refresh.
        ConnectionContent(
            state.observeState().value,
            toRefreshable(),
        )
    }
}
