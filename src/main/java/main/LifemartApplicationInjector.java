package main;

import app.main.SendPushTokenWorkerFactory;
import credentials.CredentialStore;
import dagger.MembersInjector;
import ru.obterel.android.ObterelApplication;
import ru.obterel.android.data.cache.AppCache;

/**
 * Static field injectors for ObterelApplication; each method only assigns one dependency onto the
 * given instance.
 */
public final class LifemartApplicationInjector implements MembersInjector<ObterelApplication> {
    private final javax.inject.Provider<AppCache> appCacheProvider;
    private final javax.inject.Provider<CredentialStore> credentialStoreProvider;
    private final javax.inject.Provider<SendPushTokenWorkerFactory> workerFactoryProvider;

    /**
     * Providers are kept, not values; each injectMembers call takes fresh values from them.
     */
    public LifemartApplicationInjector(javax.inject.Provider<AppCache> appCacheProvider,
            javax.inject.Provider<CredentialStore> credentialStoreProvider,
            javax.inject.Provider<SendPushTokenWorkerFactory> workerFactoryProvider) {
        this.appCacheProvider = appCacheProvider;
        this.credentialStoreProvider = credentialStoreProvider;
        this.workerFactoryProvider = workerFactoryProvider;
    }

    @Override
    public void injectMembers(ObterelApplication instance) {
        // Each get() happens at injection time, so the scope of each binding decides whether
        // instances are shared.
        injectAppCache(instance, appCacheProvider.get());
        injectCredentialStore(instance, credentialStoreProvider.get());
        injectWorkerFactory(instance, workerFactoryProvider.get());
    }

    /**
     * The fields are written directly, so they must stay visible to this class and not be private.
     */
    public static void injectAppCache(ObterelApplication instance, AppCache appCache) {
        instance.appCache = appCache;
    }

    public static void injectCredentialStore(ObterelApplication instance, CredentialStore credentialStore) {
        instance.credentialStore = credentialStore;
    }

    public static void injectWorkerFactory(ObterelApplication instance, SendPushTokenWorkerFactory workerFactory) {
        // Assigned to the field goulashWorkerFactory; that field's name must match here.
        instance.goulashWorkerFactory = workerFactory;
    }
}
