/*
 * Intents to refresh, close, or record an error together with its strictly flag.
 */
package app.network.state

import app.mvi.contract.Intent as Intent2

internal sealed class RefreshCommand: Intent2 {
    data object Refresh: RefreshCommand()
    data object Close: RefreshCommand()
    data class SetNetworkConnectionError(val exception: Throwable, val strictly: Boolean): RefreshCommand()
}
