/*
 * Stand-in for ru.quasavia.sdk.api.QuasaviaCardApiService (the card-payment SDK's service, not served
 * here). The app calls none of its methods.
 */
package ru.quasavia.sdk.api;

public interface QuasaviaCardApiService {
}
