/*
 * Builds the AppComponent2 graph on top of an existing AppComponent and a CoreModule. The factory
 * checks both inputs and hands them to AppComponentImpl, whose constructor wires the cached
 * providers in initialize before any getter can run. Most getters forward to the wrapped
 * AppComponent and reject a null answer. The schedulers, Context and the AnalyticsUtility chain
 * come from providers built here and kept for the life of the component. inject fills an
 * ObterelApplication with the app cache, the credential store and a worker factory whose
 * push-token use case reads the notifications API lazily.
 */
package app.di3;

import android.content.Context;

import credentials.CredentialStore;
import commerce.AccountAnalytics;
import commerce.AccountAnalyticsFactory;
import app.commerce.AddressAnalytics;
import app.commerce.AnalyticsUtility;
import commerce.AnalyticsUtilityFactory;
import commerce.DeviceAnalytics;
import commerce.DeviceAnalyticsFactory;
import app.di2.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import main.LifemartApplicationInjector;
import app.main.SendPushTokenWorkerFactory;
import modules.CoreModule;
import modules.ProvideAnalyticsFactory;
import modules.ProvideContextFactory;
import modules.ProvideIoSchedulerFactory;
import modules.ProvideMainSchedulerFactory;
import network.NetworkApi;
import push.SendPushTokenUseCase;
import app.data.repository.CheckoutRepository;
import app.data.repository.ChatRepository;
import app.data.repository.HomeApi;
import app.data.repository.ItemRepository;
import app.data.repository.OrderRepository;
import app.data.repository.PriceRepository;
import app.data.repository.SettingsRepository;
import app.data.repository.UserRepository;
import app.data.repository.UserRepository2;
import app.sbp.SbpMemberProvider;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.List;

import ru.obterel.android.ObterelApplication;
import ru.obterel.android.data.cache.AppCache;

public final class AppComponents {
    /**
     * Each call returns a new factory, and each component it creates builds its own providers, so
     * two components never share cached schedulers or analytics objects.
     */
    public static AppComponent2.AppComponentFactory factory() {
        return new AppComponentFactoryImpl();
    }

    private static final class AppComponentFactoryImpl implements AppComponent2.AppComponentFactory {
        @Override
        public AppComponent2 create(final AppComponent appComponent, final CoreModule coreModule) {
            // Both checks throw NullPointerException at creation, so a missing argument fails here
            // rather than on a later getter call.
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(coreModule);
            // The constructor takes the module first, the reverse of create's parameter order.
            return new AppComponentImpl(coreModule, appComponent);
        }
    }

    private static final class AppComponentImpl implements AppComponent2 {
        /**
         * Every forwarding getter asks this parent again on each call; nothing it returns is
         * cached on this side.
         */
        private final AppComponent module;
        private final AppComponentImpl component = this;
        /**
         * Set once in initialize. Each is wrapped in DoubleCheck, so the first get() builds the
         * value and later calls return that same instance.
         */
        private Provider<Scheduler> ioScheduler;
        private Provider<Scheduler> mainScheduler;
        private Provider<CredentialStore> cacheProvider;
        private Provider<AccountAnalytics> dataSourceProvider;
        private Provider<Context> contextProvider;
        private Provider<DeviceAnalytics> storeProvider;
        private Provider<List<AddressAnalytics>> itemsProvider;
        private Provider<AnalyticsUtility> cacheRepositoryProvider;

        private AppComponentImpl(final CoreModule coreModule, final AppComponent appComponent) {
            this.module = appComponent;
            // initialize must run here, before the instance is handed out, because the scheduler,
            // Context and analytics getters read the provider fields it sets.
            initialize(coreModule, appComponent);
        }

        @Override
        public CheckoutRepository getPreferences() {
            // checkNotNullFromComponent throws NullPointerException if the parent returns null, so
            // a null binding surfaces at this getter and not in the caller.
            return Preconditions.checkNotNullFromComponent(module.getPreferences());
        }

        @Override
        public NetworkApi getNetworkApi() {
            return Preconditions.checkNotNullFromComponent(module.getNetworkApi());
        }

        @Override
        public AnalyticsUtility getCrashReporter() {
            // The first call builds AnalyticsUtility from the cached analytics list, which in turn
            // pulls AccountAnalytics and DeviceAnalytics; later calls return the same object.
            return cacheRepositoryProvider.get();
        }

        @Override
        public Context getContext() {
            return contextProvider.get();
        }

        @Override
        public ItemRepository getCartRepository() {
            return Preconditions.checkNotNullFromComponent(module.getCartStore());
        }

        @Override
        public Scheduler getMainScheduler() {
            return mainScheduler.get();
        }

        @Override
        public PriceRepository getProfileRepository() {
            // The parent method called here differs in name from this getter, as in most
            // forwarding getters in this class, so trace a binding by the body and not by the
            // getter name.
            return Preconditions.checkNotNullFromComponent(module.getCheckoutApi());
        }

        @Override
        public CredentialStore getCredentialStore() {
            return Preconditions.checkNotNullFromComponent(module.getCredentialStore());
        }

        @Override
        public Scheduler getIoScheduler() {
            return ioScheduler.get();
        }

        @Override
        public OrderRepository getBonusRepository() {
            return Preconditions.checkNotNullFromComponent(module.getOrderApi());
        }

        @Override
        public HomeApi getNavigationCache() {
            return Preconditions.checkNotNullFromComponent(module.getFavoritesStore());
        }

        @Override
        public SbpMemberProvider getAnalytics() {
            return Preconditions.checkNotNullFromComponent(module.getSessionStore());
        }

        @Override
        public UserRepository getCatalogRepository() {
            return Preconditions.checkNotNullFromComponent(module.getLocalStore());
        }

        @Override
        public void inject(final ObterelApplication obterelApplication) {
            injectObterelApplication(obterelApplication);
        }

        @Override
        public SettingsRepository getOrderRepository() {
            return Preconditions.checkNotNullFromComponent(module.getCatalogApi());
        }

        @Override
        public ChatRepository getLocationRepository() {
            return Preconditions.checkNotNullFromComponent(module.getProfileStore());
        }

        @Override
        public AppCache getAppCache() {
            return Preconditions.checkNotNullFromComponent(module.getAppCache());
        }

        @Override
        public UserRepository2 getConfig() {
            return Preconditions.checkNotNullFromComponent(module.getNotificationsApi());
        }

        /**
         * Order matters: each factory is given a provider object when it is created, so
         * dataSourceProvider must exist before itemsProvider and contextProvider before
         * storeProvider. Example: the first getCrashReporter() call runs AnalyticsUtilityFactory,
         * which asks itemsProvider, which asks ProvideAnalyticsFactory for AccountAnalytics (built
         * from the credential store) and DeviceAnalytics (built from Context).
         */
        private void initialize(final CoreModule coreModule, final AppComponent appComponent) {
            Provider<Scheduler> ioSchedulerProvider = DoubleCheck.provider(ProvideIoSchedulerFactory.create(coreModule));
            this.ioScheduler = ioSchedulerProvider;
            this.mainScheduler = DoubleCheck.provider(ProvideMainSchedulerFactory.create(coreModule));
            // CacheProvider is not wrapped in DoubleCheck, so each of its get() calls asks the
            // parent again. Only the AccountAnalytics built from it is cached.
            CacheProvider cacheProvider = new CacheProvider(appComponent);
            this.cacheProvider = cacheProvider;
            this.dataSourceProvider = DoubleCheck.provider(AccountAnalyticsFactory.create(cacheProvider));
            Provider<Context> contextProvider = DoubleCheck.provider(ProvideContextFactory.create(coreModule));
            this.contextProvider = contextProvider;
            Provider<DeviceAnalytics> storeProvider = DoubleCheck.provider(DeviceAnalyticsFactory.create(contextProvider));
            this.storeProvider = storeProvider;
            this.itemsProvider = DoubleCheck.provider(ProvideAnalyticsFactory.create(coreModule, this.dataSourceProvider, storeProvider));
            this.cacheRepositoryProvider = DoubleCheck.provider(AnalyticsUtilityFactory.create(this.itemsProvider));
        }

        private ObterelApplication injectObterelApplication(final ObterelApplication obterelApplication) {
            // The app cache and credential store are fetched here for the application fields and
            // fetched again inside createWorkerFactory.
            LifemartApplicationInjector.injectAppCache(obterelApplication, Preconditions.checkNotNullFromComponent(this.module.getAppCache()));
            LifemartApplicationInjector.injectCredentialStore(obterelApplication, Preconditions.checkNotNullFromComponent(this.module.getCredentialStore()));
            // A new worker factory, and with it a new push-token use case, is built on each inject
            // call.
            LifemartApplicationInjector.injectWorkerFactory(obterelApplication, this.createWorkerFactory());
            return obterelApplication;
        }

        private SendPushTokenWorkerFactory createWorkerFactory() {
            return new SendPushTokenWorkerFactory(Preconditions.checkNotNullFromComponent(this.module.getAppCache()), Preconditions.checkNotNullFromComponent(this.module.getCredentialStore()), this.createSendPushTokenUseCase());
        }

        private SendPushTokenUseCase createSendPushTokenUseCase() {
            // The notifications API is passed as a lambda, so the parent is asked for it, and the
            // null check runs, only when the use case invokes it. The two schedulers are resolved
            // now from their cached providers.
            return new SendPushTokenUseCase(() -> Preconditions.checkNotNullFromComponent(this.module.getNotificationsApi()), this.ioScheduler.get(), this.mainScheduler.get());
        }

        /**
         * Adapts the parent's getCredentialStore to the Provider interface, so
         * AccountAnalyticsFactory can take it like any other provider.
         */
        private static final class CacheProvider implements Provider<CredentialStore> {
            private final AppComponent module;

            CacheProvider(final AppComponent appComponent) {
                this.module = appComponent;
            }

            @Override
            public CredentialStore get() {
                return Preconditions.checkNotNullFromComponent(this.module.getCredentialStore());
            }
        }
    }
}
