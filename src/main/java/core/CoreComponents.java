package core;

import android.content.Context;

import app.data.repository.ChatRepository;
import app.data.repository.CheckoutRepository;
import app.data.repository.HomeApi;
import app.data.repository.ItemRepository;
import app.data.repository.OrderRepository;
import app.data.repository.PriceRepository;
import app.data.repository.SettingsRepository;
import app.data.repository.UserRepository;
import app.data.repository.UserRepository2;
import app.data.api.CategoryStore;
import app.di.providers.BannersRepository;
import app.di.providers.CacheConfigFactory;
import app.cart2.CatalogNavigator;
import app.catalog2.CatalogSectionMapper;
import app.catalog2.CategoryEntityMapper;
import app.catalog2.ProductEntityMapper;
import app.di.providers.CatalogScreenModelFactory;
import app.di.providers.CategoryCacheFactory;
import app.mapper.AddressMapper;
import app.mapper.CommentMapper;
import app.mapper.CompensationMapper;
import app.mapper.GiftMapper;
import app.mapper2.DeliveryZoneMapper;
import app.mapper2.PlaceMapper;
import app.repository.CartServiceFactory;
import ru.obterel.android.network.service.CartService;
import app.di.DatabaseModule;
import app.di.factories.CityDepartmentFactory;
import app.di.providers.CategoryCacheFactory;
import app.di.providers.CheckoutModelFactory;
import app.di.providers.OrderModelFactory;
import app.di2.AppComponent;
import app.di2.AppModule;
import app.mapper.BannersMapper;
import app.mapper.ModelMapper;
import app.mapper.AddressMapper;
import app.mapper.BonusCardRepository;
import app.mapper.CardRepository;
import app.mapper.ReceiptMapper;
import app.mapper3.CityMapper;
import app.mapper3.DepartmentMapper;
import app.network.TimeService;
import app.repository.ChatServiceFactory;
import app.repository.GeoServiceFactory;
import app.repository.InformationServiceFactory;
import app.sbp.SbpMemberProvider;
import credentials.CredentialStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import location.ErrorMapper;
import network.NetworkApi;
import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.network.service.ChatService;
import ru.obterel.android.data.db.AppDatabase;
import ru.obterel.android.network.service.GeoService;
import ru.obterel.android.network.service.InformationService;
import store.CacheStore;
import app.catalog.cache.ApiService;
import app.di.providers.BasketModelFactory;
import app.di.providers.ProductScreenModelFactory;
import app.mapper.BonusProgramMapper;
import app.mapper.InfoPageMapper;
import app.mapper.ProfileRepository;
import app.repository.CatalogServiceFactory;
import app.repository.UserServiceFactory;
import app.review.UserBrivoNoMapper;
import ru.obterel.android.network.service.UserService;
import app.di.providers.SettingsHolderFactory;
import app.mapper.ContactsMapper;
import app.mapper.OrderDateParser;
import app.mapper.OrderMapper;
import app.repository.OrderServiceFactory;
import app.repository2.ProviderFactory;
import app.socket.SocketManager;
import com.google.gson.Gson;
import ru.obterel.android.network.service.OrderService;
import app.repository.CatalogRepository;
import ru.obterel.android.network.service.CatalogService;

/**
 * The app graph (app.di2.AppComponent) in the shape Dagger generates it. Every binding is scoped to
 * the component. A repository whose implementation is not in the build yet has no binding: asking
 * for it throws.
 */
public final class CoreComponents {
    /**
     * The constructor is private; the graph is reached only through factory().
     */
    private CoreComponents() {
    }

    /**
     * Each call gives a new Factory, and each create() gives a separate graph with its own single
     * instances.
     */
    public static AppComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements AppComponent.Factory {
        @Override
        public AppComponent create(Context context) {
            // A null context fails here with NullPointerException, before any binding is set up.
            Preconditions.checkNotNull(context);
            return new AppComponentImpl(context);
        }
    }

    /**
     * Holds one scoped provider per bound type. Each field's SwitchingProvider id must match its
     * type; otherwise the unchecked cast fails with ClassCastException where the value is used.
     */
    private static final class AppComponentImpl implements AppComponent {
        private final Context context;

        private Provider<AppCache> provideAppCacheProvider;
        private Provider<CacheStore> provideCacheStoreProvider;
        private Provider<CredentialStore> provideCredentialStoreProvider;
        private Provider<TimeService> provideTimeServiceProvider;
        private Provider<NetworkApi> provideNetworkApiProvider;
        private Provider<CategoryStore> informationRepositoryProvider;
        private Provider<SettingsRepository> categoryCacheProvider;
        private Provider<HomeApi> bannersRepositoryProvider;
        private Provider<ChatRepository> cacheConfigProvider;
        private Provider<CheckoutRepository> catalogScreenModelProvider;
        private Provider<AppDatabase> provideDatabaseProvider;
        private Provider<ItemRepository> cityRepositoryProvider;
        private Provider<PriceRepository> locationRepositoryProvider;
        private Provider<UserRepository2> userRepositoryProvider;
        private Provider<OrderRepository> settingsHolderProvider;
        private Provider<UserRepository> basketModelProvider;

        /**
         * initialize() must run before any getter, because the cases in SwitchingProvider read
         * these fields.
         */
        private AppComponentImpl(Context context) {
            this.context = context;
            initialize();
        }

        /**
         * Nothing is built here. DoubleCheck wraps each SwitchingProvider: the first get() builds
         * the instance, and every later get() returns it, across threads too.
         */
        private void initialize() {
            this.provideAppCacheProvider = DoubleCheck.provider(new SwitchingProvider<AppCache>(this, 0));
            this.provideCacheStoreProvider = DoubleCheck.provider(new SwitchingProvider<CacheStore>(this, 1));
            this.provideCredentialStoreProvider = DoubleCheck.provider(new SwitchingProvider<CredentialStore>(this, 2));
            this.provideTimeServiceProvider = DoubleCheck.provider(new SwitchingProvider<TimeService>(this, 3));
            this.provideNetworkApiProvider = DoubleCheck.provider(new SwitchingProvider<NetworkApi>(this, 4));
            // Assigned before id 5 even though id 5 reads it. Order is free because no get() runs
            // until every field is set.
            this.informationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CategoryStore>(this, 6));
            this.categoryCacheProvider = DoubleCheck.provider(new SwitchingProvider<SettingsRepository>(this, 5));
            this.bannersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HomeApi>(this, 7));
            this.cacheConfigProvider = DoubleCheck.provider(new SwitchingProvider<ChatRepository>(this, 8));
            // Id 20 is the CheckoutRepository case. Ids need not be consecutive, only unique and
            // matched in the switch.
            this.catalogScreenModelProvider = DoubleCheck.provider(new SwitchingProvider<CheckoutRepository>(this, 20));
            this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(this, 9));
            this.cityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ItemRepository>(this, 10));
            this.locationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PriceRepository>(this, 11));
            this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository2>(this, 12));
            this.settingsHolderProvider = DoubleCheck.provider(new SwitchingProvider<OrderRepository>(this, 13));
            this.basketModelProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(this, 14));
        }

        /**
         * The message names the type, for example "No SbpMemberProvider binding: its
         * implementation is not in the build yet".
         */
        private static IllegalStateException unbound(String type, String implementation) {
            return new IllegalStateException("No " + type + " binding: " + implementation + " is not in the build yet");
        }

        /**
         * Throws IllegalStateException on every call; this graph builds no SbpMemberProvider.
         */
        @Override
        public SbpMemberProvider getSessionStore() {
            throw unbound("SbpMemberProvider", "its implementation");
        }

        /**
         * Each getter returns the component's single instance, built on first call. Go by the
         * return type, not the getter name.
         */
        @Override
        public ChatRepository getProfileStore() {
            return cacheConfigProvider.get();
        }

        @Override
        public HomeApi getFavoritesStore() {
            return bannersRepositoryProvider.get();
        }

        @Override
        public OrderRepository getOrderApi() {
            return settingsHolderProvider.get();
        }

        @Override
        public ItemRepository getCartStore() {
            return cityRepositoryProvider.get();
        }

        @Override
        public SettingsRepository getCatalogApi() {
            return categoryCacheProvider.get();
        }

        @Override
        public PriceRepository getCheckoutApi() {
            return locationRepositoryProvider.get();
        }

        @Override
        public CacheStore getSearchApi() {
            return provideCacheStoreProvider.get();
        }

        @Override
        public AppCache getAppCache() {
            return provideAppCacheProvider.get();
        }

        @Override
        public UserRepository getLocalStore() {
            return basketModelProvider.get();
        }

        @Override
        public CheckoutRepository getPreferences() {
            return catalogScreenModelProvider.get();
        }

        @Override
        public UserRepository2 getNotificationsApi() {
            return userRepositoryProvider.get();
        }

        @Override
        public CredentialStore getCredentialStore() {
            return provideCredentialStoreProvider.get();
        }

        @Override
        public NetworkApi getNetworkApi() {
            return provideNetworkApiProvider.get();
        }

        /**
         * One class serves all bindings: the id picks the case, and the result is cast unchecked
         * to T.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl component;
            private final int id;

            SwitchingProvider(AppComponentImpl component, int id) {
                this.component = component;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        return (T) AppModule.INSTANCE.provideAppCache(component.context);
                    case 1:
                        return (T) AppModule.INSTANCE.provideCacheStore();
                    case 2:
                        return (T) AppModule.INSTANCE.provideCredentialStore(component.context);
                    case 3:
                        return (T) AppModule.INSTANCE.provideTimeService();
                    case 4:
                        // Building NetworkApi first builds the credential store and the time
                        // service. All three are single instances shared by later cases.
                        return (T) AppModule.INSTANCE.provideNetworkApi(component.context,
                                component.provideCredentialStoreProvider.get(), component.provideTimeServiceProvider.get());
                    case 5:
                        // Reads id 6's CategoryStore and the shared AppCache. The ReceiptMapper is
                        // new, but it is built only once because the result is scoped.
                        return (T) CategoryCacheFactory.newInstance(
                                component.informationRepositoryProvider.get(),
                                new ReceiptMapper(),
                                component.provideAppCacheProvider.get());
                    case 6:
                        // Case 12 builds its own information data source rather than reusing this
                        // binding.
                        return (T) InformationServiceFactory.newInstance(
                                component.provideNetworkApiProvider.get().create(InformationService.class),
                                component.provideTimeServiceProvider.get());
                    case 7:
                        // Shares id 6's CategoryStore and the AppCache with id 5.
                        return (T) new BannersRepository(
                                component.informationRepositoryProvider.get(),
                                new BannersMapper(),
                                component.provideAppCacheProvider.get());
                    case 8:
                        return (T) CacheConfigFactory.newInstance(
                                ChatServiceFactory.newInstance(component.provideNetworkApiProvider.get().create(ChatService.class)),
                                new ModelMapper(),
                                component.provideAppCacheProvider.get());
                    case 20:
                        // Each DoubleCheck.lazy builds its mapper on first use and keeps it. The
                        // plain AddressMapper and the lazy one inside PlaceMapper are separate
                        // instances.
                        return (T) CatalogScreenModelFactory.newInstance(
                                new CatalogNavigator(),
                                new PlaceMapper(DoubleCheck.lazy(AddressMapper::new), DoubleCheck.lazy(CommentMapper::new),
                                        DoubleCheck.lazy(CompensationMapper::new), DoubleCheck.lazy(DeliveryZoneMapper::new)),
                                new CatalogSectionMapper(
                                        DoubleCheck.lazy(() -> new ProductEntityMapper(DoubleCheck.lazy(CommentMapper::new))),
                                        DoubleCheck.lazy(CategoryEntityMapper::new)),
                                new AddressMapper(),
                                new GiftMapper(),
                                component.provideAppCacheProvider.get(),
                                component.context,
                                CartServiceFactory.newInstance(component.provideNetworkApiProvider.get().create(CartService.class)));
                    case 9:
                        // The database is scoped, so both DAOs in case 10 come from one
                        // AppDatabase.
                        return (T) DatabaseModule.INSTANCE.provideDatabase(component.context);
                    case 10:
                        // provideDatabaseProvider.get() returns the same database both times. The
                        // GeoService built here is not shared with cases 11 and 12, which create
                        // their own.
                        return (T) OrderModelFactory.newInstance(
                                CityDepartmentFactory.newInstance(
                                        DatabaseModule.INSTANCE.provideCityDao(component.provideDatabaseProvider.get()),
                                        DatabaseModule.INSTANCE.provideDepartmentDao(component.provideDatabaseProvider.get()),
                                        new CityMapper(), new DepartmentMapper()),
                                GeoServiceFactory.newInstance(component.provideNetworkApiProvider.get().create(GeoService.class)),
                                new BonusCardRepository(),
                                component.provideAppCacheProvider.get());
                    case 11:
                        return (T) CheckoutModelFactory.newInstance(
                                GeoServiceFactory.newInstance(component.provideNetworkApiProvider.get().create(GeoService.class)),
                                new ErrorMapper(component.context), new AddressMapper(), new CardRepository());
                    case 12:
                        // getOrderApi() builds id 13 first if it isn't built yet. Id 13 never asks
                        // for id 12, so there is no cycle.
                        return (T) ProductScreenModelFactory.newInstance(
                                component.provideAppCacheProvider.get(),
                                component.provideCredentialStoreProvider.get(),
                                new ProfileRepository(DoubleCheck.lazy(CompensationMapper::new)),
                                new UserBrivoNoMapper(),
                                new InfoPageMapper(),
                                new AddressMapper(),
                                component.getOrderApi(),
                                new BonusProgramMapper(),
                                UserServiceFactory.newInstance(component.provideNetworkApiProvider.get().create(UserService.class)),
                                InformationServiceFactory.newInstance(
                                        component.provideNetworkApiProvider.get().create(InformationService.class),
                                        component.provideTimeServiceProvider.get()),
                                CatalogServiceFactory.newInstance(component.provideNetworkApiProvider.get().create(CatalogService.class)),
                                GeoServiceFactory.newInstance(component.provideNetworkApiProvider.get().create(GeoService.class)));
                    case 13: {
                        // One mapper for the orders from the API and from the orders socket; the
                        // socket repository and the REST data source share it.
                        OrderMapper orderMapper = new OrderMapper(DoubleCheck.lazy(AddressMapper::new),
                                DoubleCheck.lazy(CommentMapper::new), DoubleCheck.lazy(() -> new ContactsMapper(new AddressMapper())),
                                DoubleCheck.lazy(() -> new PlaceMapper(DoubleCheck.lazy(AddressMapper::new),
                                        DoubleCheck.lazy(CommentMapper::new), DoubleCheck.lazy(CompensationMapper::new),
                                        DoubleCheck.lazy(DeliveryZoneMapper::new))),
                                new OrderDateParser());
                        // SocketManager gets its own Gson here, not a shared binding.
                        return (T) SettingsHolderFactory.newInstance(
                                ProviderFactory.createInstance(new SocketManager(new Gson()), orderMapper),
                                orderMapper,
                                OrderServiceFactory.newInstance(component.provideNetworkApiProvider.get().create(OrderService.class)));
                    }
                    case 14: {
                        // productMapper and categoryMapper are built once and passed both directly
                        // and through the lambdas. CatalogSectionMapper thus uses the same
                        // instances as BasketModelFactory.
                        ProductEntityMapper productMapper = new ProductEntityMapper(CommentMapper::new);
                        CategoryEntityMapper categoryMapper = new CategoryEntityMapper();
                        return (T) BasketModelFactory.newInstance(
                                new ApiService(component.provideAppCacheProvider.get()),
                                productMapper,
                                categoryMapper,
                                new CatalogSectionMapper(() -> productMapper, () -> categoryMapper),
                                new CatalogRepository(component.provideNetworkApiProvider.get().create(CatalogService.class)),
                                component.provideAppCacheProvider.get());
                    }
                    // An id with no case means initialize() and this switch disagree. The
                    // AssertionError message is the id.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
