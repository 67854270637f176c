/*
 * Stand-in for ru.quasavia.sdk.dagger2.QuasaviaNetModule (the card-payment SDK's network module, not
 * served here): its card service is one that makes no payment.
 */
package ru.quasavia.sdk.dagger2;

import okhttp3.OkHttpClient;
import ru.quasavia.sdk.api.QuasaviaCardApiService;

public class QuasaviaNetModule {
    public QuasaviaCardApiService provideCardApiService(OkHttpClient.Builder okHttpClientBuilder) {
        return new QuasaviaCardApiService() {
        };
    }
}
