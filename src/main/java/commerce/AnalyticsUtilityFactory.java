package commerce;

import app.commerce.AddressAnalytics;
import app.commerce.AnalyticsUtility;
import dagger.internal.Factory;
import java.util.List;
import javax.inject.Provider;

/**
 * Each get() builds a new AnalyticsUtility from the list the provider gives. An empty list is
 * passed on as it is.
 */
public final class AnalyticsUtilityFactory implements Factory<AnalyticsUtility> {
    private final Provider<List<AddressAnalytics>> trackersProvider;

    public AnalyticsUtilityFactory(Provider<List<AddressAnalytics>> trackersProvider) {
        this.trackersProvider = trackersProvider;
    }

    @Override
    public AnalyticsUtility get() {
        return newInstance(trackersProvider.get());
    }

    public static AnalyticsUtilityFactory create(Provider<List<AddressAnalytics>> trackersProvider) {
        return new AnalyticsUtilityFactory(trackersProvider);
    }

    public static AnalyticsUtility newInstance(List<AddressAnalytics> trackers) {
        return new AnalyticsUtility(trackers);
    }
}
