package commerce;

import credentials.CredentialStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() asks credentialStoreProvider and builds a new AccountAnalytics. Keeping a single
 * instance is up to the component's scoping.
 */
public final class AccountAnalyticsFactory implements Factory<AccountAnalytics> {
    private final Provider<CredentialStore> credentialStoreProvider;

    public AccountAnalyticsFactory(Provider<CredentialStore> credentialStoreProvider) {
        this.credentialStoreProvider = credentialStoreProvider;
    }

    @Override
    public AccountAnalytics get() {
        return newInstance(credentialStoreProvider.get());
    }

    public static AccountAnalyticsFactory create(Provider<CredentialStore> credentialStoreProvider) {
        return new AccountAnalyticsFactory(credentialStoreProvider);
    }

    /**
     * Builds without a provider, for callers that already hold a CredentialStore.
     */
    public static AccountAnalytics newInstance(CredentialStore credentialStore) {
        return new AccountAnalytics(credentialStore);
    }
}
