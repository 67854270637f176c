package maintabs;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.MembersInjector;
import ru.obterel.android.MainTabsFragment;
import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.presenter.BurgerMenuPresenter;

/**
 * Field injector for MainTabsFragment: it holds a provider for each dependency and writes each
 * value onto the fragment.
 */
public final class MainTabsFragmentInjector implements MembersInjector<MainTabsFragment> {
    private final javax.inject.Provider<AppCache> appCacheProvider;

    private final javax.inject.Provider<Router> routerProvider;

    private final javax.inject.Provider<NavigatorHolder> navigationHolderProvider;

    private final javax.inject.Provider<BurgerMenuPresenter> burgerMenuPresenterProvider;

    public MainTabsFragmentInjector(javax.inject.Provider<AppCache> appCacheProvider, javax.inject.Provider<Router> routerProvider, javax.inject.Provider<NavigatorHolder> navigationHolderProvider, javax.inject.Provider<BurgerMenuPresenter> burgerMenuPresenterProvider) {
        this.appCacheProvider = appCacheProvider;
        this.routerProvider = routerProvider;
        this.navigationHolderProvider = navigationHolderProvider;
        this.burgerMenuPresenterProvider = burgerMenuPresenterProvider;
    }

    @Override
    public void injectMembers(MainTabsFragment instance) {
        // Each value comes from a get() made at this moment, in this order: cache, router,
        // navigator holder, presenter.
        injectAppCache(instance, appCacheProvider.get());
        injectRouter(instance, routerProvider.get());
        injectNavigationHolder(instance, navigationHolderProvider.get());
        injectBurgerMenuPresenter(instance, burgerMenuPresenterProvider.get());
    }

    /**
     * Direct field writes, so these fields in MainTabsFragment must not be private.
     */
    public static void injectAppCache(MainTabsFragment instance, AppCache appCache) {
        instance.appCache = appCache;
    }

    public static void injectRouter(MainTabsFragment instance, Router router) {
        instance.router = router;
    }

    public static void injectNavigationHolder(MainTabsFragment instance, NavigatorHolder navigationHolder) {
        // The holder goes into the field navigationHolder.
        instance.navigationHolder = navigationHolder;
    }

    public static void injectBurgerMenuPresenter(MainTabsFragment instance, BurgerMenuPresenter burgerMenuPresenter) {
        instance.burgerMenuPresenter = burgerMenuPresenter;
    }
}
