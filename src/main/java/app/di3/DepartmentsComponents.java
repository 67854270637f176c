/*
 * Builds the departments injector that fills the info flow fragment, the list fragment and the map
 * fragment. The builder demands an AppModule, the AppComponent2 graph and a BaseActivityInjector
 * before build. The component then caches a Router, a NavigatorHolder and a CatalogMapper for as
 * long as it lives. Presenters are built fresh for each injection: the info presenter from two use
 * cases plus the shared mapper, the map presenter from a location use case, and the list presenter
 * with no inputs.
 */
package app.di3;

import usecase2.GetLastCartUseCase;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import departmentlist.DepartmentsListFragmentInjector;
import departmentmap.DepartmentsMapFragmentInjector;
import departments.DepartmentsInfoFlowFragmentInjector;
import app.mapping.CatalogMapper;
import mapping.CatalogMapperFactory;
import app.checkout.usecase.GetUserLocation;
import modules.AppModule;
import modules.ProvideBaseFragmentFactory;
import modules.ProvideFragmentHolderFactory;
import modules.ProvideRouterFactory;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import ui.base.BaseFragment;
import ui.BaseFragmentInjector;
import ui.FlowFragmentInjector;
import usecase.GetCitiesUseCase;
import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment;
import ru.obterel.android.feature.burger.departments.DepartmentsInfoPresenter;
import ru.obterel.android.feature.burger.departments.list.DepartmentsListFragment;
import ru.obterel.android.feature.burger.departments.list.DepartmentsListPresenter;
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment;
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapPresenter;

public final class DepartmentsComponents {
    public static DepartmentsComponentBuilder builder() {
        return new DepartmentsComponentBuilder();
    }

    public static final class DepartmentsComponentBuilder {
        private AppModule module;

        private AppComponent2 appComponent;

        private BaseActivityInjector dependencies;

        /**
         * Setters reject null with NullPointerException right away, and a skipped setter is caught
         * by build.
         */
        public DepartmentsComponentBuilder setAppDependencies(final BaseActivityInjector baseActivityInjector) {
            this.dependencies = Preconditions.checkNotNull(baseActivityInjector);
            return this;
        }

        public DepartmentsComponentBuilder setAppComponent(final AppComponent2 appComponent2) {
            this.appComponent = Preconditions.checkNotNull(appComponent2);
            return this;
        }

        public DepartmentsInjector build() {
            // Any field still null makes build throw IllegalStateException naming that type,
            // before the component is constructed.
            Preconditions.checkBuilderRequirement(module, AppModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
            Preconditions.checkBuilderRequirement(dependencies, BaseActivityInjector.class);
            return new DepartmentsComponentImpl(module, appComponent, dependencies);
        }

        public DepartmentsComponentBuilder setModule(final AppModule appModule) {
            this.module = Preconditions.checkNotNull(appModule);
            return this;
        }

        private DepartmentsComponentBuilder() {
        }
    }

    private static final class DepartmentsComponentImpl implements DepartmentsInjector {
        private final BaseActivityInjector dependencies;

        private final AppComponent2 appComponent;

        private final DepartmentsComponentImpl component = this;

        private Provider<BaseFragment> departmentsInfoProvider;

        /**
         * Despite its name, this holds the module's Router, which is shared by every info flow
         * fragment this component injects.
         */
        private Provider<Router> ioSchedulerProvider;

        private Provider<NavigatorHolder> uiSchedulerProvider;

        /**
         * One CatalogMapper per component, so every info presenter made here receives the same
         * mapper.
         */
        private Provider<CatalogMapper> departmentsProvider;

        private DepartmentsComponentImpl(AppModule appModule, AppComponent2 appComponent2,
                BaseActivityInjector baseActivityInjector) {
            this.dependencies = baseActivityInjector;
            this.appComponent = appComponent2;
            initialize(appModule, appComponent2, baseActivityInjector);
        }

        @Override
        public void inject(DepartmentsListFragment departmentsListFragment) {
            injectDepartmentsListMembers(departmentsListFragment);
        }

        @Override
        public void inject(DepartmentsInfoFlowFragment departmentsInfoFlowFragment) {
            injectDepartmentsInfoFlowMembers(departmentsInfoFlowFragment);
        }

        @Override
        public void inject(DepartmentsMapFragment departmentsMapFragment) {
            injectDepartmentsMapMembers(departmentsMapFragment);
        }

        /**
         * A new use case per call, built from the CheckoutRepository returned by getPreferences
         * and the two app schedulers.
         */
        private GetLastCartUseCase createDepartmentsStore() {
            return new GetLastCartUseCase(Preconditions.checkNotNullFromComponent(appComponent.getPreferences()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Uses the ItemRepository returned by getCartRepository.
         */
        private GetCitiesUseCase createDepartmentsRepository() {
            return new GetCitiesUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Uses the PriceRepository returned by getProfileRepository; only the map presenter
         * consumes it.
         */
        private GetUserLocation createMapDataSource() {
            return new GetUserLocation(Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        private void initialize(AppModule appModule, AppComponent2 appComponent2,
                BaseActivityInjector baseActivityInjector) {
            this.departmentsInfoProvider = DoubleCheck.provider(ProvideBaseFragmentFactory.create(appModule));
            this.ioSchedulerProvider = DoubleCheck.provider(ProvideRouterFactory.create(appModule));
            this.uiSchedulerProvider = DoubleCheck.provider(ProvideFragmentHolderFactory.create(appModule));
            // Unlike the other three providers, this one takes nothing from the module.
            // DoubleCheck makes its factory run once, on first use.
            this.departmentsProvider = DoubleCheck.provider(CatalogMapperFactory.create());
        }

        private DepartmentsInfoPresenter createDepartmentsInfoPresenter() {
            // Argument order is the last-cart use case, the cities use case, then the cached
            // mapper. Two injections of the info fragment get separate presenters and use cases
            // but the same mapper.
            return new DepartmentsInfoPresenter(createDepartmentsStore(), createDepartmentsRepository(), departmentsProvider.get());
        }

        private DepartmentsListFragment injectDepartmentsListMembers(
                DepartmentsListFragment departmentsListFragment) {
            BaseFragmentInjector.injectAppCache(departmentsListFragment, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseFragmentInjector.injectCredentialStore(departmentsListFragment, Preconditions.checkNotNullFromComponent(appComponent.getCredentialStore()));
            // The list presenter is built with no arguments, so it draws nothing from the graph.
            DepartmentsListFragmentInjector.injectPresenter(departmentsListFragment, new DepartmentsListPresenter());
            return departmentsListFragment;
        }

        private DepartmentsMapFragment injectDepartmentsMapMembers(
                DepartmentsMapFragment departmentsMapFragment) {
            BaseFragmentInjector.injectAppCache(departmentsMapFragment, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseFragmentInjector.injectCredentialStore(departmentsMapFragment, Preconditions.checkNotNullFromComponent(appComponent.getCredentialStore()));
            DepartmentsMapFragmentInjector.injectPresenter(departmentsMapFragment, createDepartmentsMapPresenter());
            return departmentsMapFragment;
        }

        private DepartmentsMapPresenter createDepartmentsMapPresenter() {
            return new DepartmentsMapPresenter(createMapDataSource());
        }

        private DepartmentsInfoFlowFragment injectDepartmentsInfoFlowMembers(
                DepartmentsInfoFlowFragment departmentsInfoFlowFragment) {
            // Only the flow fragment gets routers: the activity Router from dependencies plus the
            // component's own Router and NavigatorHolder. Its presenter is injected last.
            FlowFragmentInjector.injectRouter(departmentsInfoFlowFragment, Preconditions.checkNotNullFromComponent(dependencies.getRouter()));
            FlowFragmentInjector.injectAnalyticsUtility(departmentsInfoFlowFragment, Preconditions.checkNotNullFromComponent(appComponent.getCrashReporter()));
            DepartmentsInfoFlowFragmentInjector.injectFlowRouter(departmentsInfoFlowFragment, ioSchedulerProvider.get());
            DepartmentsInfoFlowFragmentInjector.injectFragmentHolder(departmentsInfoFlowFragment, uiSchedulerProvider.get());
            DepartmentsInfoFlowFragmentInjector.injectPresenter(departmentsInfoFlowFragment, createDepartmentsInfoPresenter());
            return departmentsInfoFlowFragment;
        }
    }
}
