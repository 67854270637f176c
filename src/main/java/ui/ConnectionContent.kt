package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feature.connection.Refreshable
import app.network.state.NetworkConnectionState
import app.origin.Origin
import ru.obterel.android.R

/** The network-error banner: what failed (the device's connection or the backend) and a retry button. */
@Composable
fun ConnectionContent(state: NetworkConnectionState, refreshable: Refreshable) {
    val message = when (state.networkErrorType) {
        Origin.FROM_DEVICE -> R.string.network_error_device
        Origin.FROM_BACKEND -> R.string.network_error_backend
        // With no error type the composable returns before emitting anything, so no banner is
        // shown.
        null -> return
    }
    Row(
        Modifier.fillMaxWidth().padding(16.dp, 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the message the width the button leaves, so long text wraps instead of
        // pushing the button off.
        Text(stringResource(message), Modifier.weight(1f))
        // Each tap calls refresh() again.
        TextButton(onClick = { refreshable.refresh() }) { Text(stringResource(R.string.network_error_retry)) }
    }
}
