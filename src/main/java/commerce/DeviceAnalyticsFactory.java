package commerce;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() asks contextProvider and builds a new DeviceAnalytics. Which Context it receives is
 * up to the provider.
 */
public final class DeviceAnalyticsFactory implements Factory<DeviceAnalytics> {
    private final Provider<Context> contextProvider;

    public DeviceAnalyticsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceAnalytics get() {
        return newInstance(contextProvider.get());
    }

    public static DeviceAnalyticsFactory create(Provider<Context> contextProvider) {
        return new DeviceAnalyticsFactory(contextProvider);
    }

    public static DeviceAnalytics newInstance(Context context) {
        return new DeviceAnalytics(context);
    }
}
