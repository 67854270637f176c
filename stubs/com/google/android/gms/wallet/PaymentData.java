/*
 * Stand-in for com.google.android.gms.wallet.PaymentData (Google Pay, play-services-wallet, not served
 * here). The real getFromIntent reads the payment data that the payment sheet put into its result intent,
 * and gives null when there is none. No payment sheet exists here and the stand-in PaymentsClient never
 * makes a payment, so only an intent a caller fills itself (a String extra
 * "com.google.android.gms.wallet.PaymentData" holding the payment data JSON) yields one.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    private static final String EXTRA_KEY = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        String json = data.getStringExtra(EXTRA_KEY);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
