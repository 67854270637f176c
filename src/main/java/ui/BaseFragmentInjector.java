package ui;

import credentials.CredentialStore;
import ru.obterel.android.data.cache.AppCache;
import ui.base.BaseFragment2;

/** The members of BaseFragment2 in the shape Dagger's MembersInjector writes them. */
public final class BaseFragmentInjector {
    private BaseFragmentInjector() {
    }

    /**
     * The fields are lateinit, so these must run before the fragment reads them.
     */
    public static void injectAppCache(BaseFragment2 instance, AppCache cache) {
        instance.cache = cache;
    }

    public static void injectCredentialStore(BaseFragment2 instance, CredentialStore credentialStore) {
        instance.credentialStore = credentialStore;
    }
}
