/*
 * Runs on the worker executor after billing setup finishes. On a successful result it creates one
 * p task per product type, records it in the listener's d, and posts a c runnable for it to the UI
 * executor.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.BillingResult;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class a_2 extends SafeRunnable {

    public final d_2 a;
    public final BillingResult b;


    public a_2(d_2 billingSetupListener, BillingResult billingResult) {
        this.a = billingSetupListener;
        this.b = billingResult;
    }

    @Override
    public final void runSafety() {
        d_2 billingSetupListener = this.a;
        BillingResult billingResult = this.b;
        // Response code 0 is the Billing Library's OK code; any other result returns without
        // creating any query.
        if (billingResult.getResponseCode() == 0) {
            // Query both in-app products and subscriptions
            for (String str : (List<String>) CollectionsKt.listOf(new String[]{"inapp", "subs"})) {
                d_2 billingSetupListener2 = billingSetupListener;
                p billingQueryTask = new p(billingSetupListener2.a, billingSetupListener2.b, billingSetupListener2.c, str, billingSetupListener2.d);
                // Each task is added to the listener's d.c before its UI-executor runnable is
                // posted, so it is already recorded by the time that runnable starts.
                billingSetupListener2.d.c.add(billingQueryTask);
                billingSetupListener.c.getUiExecutor().execute(new c(billingSetupListener, str, billingQueryTask));
            }
        }
    }
}
