/*
 * Fills the dependency fields of a CartItemDialog with values from four Providers, acting as
 * Dagger's MembersInjector for that class. injectMembers fetches one value per field and passes it
 * to a static setter, and those setters can also be called directly with ready values. The Router
 * provider is asked twice, once for appRouter and once for router.
 */
package cartitem;

import credentials.CredentialStore;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog;
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter;

// Static setters for the injected fields of CartItemDialog.
public final class CartItemDialogInjector implements MembersInjector<CartItemDialog> {
    /**
     * Providers are held rather than their values, so each injectMembers call asks them afresh.
     */
    private final Provider<CartItemPresenter> presenterProvider;
    private final Provider<Router> routerProvider;
    private final Provider<AppCache> appCacheProvider;
    private final Provider<CredentialStore> credentialStoreProvider;

    public CartItemDialogInjector(Provider<CartItemPresenter> presenterProvider,
            Provider<Router> routerProvider, Provider<AppCache> appCacheProvider,
            Provider<CredentialStore> credentialStoreProvider) {
        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
        this.appCacheProvider = appCacheProvider;
        this.credentialStoreProvider = credentialStoreProvider;
    }

    @Override
    public void injectMembers(CartItemDialog instance) {
        // The order of these calls does not matter, because each setter writes a different field.
        injectPresenter(instance, presenterProvider.get());
        injectRouter(instance, routerProvider.get());
        injectAppCache(instance, appCacheProvider.get());
        injectImageLoader(instance, credentialStoreProvider.get());
        // routerProvider.get() is called a second time here. Whether it returns the same Router as
        // the appRouter one depends on the provider's scope.
        injectTracker(instance, routerProvider.get());
    }

    public static void injectPresenter(CartItemDialog instance,
            CartItemPresenter presenter) {
        // A plain field write from another package, so the dialog's injected fields must be
        // public.
        instance.presenter = presenter;
    }

    public static void injectRouter(CartItemDialog instance, Router router) {
        instance.appRouter = router;
    }

    public static void injectAppCache(CartItemDialog instance, AppCache appCache) {
        instance.appCache = appCache;
    }

    public static void injectImageLoader(CartItemDialog instance,
            CredentialStore credentialStore) {
        // Writes credentialStore, the field matching its parameter, not any image loader field.
        instance.credentialStore = credentialStore;
    }

    public static void injectTracker(CartItemDialog instance, Router router) {
        // Fills router, a separate field from appRouter set by injectRouter.
        instance.router = router;
    }
}
