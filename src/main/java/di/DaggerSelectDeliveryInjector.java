package di;

import address.view.SelectAddressOnMapInjector;
import app.checkout.usecase.GetLocationForAddressUseCase;
import app.checkout.usecase.GetMapStartInfoUseCase;
import app.delivery.usecase.CitiesUseCase;
import app.di3.AppComponent2;
import app.di3.BaseActivityInjector;
import app.di3.SelectDeliveryInjector;
import app.domain.GeoQueryUseCase;
import app.domain.ListUseCase;
import app.mapping.CityMapper;
import app.mapping.EmptyMapper;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import domain.usecase.GetAddressesUseCase;
import modules.AppModule;
import modules.ProvideFragmentHolderFactory;
import modules.ProvideRouterFactory;
import ru.obterel.android.feature.address.SelectDeliveryFlowFragment;
import ru.obterel.android.feature.address.SelectDeliveryFlowPresenter;
import ru.obterel.android.feature.address.screen.city.SelectCityDialog;
import ru.obterel.android.feature.address.screen.city.SelectCityFragment;
import ru.obterel.android.feature.address.screen.city.SelectCityPresenter;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchPresenter;
import ru.obterel.android.presenter.StopListPresenter;
import ru.obterel.android.view.dialog.StopListDialog;
import ui.BaseFragmentInjector;
import ui.DialogFragmentInjector;
import usecase.GetRestaurantsForCityUseCase;
import cart.StopListInteractor;
import usecase2.AddCartItems;
import usecase2.AddValidatedItem;
import usecase2.GetLastCartUseCase;
import usecase2.GetItemById;

/**
 * The city and delivery address flow's graph in the shape Dagger generates it: the flow's own router
 * and navigator holder (from its AppModule), its screens' presenters over the app graph, and the
 * activity's router for leaving the flow.
 */
public final class DaggerSelectDeliveryInjector {
    private DaggerSelectDeliveryInjector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent2 appComponent;

        private BaseActivityInjector activityInjector;

        private AppModule appModule;

        private Builder() {
        }

        public Builder activityCoordinator(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityHost(BaseActivityInjector activityInjector) {
            this.activityInjector = Preconditions.checkNotNull(activityInjector);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public SelectDeliveryInjector build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
            Preconditions.checkBuilderRequirement(activityInjector, BaseActivityInjector.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new SelectDeliveryInjectorImpl(appModule, appComponent, activityInjector);
        }
    }

    private static final class SelectDeliveryInjectorImpl implements SelectDeliveryInjector {
        private final AppComponent2 app;

        private final BaseActivityInjector activity;

        private final Provider<Router> routerProvider;

        private final Provider<NavigatorHolder> holderProvider;

        private SelectDeliveryInjectorImpl(AppModule appModule, AppComponent2 app, BaseActivityInjector activity) {
            this.app = app;
            this.activity = activity;
            this.routerProvider = DoubleCheck.provider(ProvideRouterFactory.create(appModule));
            this.holderProvider = DoubleCheck.provider(ProvideFragmentHolderFactory.create(appModule));
        }

        private CitiesUseCase citiesUseCase() {
            return new CitiesUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler());
        }

        private SelectCityPresenter selectCityPresenter() {
            return new SelectCityPresenter(citiesUseCase(), new CityMapper(),
                    new GetItemById(app.getPreferences(), app.getIoScheduler(), app.getMainScheduler()));
        }

        private SelectAddressOnMapPresenter selectAddressOnMapPresenter() {
            return new SelectAddressOnMapPresenter(app.getCrashReporter(),
                    new GetMapStartInfoUseCase(app.getProfileRepository(), app.getCartRepository(), app.getPreferences(),
                            app.getConfig(), app.getIoScheduler(), app.getMainScheduler()),
                    new GeoQueryUseCase(app.getProfileRepository(), app.getIoScheduler(), app.getMainScheduler()),
                    new AddValidatedItem(app.getPreferences(), app.getCatalogRepository(), app.getIoScheduler(), app.getMainScheduler()),
                    new GetLocationForAddressUseCase(app.getProfileRepository(), app.getIoScheduler(), app.getMainScheduler()),
                    app.getProfileRepository());
        }

        private SelectDeliverySearchPresenter selectDeliverySearchPresenter() {
            return new SelectDeliverySearchPresenter(
                    new GetRestaurantsForCityUseCase(app.getCartRepository(), app.getIoScheduler(), app.getMainScheduler()),
                    new GetAddressesUseCase(app.getConfig(), app.getIoScheduler(), app.getMainScheduler()),
                    new ListUseCase(app.getProfileRepository(), app.getIoScheduler(), app.getMainScheduler()),
                    new EmptyMapper());
        }

        @Override
        public void inject(SelectDeliveryFlowFragment fragment) {
            fragment.appCache = Preconditions.checkNotNullFromComponent(app.getAppCache());
            fragment.router = routerProvider.get();
            fragment.holder = holderProvider.get();
            fragment.presenter = new SelectDeliveryFlowPresenter(citiesUseCase());
        }

        @Override
        public void inject(SelectCityDialog dialog) {
            dialog.router = routerProvider.get();
            dialog.presenter = selectCityPresenter();
        }

        @Override
        public void inject(SelectCityFragment fragment) {
            BaseFragmentInjector.injectAppCache(fragment, app.getAppCache());
            BaseFragmentInjector.injectCredentialStore(fragment, app.getCredentialStore());
            fragment.router = routerProvider.get();
            fragment.presenter = selectCityPresenter();
        }

        @Override
        public void inject(SelectDeliverySearchDialog dialog) {
            dialog.presenter = selectDeliverySearchPresenter();
        }

        @Override
        public void inject(SelectAddressOnMapFragment fragment) {
            BaseFragmentInjector.injectAppCache(fragment, app.getAppCache());
            BaseFragmentInjector.injectCredentialStore(fragment, app.getCredentialStore());
            SelectAddressOnMapInjector.injectAppRouter(fragment, activity.getRouter());
            SelectAddressOnMapInjector.injectRouter(fragment, routerProvider.get());
            SelectAddressOnMapInjector.injectPresenter(fragment, selectAddressOnMapPresenter());
        }

        @Override
        public void inject(StopListDialog dialog) {
            DialogFragmentInjector.injectRouter(dialog, activity.getRouter());
            DialogFragmentInjector.injectAnalyticsUtility(dialog, Preconditions.checkNotNullFromComponent(app.getCrashReporter()));
            dialog.presenter = new StopListPresenter(
                    new GetLastCartUseCase(app.getPreferences(), app.getIoScheduler(), app.getMainScheduler()),
                    new AddCartItems(app.getPreferences(), app.getIoScheduler(), app.getMainScheduler()),
                    new StopListInteractor(app.getPreferences(), app.getIoScheduler(), app.getMainScheduler()));
        }
    }
}
