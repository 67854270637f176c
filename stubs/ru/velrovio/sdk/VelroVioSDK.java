package ru.velrovio.sdk;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the VelroVio tips SDK (its payment screens are a third-party service that can't be
 * had here). {@link #start} opens nothing and takes no payment: the tip stays unpaid, which the
 * app learns from its own backend (GET orders/getTipsCheck answers that no tip was left). The last
 * start is kept so that a caller can see what the app asked for.
 */
public final class VelroVioSDK {
    private static final VelroVioSDK INSTANCE = new VelroVioSDK();

    private TipsConfiguration lastConfiguration;
    private int lastRequestCode;

    private VelroVioSDK() {
    }

    public static VelroVioSDK getInstance() {
        return INSTANCE;
    }

    /** Would open the tips payment for the configuration's courier; answers not paid. */
    public void start(TipsConfiguration configuration, AppCompatActivity activity, int requestCode) {
        lastConfiguration = configuration;
        lastRequestCode = requestCode;
    }

    public TipsConfiguration getLastConfiguration() {
        return lastConfiguration;
    }

    public int getLastRequestCode() {
        return lastRequestCode;
    }
}
