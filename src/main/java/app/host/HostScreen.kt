/*
 * Extends BaseScreen and ComponentProvider, exposing a data source, session, billing and a billing
 * status that may be null.
 */
package app.host

import app.billing.Billing
import app.billing.BillingStatus
import app.core.BaseScreen
import app.di.ComponentProvider
import app.data.DataSource

interface HostScreen : BaseScreen, ComponentProvider {
    val dataSource: DataSource
    val session: HostSession
    val billing: Billing

    fun billingStatus(): BillingStatus?
}
