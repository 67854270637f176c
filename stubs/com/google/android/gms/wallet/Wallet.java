/*
 * Stand-in for com.google.android.gms.wallet.Wallet (Google Pay, com.google.android.gms:play-services-wallet,
 * which no registry here serves). Only what the app calls: getPaymentsClient(Activity, WalletOptions) and
 * WalletOptions.Builder. The client it gives is the stand-in PaymentsClient: never ready to pay.
 */
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {
    private Wallet() {
    }

    /**
     * Options are dropped; the library's client takes its environment from them.
     */
    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    public static final class WalletOptions {
        private final int environment;
        private final int theme;

        private WalletOptions(Builder builder) {
            this.environment = builder.environment;
            this.theme = builder.theme;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;
            private int theme = WalletConstants.THEME_LIGHT;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public Builder setTheme(int theme) {
                this.theme = theme;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(this);
            }
        }
    }
}
