/*
 * Stand-in for com.google.android.gms.wallet.PaymentsClient (Google Pay, play-services-wallet, not served
 * here). There is no Google Pay behind it: isReadyToPay's Task gives false, and the Task of loadPaymentData
 * never completes, so no payment is ever made. The Tasks are the real play-services-tasks ones.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return new TaskCompletionSource<PaymentData>().getTask();
    }
}
