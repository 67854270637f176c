/*
 * Builds the login flow's injector from three required parts: an AppComponent2 graph, a
 * BaseActivityInjector and an AppModule. The builder refuses to build until all three are set.
 * LoginInjectorImpl then wraps the module's router and navigator-holder factories in DoubleCheck
 * providers, so one injector hands the same Router and NavigatorHolder to every fragment it
 * injects. Presenters and their use cases are built anew on each inject call, from the graph's
 * config, schedulers, cache and credential store. Three of the four inject overloads first fill
 * the BaseFragment2 fields those screens share.
 */
package app.di3;

import Ad.SendSmsCodeUseCase;
import Ad.SocketAuthSubject;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import domain.usecase.GetLoginTypesUseCase;
import domain.usecase.LoginUseCase;
import domain.usecase.SendCodeUseCase;
import login.SmsFragment2;
import modules.AppModule;
import ru.obterel.android.feature.common.agreement.AgreementFragment;
import ru.obterel.android.feature.common.agreement.AgreementPresenter;
import ru.obterel.android.feature.login.LoginFromCartFragment;
import ru.obterel.android.feature.login.LoginFromCartPresenter;
import ru.obterel.android.feature.login.sms.SmsCodePresenter;
import ru.obterel.android.feature.login.sms.SmsFragment;
import ui.base.BaseFragment2;
import usecase.GetInfoPageUseCase;

/**
 * The login flow's graph in the shape Dagger generates it: the flow's own router and navigator
 * holder (from the flow module), the activity's router, and the login screens' presenters over the
 * app graph.
 */
public final class LoginInjectorFactory {
    private LoginInjectorFactory() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent2 activityCoordinator;

        private BaseActivityInjector activityHost;

        private AppModule appModule;

        private Builder() {
        }

        public Builder activityCoordinator(AppComponent2 activityCoordinator) {
            // checkNotNull throws a NullPointerException at once, so a null is caught at this
            // setter rather than later in build().
            this.activityCoordinator = Preconditions.checkNotNull(activityCoordinator);
            return this;
        }

        public Builder activityHost(BaseActivityInjector activityHost) {
            this.activityHost = Preconditions.checkNotNull(activityHost);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public LoginInjector build() {
            // checkBuilderRequirement throws an IllegalStateException when a setter was never
            // called. None of the three parts has a default, so all three setters must run before
            // build().
            Preconditions.checkBuilderRequirement(activityCoordinator, AppComponent2.class);
            Preconditions.checkBuilderRequirement(activityHost, BaseActivityInjector.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // The constructor takes the module first, unlike the setter order. Only the module's
            // factories are used, inside initialize(), and the instance keeps no field for the
            // module.
            return new LoginInjectorImpl(appModule, activityCoordinator, activityHost);
        }
    }

    private static final class LoginInjectorImpl implements LoginInjector {
        private final AppComponent2 appComponent;

        private final BaseActivityInjector activityInjector;

        private Provider<Router> provideRouterProvider;

        private Provider<NavigatorHolder> provideFragmentHolderProvider;

        private LoginInjectorImpl(AppModule appModule, AppComponent2 appComponent, BaseActivityInjector activityInjector) {
            this.appComponent = appComponent;
            this.activityInjector = activityInjector;
            initialize(appModule);
        }

        private void initialize(final AppModule appModule) {
            // DoubleCheck memoizes per injector. The first get() calls provideRouter() once and
            // every later get() returns that same Router, so all screens share one flow router. If
            // the module returns null, the first get() throws.
            this.provideRouterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(appModule.provideRouter()));
            this.provideFragmentHolderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(appModule.provideFragmentHolder()));
        }

        /**
         * A new presenter and use case are built on every call and nothing is cached. The two
         * schedulers are passed without a null check, unlike the config and cache.
         */
        private LoginFromCartPresenter loginFromCartPresenter() {
            return new LoginFromCartPresenter(
                    Preconditions.checkNotNullFromComponent(appComponent.getAppCache()),
                    new GetLoginTypesUseCase(Preconditions.checkNotNullFromComponent(appComponent.getConfig()),
                            appComponent.getIoScheduler(), appComponent.getMainScheduler()));
        }

        /**
         * getConfig() is read once for each of the four collaborators that take it, and each use
         * case gets its own scheduler pair.
         */
        private SmsCodePresenter smsCodePresenter() {
            return new SmsCodePresenter(
                    Preconditions.checkNotNullFromComponent(appComponent.getCredentialStore()),
                    new LoginUseCase(Preconditions.checkNotNullFromComponent(appComponent.getConfig()),
                            appComponent.getIoScheduler(), appComponent.getMainScheduler()),
                    new SocketAuthSubject(Preconditions.checkNotNullFromComponent(appComponent.getConfig())),
                    new SendSmsCodeUseCase(Preconditions.checkNotNullFromComponent(appComponent.getConfig()),
                            appComponent.getIoScheduler(), appComponent.getMainScheduler()),
                    new SendCodeUseCase(Preconditions.checkNotNullFromComponent(appComponent.getConfig()),
                            appComponent.getIoScheduler(), appComponent.getMainScheduler()));
        }

        private AgreementPresenter agreementPresenter() {
            return new AgreementPresenter(
                    new GetInfoPageUseCase(Preconditions.checkNotNullFromComponent(appComponent.getConfig()),
                            appComponent.getIoScheduler(), appComponent.getMainScheduler()));
        }

        /**
         * The cache, credentialStore and utility fields come straight from the app graph, and a
         * null from any getter throws here.
         */
        private void injectBaseFragment2(BaseFragment2 fragment) {
            fragment.cache = Preconditions.checkNotNullFromComponent(appComponent.getAppCache());
            fragment.credentialStore = Preconditions.checkNotNullFromComponent(appComponent.getCredentialStore());
            fragment.utility = Preconditions.checkNotNullFromComponent(appComponent.getCrashReporter());
        }

        @Override
        public void inject(SmsFragment fragment) {
            injectBaseFragment2(fragment);
            // navigator and router are filled from the same memoized provider, so both fields hold
            // one and the same Router instance.
            fragment.navigator = provideRouterProvider.get();
            fragment.router = provideRouterProvider.get();
            fragment.presenter = smsCodePresenter();
        }

        @Override
        public void inject(SmsFragment2 fragment) {
            // appRouter is the activity's router, from activityInjector, while router on the line
            // after next is the login flow's own router from the module.
            fragment.appRouter = activityInjector.getRouter();
            fragment.utility = Preconditions.checkNotNullFromComponent(appComponent.getCrashReporter());
            fragment.router = provideRouterProvider.get();
            fragment.holder = provideFragmentHolderProvider.get();
            // utility and analyticsUtility both read getCrashReporter().
            fragment.analyticsUtility = Preconditions.checkNotNullFromComponent(appComponent.getCrashReporter());
        }

        @Override
        public void inject(AgreementFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.router = provideRouterProvider.get();
            fragment.presenter = agreementPresenter();
        }

        @Override
        public void inject(LoginFromCartFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.presenter = loginFromCartPresenter();
            // appCache reads the same getAppCache() that injectBaseFragment2 already stored in the
            // cache field.
            fragment.appCache = Preconditions.checkNotNullFromComponent(appComponent.getAppCache());
            // flowRouter and router receive the identical memoized Router.
            fragment.flowRouter = provideRouterProvider.get();
            fragment.router = provideRouterProvider.get();
        }
    }
}
