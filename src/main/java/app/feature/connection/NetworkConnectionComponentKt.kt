/*
 * Adapts the contract to Refreshable by forwarding refresh to the receiver.
 */
package app.feature.connection

fun NetworkConnectionContract.toRefreshable() = object : Refreshable {
    override fun refresh() {
        this@toRefreshable.refresh()
    }
}
