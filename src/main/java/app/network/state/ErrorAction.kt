/*
 * Two route values, retry and close, with no data.
 */
package app.network.state

import app.mvi.contract.Route

internal sealed class ErrorAction: Route {
    data object Retry: ErrorAction()
    data object Close: ErrorAction()
}
