/*
 * Stand-in for com.google.android.gms.wallet.WalletConstants (Google Pay, play-services-wallet, not served
 * here): the two constants the app names, with the library's values.
 */
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int THEME_LIGHT = 1;

    private WalletConstants() {
    }
}
