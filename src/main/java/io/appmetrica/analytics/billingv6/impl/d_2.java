/*
 * Billing client state listener that holds the config, the client, a utilities provider and a g
 * instance for later queries. When setup finishes, it passes the result to an a_2 run on the
 * worker executor, so the success check and query scheduling happen there.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import io.appmetrica.analytics.billinginterface.internal.config.BillingConfig;
import io.appmetrica.analytics.billinginterface.internal.library.UtilsProvider;
import io.appmetrica.analytics.billingv6.internal.BillingLibraryMonitor$updateBilling$1$runSafety$1;

public final class d_2 implements BillingClientStateListener {

    public final BillingConfig a;
    public final BillingClient b;
    public final UtilsProvider c;
    public final g d;

    public d_2(BillingConfig config, BillingClient billingClient, BillingLibraryMonitor$updateBilling$1$runSafety$1 utilsProvider, g pendingQueries) {
        this.a = config;
        this.b = billingClient;
        this.c = utilsProvider;
        this.d = pendingQueries;
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Every setup result is forwarded, success or failure; the check on the response code
        // happens inside a_2.
        c.getWorkerExecutor().execute(new a_2(this, billingResult));
    }

}
