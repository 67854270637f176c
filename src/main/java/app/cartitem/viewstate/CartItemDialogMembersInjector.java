package app.cartitem.viewstate;

import credentials.CredentialStore;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog;
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter;

// Static setters for the injected fields of CartItemDialog.
public final class CartItemDialogMembersInjector implements MembersInjector<CartItemDialog> {
    private final javax.inject.Provider<CartItemPresenter> presenterProvider;

    private final javax.inject.Provider<Router> routerProvider;

    private final javax.inject.Provider<AppCache> cacheProvider;

    private final javax.inject.Provider<CredentialStore> imageLoaderProvider;

    private final javax.inject.Provider<Router> trackerProvider;

    public CartItemDialogMembersInjector(javax.inject.Provider<CartItemPresenter> presenterProvider, javax.inject.Provider<Router> routerProvider, javax.inject.Provider<AppCache> cacheProvider, javax.inject.Provider<CredentialStore> imageLoaderProvider, javax.inject.Provider<Router> trackerProvider) {
        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
        this.cacheProvider = cacheProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(CartItemDialog instance) {
        injectPresenter(instance, presenterProvider.get());
        injectRouter(instance, routerProvider.get());
        injectCache(instance, cacheProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectTracker(instance, trackerProvider.get());
    }

    /**
     * The presenter is assigned directly to the field with no null check. It must be called before
     * the dialog uses the presenter.
     */
    public static void injectPresenter(CartItemDialog instance,
            CartItemPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(CartItemDialog instance, Router router) {
        instance.appRouter = router;
    }

    public static void injectCache(CartItemDialog instance, AppCache appCache) {
        instance.appCache = appCache;
    }

    /**
     * The method name says image loader, but it sets the credentialStore field. Callers must pass
     * a CredentialStore.
     */
    public static void injectImageLoader(CartItemDialog instance,
            CredentialStore credentialStore) {
        instance.credentialStore = credentialStore;
    }

    /**
     * This sets the router field, a field separate from appRouter, which is set by injectRouter.
     * Both take a Router.
     */
    public static void injectTracker(CartItemDialog instance, Router router) {
        instance.router = router;
    }
}
