package combo;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.catalog.screens.item.dialog.SelectorOfComboMenuItemsFragment;
import ru.obterel.android.feature.catalog.screens.item.dialog.SelectorOfComboMenuItemsPresenter;

// Static setters for the injected fields of SelectorOfComboMenuItemsFragment.
public final class SelectorOfComboMenuItemsFragmentInjector
        implements MembersInjector<SelectorOfComboMenuItemsFragment> {
    /**
     * These are providers, not values: each injectMembers call takes fresh results from them.
     */
    private final Provider<Router> routerProvider;
    private final Provider<NavigatorHolder> holderProvider;
    private final Provider<AppCache> appCacheProvider;
    private final Provider<SelectorOfComboMenuItemsPresenter> presenterProvider;

    public SelectorOfComboMenuItemsFragmentInjector(Provider<Router> routerProvider,
            Provider<NavigatorHolder> holderProvider, Provider<AppCache> appCacheProvider,
            Provider<SelectorOfComboMenuItemsPresenter> presenterProvider) {
        this.routerProvider = routerProvider;
        this.holderProvider = holderProvider;
        this.appCacheProvider = appCacheProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Writes router, holder and appCache before presenter, each taken from its provider at call
     * time.
     */
    @Override
    public void injectMembers(SelectorOfComboMenuItemsFragment instance) {
        injectRouter(instance, routerProvider.get());
        injectNavigationHolder(instance, holderProvider.get());
        injectAppCache(instance, appCacheProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectRouter(SelectorOfComboMenuItemsFragment instance, Router router) {
        instance.router = router;
    }

    public static void injectNavigationHolder(SelectorOfComboMenuItemsFragment instance,
            NavigatorHolder holder) {
        // There is no null check; the holder field takes whatever is passed.
        instance.holder = holder;
    }

    public static void injectAppCache(SelectorOfComboMenuItemsFragment instance, AppCache appCache) {
        // A null appCache is stored as it is.
        instance.appCache = appCache;
    }

    /** Must run before Moxy asks the fragment for its presenter in onCreate. */
    public static void injectPresenter(SelectorOfComboMenuItemsFragment instance,
            SelectorOfComboMenuItemsPresenter presenter) {
        instance.presenter = presenter;
    }
}
