package app.di3;

import app.domain.usecase.HasDepartmentsInCartUseCase;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import module.ActivityModule;
import ru.obterel.android.feature.launch.LaunchFragment;
import ru.obterel.android.feature.launch.LaunchPresenter;
import ru.obterel.android.presenter.BaseActivityPresenter;
import ru.obterel.android.view.base.BaseActivity;
import ui.base.BaseBottomSheet;
import ui.base.BaseFragment;
import ui.base.BaseFragment2;
import ui.tutorial.TutorialFlowFragment;
import usecase.GetSettingsUseCase;
import usecase2.CheckStopListUseCase;
import usecase2.LocalCartErrorSubject;
import usecase2.ObtainCartUseCase;

/**
 * The activity's graph in the shape Dagger generates it: the activity's router and navigator
 * holder (one per activity), the base screens' members and the launch screens, over the app graph.
 */
public final class BaseActivityInjectorBuilder {
    /**
     * Not instantiable; graphs are made through builder().
     */
    private BaseActivityInjectorBuilder() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both the app graph and the activity module must be set before build(); each setter rejects
     * null at once.
     */
    public static final class Builder {
        private AppComponent2 appComponent;

        private ActivityModule activityModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public BaseActivityInjector build() {
            // Throws IllegalStateException naming the missing type when a setter was not called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            return new BaseActivityInjectorImpl(activityModule, appComponent);
        }
    }

    /**
     * One object serves both the activity injector and the launch injector, so both hand out the
     * same router.
     */
    private static final class BaseActivityInjectorImpl implements BaseActivityInjector, LaunchInjector {
        private final AppComponent2 appComponent;

        private Provider<Router> provideRouterProvider;

        private Provider<NavigatorHolder> provideNavigatorHolderProvider;

        private BaseActivityInjectorImpl(ActivityModule activityModule, AppComponent2 appComponent) {
            this.appComponent = appComponent;
            initialize(activityModule);
        }

        private void initialize(final ActivityModule activityModule) {
            // DoubleCheck builds each value once, on first use, and returns that same instance
            // afterwards; a null from the module throws.
            this.provideRouterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(activityModule.provideRouter()));
            this.provideNavigatorHolderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(activityModule.provideNavigatorHolder()));
        }

        /**
         * The activity's router; LoginInjectorFactory hands it to SmsFragment2 as appRouter.
         */
        @Override
        public Router getRouter() {
            return provideRouterProvider.get();
        }

        /**
         * A new presenter with new use cases on each call, so each injected activity gets its own.
         */
        private BaseActivityPresenter baseActivityPresenter() {
            return new BaseActivityPresenter(
                    new LocalCartErrorSubject(Preconditions.checkNotNullFromComponent(appComponent.getPreferences())),
                    new CheckStopListUseCase(Preconditions.checkNotNullFromComponent(appComponent.getPreferences()), appComponent.getIoScheduler()),
                    new HasDepartmentsInCartUseCase(Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository()),
                            Preconditions.checkNotNullFromComponent(appComponent.getPreferences()),
                            appComponent.getIoScheduler(), appComponent.getMainScheduler()));
        }

        /**
         * Built fresh per call, like the activity presenter.
         */
        private LaunchPresenter launchPresenter() {
            return new LaunchPresenter(
                    Preconditions.checkNotNullFromComponent(appComponent.getAppCache()),
                    new GetSettingsUseCase(Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()),
                            appComponent.getIoScheduler(), appComponent.getMainScheduler()),
                    new ObtainCartUseCase(Preconditions.checkNotNullFromComponent(appComponent.getPreferences()),
                            appComponent.getIoScheduler(), appComponent.getMainScheduler()));
        }

        @Override
        public void inject(BaseActivity activity) {
            activity.appCache = Preconditions.checkNotNullFromComponent(appComponent.getAppCache());
            // The same navigator holder every time for this graph.
            activity.holder = provideNavigatorHolderProvider.get();
            activity.navigatorHolder = Preconditions.checkNotNullFromComponent(appComponent.getCrashReporter());
            // The same router instance that the screens injected from this graph get.
            activity.router = provideRouterProvider.get();
            activity.presenter = baseActivityPresenter();
        }

        @Override
        public void inject(BaseFragment fragment) {
            // Base fragments get the activity's router, shared with the activity.
            fragment.appRouter = provideRouterProvider.get();
            fragment.utility = Preconditions.checkNotNullFromComponent(appComponent.getCrashReporter());
        }

        /**
         * Members common to BaseFragment2 screens; the launch and tutorial injections call it
         * before setting their own.
         */
        private void injectBaseFragment2(BaseFragment2 fragment) {
            fragment.cache = Preconditions.checkNotNullFromComponent(appComponent.getAppCache());
            fragment.credentialStore = Preconditions.checkNotNullFromComponent(appComponent.getCredentialStore());
            fragment.utility = Preconditions.checkNotNullFromComponent(appComponent.getCrashReporter());
        }

        @Override
        public void inject(BaseFragment2 fragment) {
            injectBaseFragment2(fragment);
        }

        @Override
        public void inject(BaseBottomSheet fragment) {
            // Bottom sheets get the same activity router.
            fragment.mainRouter = provideRouterProvider.get();
            fragment.utility = Preconditions.checkNotNullFromComponent(appComponent.getCrashReporter());
        }

        @Override
        public void inject(LaunchFragment fragment) {
            // BaseFragment2 members first, then the launch screen's own; appRouter and router are
            // one router instance.
            injectBaseFragment2(fragment);
            fragment.presenter = launchPresenter();
            fragment.appRouter = provideRouterProvider.get();
            fragment.router = provideRouterProvider.get();
        }

        @Override
        public void inject(TutorialFlowFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.appRouter = provideRouterProvider.get();
            // navigationRouter and appRouter are one instance, the activity's router.
            fragment.navigationRouter = provideRouterProvider.get();
        }
    }
}
