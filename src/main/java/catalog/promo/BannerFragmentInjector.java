/*
 * Dagger members injector that fills a BannerFragment's appRouter and presenter fields. Each
 * injectMembers call asks each of its two providers for a value with get().
 */
package catalog.promo;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;
import ru.obterel.android.feature.catalog.stories.BannerFragment;
import ru.obterel.android.feature.catalog.stories.BannerNewPresenter;

public final class BannerFragmentInjector implements MembersInjector<BannerFragment> {
    private final javax.inject.Provider<Router> appRouterProvider;

    private final javax.inject.Provider<BannerNewPresenter> presenterProvider;

    public BannerFragmentInjector(javax.inject.Provider<Router> appRouterProvider, javax.inject.Provider<BannerNewPresenter> presenterProvider) {
        this.appRouterProvider = appRouterProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BannerFragment instance) {
        injectAppRouter(instance, appRouterProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectAppRouter(BannerFragment instance, Router router) {
        instance.appRouter = router;
    }

    public static void injectPresenter(BannerFragment instance,
            BannerNewPresenter presenter) {
        instance.presenter = presenter;
    }
}
