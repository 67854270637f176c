/*
 * Dagger members injector for BannerPagerFragment that fills its presenter and router fields,
 * taking each value from its provider at the moment injectMembers runs.
 */
package catalog.promo;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment;
import ru.obterel.android.feature.catalog.stories.BannersPagerPresenter;

public final class BannerPagerFragmentInjector implements MembersInjector<BannerPagerFragment> {
    private final javax.inject.Provider<BannersPagerPresenter> presenterProvider;

    private final javax.inject.Provider<Router> routerProvider;

    public BannerPagerFragmentInjector(javax.inject.Provider<BannersPagerPresenter> presenterProvider, javax.inject.Provider<Router> routerProvider) {
        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public void injectMembers(BannerPagerFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectRouter(instance, routerProvider.get());
    }

    public static void injectPresenter(BannerPagerFragment instance,
            BannersPagerPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(BannerPagerFragment instance, Router router) {
        instance.router = router;
    }
}
