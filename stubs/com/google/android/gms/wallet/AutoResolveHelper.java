/*
 * Stand-in for com.google.android.gms.wallet.AutoResolveHelper (Google Pay, play-services-wallet, not served
 * here). The real resolveTask waits for the Task, shows the payment sheet if needed, and hands the outcome
 * to the activity's onActivityResult under requestCode. The only Task it gets here is the stand-in
 * PaymentsClient.loadPaymentData's, which never completes, so there is never an outcome to hand over.
 */
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    private AutoResolveHelper() {
    }

    public static <TResult> void resolveTask(Task<TResult> task, Activity activity, int requestCode) {
    }
}
