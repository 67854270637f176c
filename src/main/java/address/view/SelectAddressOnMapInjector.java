/*
 * Fills three fields of a SelectAddressOnMapFragment from Dagger providers: an app router, a
 * presenter and a router. injectMembers reads each provider at injection time and assigns the
 * results through static helpers, which can also set one field alone.
 */
package address.view;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter;

public final class SelectAddressOnMapInjector implements MembersInjector<SelectAddressOnMapFragment> {
    private final javax.inject.Provider<Router> appRouterProvider;

    private final javax.inject.Provider<SelectAddressOnMapPresenter> presenterProvider;

    private final javax.inject.Provider<Router> routerProvider;

    public SelectAddressOnMapInjector(javax.inject.Provider<Router> appRouterProvider, javax.inject.Provider<SelectAddressOnMapPresenter> presenterProvider, javax.inject.Provider<Router> routerProvider) {
        this.appRouterProvider = appRouterProvider;
        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public void injectMembers(SelectAddressOnMapFragment instance) {
        // Both routers have type Router and are told apart only by argument order, so swapping the
        // constructor arguments would still compile but swap the fields.
        injectAppRouter(instance, appRouterProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectRouter(instance, routerProvider.get());
    }


    public static void injectAppRouter(SelectAddressOnMapFragment selectAddressOnMapFragment, Router appRouter) {
        // Plain field assignment, so each target field must be visible to this class.
        selectAddressOnMapFragment.appRouter = appRouter;
    }

    public static void injectPresenter(SelectAddressOnMapFragment selectAddressOnMapFragment, SelectAddressOnMapPresenter selectAddressOnMapPresenter) {
        selectAddressOnMapFragment.presenter = selectAddressOnMapPresenter;
    }

    public static void injectRouter(SelectAddressOnMapFragment selectAddressOnMapFragment, Router router) {
        selectAddressOnMapFragment.router = router;
    }
}
