package modules;

import app.commerce.AddressAnalytics;
import commerce.AccountAnalytics;
import commerce.DeviceAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

public final class ProvideAnalyticsFactory implements Factory<List<AddressAnalytics>> {
    private final CoreModule module;
    private final Provider<AccountAnalytics> accountProvider;
    private final Provider<DeviceAnalytics> deviceProvider;

    public ProvideAnalyticsFactory(CoreModule module, Provider<AccountAnalytics> accountProvider,
            Provider<DeviceAnalytics> deviceProvider) {
        this.module = module;
        this.accountProvider = accountProvider;
        this.deviceProvider = deviceProvider;
    }

    @Override
    public List<AddressAnalytics> get() {
        // This factory caches nothing. Every get asks both providers again and builds a new list.
        return provideAnalytics(module, accountProvider.get(), deviceProvider.get());
    }

    public static ProvideAnalyticsFactory create(CoreModule module, Provider<AccountAnalytics> accountProvider,
            Provider<DeviceAnalytics> deviceProvider) {
        return new ProvideAnalyticsFactory(module, accountProvider, deviceProvider);
    }

    public static List<AddressAnalytics> provideAnalytics(CoreModule instance, AccountAnalytics account,
            DeviceAnalytics device) {
        // Dagger's check: a null returned by the module throws here, with a message naming the
        // provides method, instead of failing later at the point of use.
        return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(account, device));
    }
}
