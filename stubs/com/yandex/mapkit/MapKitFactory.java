/*
 * Stand-in for com.yandex.mapkit.MapKitFactory (Yandex MapKit, com.yandex.android:maps.mobile: native
 * library and renderer, not served here). Keeps the API key and the context; there is no native library,
 * network or location service behind it.
 */
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static String apiKey;
    private static Context context;
    private static final MapKit INSTANCE = new MapKit();

    private MapKitFactory() {
    }

    public static void setApiKey(String apiKey) {
        MapKitFactory.apiKey = apiKey;
    }

    public static void initialize(Context context) {
        MapKitFactory.context = context.getApplicationContext();
    }

    public static MapKit getInstance() {
        return INSTANCE;
    }
}
