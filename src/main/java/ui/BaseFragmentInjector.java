package ui;

import credentials.CredentialStore;
import dagger.MembersInjector;
import ru.obterel.android.data.cache.AppCache;
import ui.base.BaseFragment2;

/** Members of the screens' base, ui.base.BaseFragment2. */
public final class BaseFragmentInjector implements MembersInjector<BaseFragment2> {
    public static void injectAppCache(BaseFragment2 instance, AppCache cache) {
        instance.cache = cache;
    }

    public static void injectCredentialStore(BaseFragment2 instance, CredentialStore credentialStore) {
        instance.credentialStore = credentialStore;
    }
}
