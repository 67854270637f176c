/*
 * Builds and injects the objects that the cart-related fragments and dialogs listed in the imports
 * depend on. A Builder collects three required inputs: an AppModule, an AppComponent2 whose
 * getters supply preferences, schedulers, repositories, caches, config and a crash reporter, and a
 * BaseActivityInjector that supplies an outer router. build() refuses to finish unless all three
 * were set, then returns a CartInjector whose inject overloads each forward to a matching method
 * that fills that screen's fields. Where a base injector is used, it runs before the screen's own
 * fields are set. Most presenters and use cases are constructed anew on every injection from the
 * AppComponent2 getters; only the values behind the DoubleCheck providers set up in initialize are
 * kept for the component's lifetime.
 */
package app.di3;

import account.UserStateSubject;
import app.checkout.logic.CheckoutStepResolver;
import app.delivery.usecase.DeliveryOptionsUseCase;
import app.settings.DateProvider;
import app.usecase.ClearUserDataUseCase;
import cart.StopListInteractor;
import cart.details.presenter.CartDetailsStore;
import cartdata.DepartmentItem;
import cartdata.EnableCartPromoEventsUseCase;
import promoevent.ActivatePromoEventsUseCase;
import promoevent.DeletePromoEventsUseCase;
import subject.CartSubject;
import subject.CheckDeliveryTimeSubject;
import usecase2.AddCartItems;
import usecase2.AddPromoCodeUseCase;
import usecase2.CheckoutCart;
import usecase2.GetLastCartUseCase;
import usecase2.IsTypeAvailable;
import usecase2.ModifierValue;
import usecase2.PartialPayByBonusesUseCase;
import usecase2.ScheduleOrder;
import usecase3.ClearCartUseCase;
import usecase3.GetAvailableDeliveryTypesUseCase;
import app.usecase.UserAddressesUseCase;
import address.view.SelectAddressOnMapInjector;
import modules.AppModule;
import modules.ProvideFragmentHolderFactory;
import modules.ProvideBaseFragmentFactory;
import modules.ProvideRouterFactory;
import ui.base.BaseFragment;
import ui.BaseFragmentInjector;
import ui.DialogFragmentInjector;
import ui.FlowFragmentInjector;
import bonus.BonusSettingsWithUserUseCase;
import bonus.GetBonusSettingsUseCase;
import cart.StopListInteractor;
import payment.view.CartChangeRedesignDialogMembersInjector;
import payment.view.CartPaymentFragmentMembersInjector;
import app.checkout2.CheckoutInteractor;
import app.cart.CompensationDialogInjector;
import app.cart.confirmation.CartConfirmationMembersInjector;
import app.cart.confirmation.RootFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.delivery.usecase.CitiesUseCase;
import app.delivery.usecase.CityNameUseCase;
import app.delivery.usecase.CurrentWorkTimeUseCase;
import app.delivery.usecase.DeliveryOptionsUseCase;
import app.domain.GeoQueryUseCase;
import app.mapping.CityMapper;
import app.mapping.EmptyMapper;
import app.mapping.TipsMapper;
import mapper.UserMapper;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import promo.PromoMapper;
import restaurant.usecase.RestaurantByIdUseCase;
import restaurant.usecase.RestaurantsByCityUseCase;
import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.address.screen.city.SelectCityDialog;
import ru.obterel.android.feature.address.screen.city.SelectCityPresenter;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchPresenter;
import ru.obterel.android.feature.cart.confirmation.CartConfirmationFragment;
import ru.obterel.android.feature.cart.confirmation.CartConfirmationPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment;
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow.DeliveryTomorrowDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow.DeliveryTomorrowPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangePresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentPresenter;
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment;
import ru.obterel.android.feature.cart.details.CartDetailsFragment;
import ru.obterel.android.feature.cart.details.CartDetailsPresenter;
import ru.obterel.android.feature.cart.details.dialogs.date.SelectDateTimeNewDialog;
import ru.obterel.android.feature.cart.details.dialogs.date.SelectDateTimePresenter;
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog;
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressPresenter;
import ru.obterel.android.presenter.StopListPresenter;
import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter;
import ru.obterel.android.view.dialog.StopListDialog;

/**
 * Entry point for creating the component; it holds no state of its own and exposes only builder().
 */
public final class DaggerCartFeatureComponent {
  /**
   * Returns a fresh Builder on each call, so two callers never share half-filled inputs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the component's three required inputs. A setter may be called again to replace an
   * earlier value; the last value set before build() is the one used.
   */
  public static final class Builder {
    /**
     * Used only during construction: it is handed to the provider factories in initialize and is
     * not stored as a field by the component.
     */
    private AppModule appModule;

    /**
     * Supplies nearly every runtime dependency the component hands out: preferences, io and main
     * schedulers, the cart, order, catalog and profile repositories, config, credential store, app
     * cache, crash reporter and network API.
     */
    private AppComponent2 cacheModule;

    /**
     * Supplies the outer router through getRouter(); most screens receive it, and several also
     * receive the component's own router.
     */
    private BaseActivityInjector cartDependencies;

    /**
     * Private, so a Builder can only be obtained through DaggerCartFeatureComponent.builder().
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a bad value
     * fails at this call rather than later in build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rule as appModule. The value is kept by the component and read again on every
     * injection that hands out the outer router.
     */
    public Builder cartDependencies(BaseActivityInjector cartDependencies) {
      this.cartDependencies = Preconditions.checkNotNull(cartDependencies);
      return this;
    }

    /**
     * Same null rule. The component keeps this value and calls its getters again for every object
     * it builds.
     */
    public Builder cacheModule(AppComponent2 cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    /**
     * Each requirement check throws IllegalStateException naming the class if its setter was never
     * called. The checks run in the order appModule, cacheModule, cartDependencies, so with two
     * inputs missing only the first in that order is reported. The return type is the CartInjector
     * interface, which hides the implementation class from callers.
     */
    public CartInjector build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(cacheModule, AppComponent2.class);
      Preconditions.checkBuilderRequirement(cartDependencies, BaseActivityInjector.class);
      return new CartFeatureComponentImpl(appModule, cacheModule, cartDependencies);
    }
  }

  /**
   * Holds the stored inputs and the memoized providers, builds each screen's presenter on demand,
   * and writes it together with routers and shared services into the screen instance passed to
   * inject.
   */
  private static final class CartFeatureComponentImpl implements CartInjector {
    /**
     * Read on every injection that gives a screen the outer router through getRouter().
     */
    private final BaseActivityInjector cartDependencies;

    /**
     * Every presenter and use case build reads this again rather than caching results. Each
     * Preconditions.checkNotNullFromComponent call around its getters throws NullPointerException
     * if a getter returns null, so a missing dependency surfaces at injection time, not at
     * build().
     */
    private final AppComponent2 cacheModule;

    private final CartFeatureComponentImpl component = this;

    /**
     * Provider fields are assigned once in initialize and never reassigned. Those wrapped by
     * DoubleCheck create their value on the first get() and return that same instance afterwards
     * for this component.
     */
    private Provider<BaseFragment> baseFragmentProvider;

    /**
     * Router produced by AppModule's factory; it is distinct from cartDependencies.getRouter(),
     * and several screens receive both in different fields.
     */
    private Provider<Router> routerProvider;

    /**
     * Read only by injectRootFragment, which stores the memoized NavigatorHolder in the fragment's
     * holder field.
     */
    private Provider<NavigatorHolder> fragmentHolderProvider;

    /**
     * Memoized, so every presenter built by this component that takes a UserMapper receives the
     * same instance.
     */
    private Provider<UserMapper> userMapperProvider;

    /**
     * Read only by the TipsMapper provider when it first creates its mapper.
     */
    private Provider<AppCache> appCacheProvider;

    /**
     * Memoized; the TipsMapper keeps the AppCache it was given on its first creation, and later
     * injections get that same mapper.
     */
    private Provider<TipsMapper> tipsMapperProvider;

    private Provider<EmptyMapper> emptyMapperProvider;

    private Provider<CityMapper> cityMapperProvider;

    /**
     * appModuleParam is passed through and not stored because only the provider factories in
     * initialize use it.
     */
    private CartFeatureComponentImpl(AppModule appModuleParam,
        AppComponent2 cacheModuleParam, BaseActivityInjector cartDependenciesParam) {
      this.cartDependencies = cartDependenciesParam;
      this.cacheModule = cacheModuleParam;
      // Must run here, before any inject call, because every provider field is null until
      // initialize assigns it.
      initialize(appModuleParam, cacheModuleParam, cartDependenciesParam);
    }

    /**
     * Builds the presenter for CartConfirmationFragment from the largest set of collaborators in
     * this component. Arguments are positional and several share a type: preferences are passed
     * twice, as the fifth and eighth arguments, so reordering them would still compile but wire
     * the wrong values.
     */
    private CartConfirmationPresenter cartConfirmationPresenter() {
      // createOrderUseCase() builds its own CheckoutInteractor with its own ScheduleOrder,
      // CheckoutCart, AddCartItems and ClearCartUseCase. This presenter therefore holds two
      // separate instances of each of those four, one passed directly and one inside the
      // interactor.
      return new CartConfirmationPresenter(userMapperProvider.get(), Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()), Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore()), Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), new app.usecase.ClearUserDataUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new usecase2.ScheduleOrder(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), getLastObtainedCartUseCase(), createOrderUseCase(), userUseCase(), obtainCartUseCase(), deliveryOptionsUseCase(), new usecase2.CheckoutCart(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase2.AddCartItems(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase2.IsTypeAvailable(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), getCachePaymentTypeUseCase(), new usecase2.ApplyCompensationUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase.GetRestaurantUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), cityNameUseCase(), getCartWithDepartmentUseCase(), new usecase3.ClearCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())));
    }

    /**
     * Builds a CartDetailsStore around checkoutInteractor() with fresh subjects and shared
     * mappers. cartDetailsPresenter builds an equivalent store inline with the same argument
     * order, so a change to CartDetailsStore's constructor has to be made in both places.
     */
    private CartDetailsStore cartDetailsInteractor() {
      return new CartDetailsStore(Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()), Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), checkoutInteractor(), new subject.CartSubject(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new account.UserStateSubject(Preconditions.checkNotNullFromComponent(cacheModule.getConfig())), new subject.CheckDeliveryTimeSubject(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), tipsMapperProvider.get(), userMapperProvider.get(), new usecase2.IsTypeAvailable(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new app.checkout.logic.CheckoutStepResolver(Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore())));
    }

    /**
     * Builds the presenter for CartDetailsFragment from the app cache, crash reporter, an inline
     * CartDetailsStore, RestaurantByIdUseCase and DateProvider. The CheckoutInteractor nested
     * inside it takes the same arguments, in the same order, as checkoutInteractor().
     */
    private CartDetailsPresenter cartDetailsPresenter() {
      return new CartDetailsPresenter(Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()), new cart.details.presenter.CartDetailsStore(Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()), Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), new app.checkout2.CheckoutInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getOrderRepository()), new usecase2.ScheduleOrder(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase2.CheckoutCart(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase2.AddCartItems(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase3.ClearCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new app.usecase.ClearUserDataUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new usecase3.ObtainCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new usecase3.GetAvailableDeliveryTypesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), new app.delivery.usecase.DeliveryOptionsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()))), new subject.CartSubject(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new account.UserStateSubject(Preconditions.checkNotNullFromComponent(cacheModule.getConfig())), new subject.CheckDeliveryTimeSubject(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), tipsMapperProvider.get(), userMapperProvider.get(), new usecase2.IsTypeAvailable(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new app.checkout.logic.CheckoutStepResolver(Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore()))), restaurantByIdUseCase(), new app.settings.DateProvider(Preconditions.checkNotNullFromComponent(cacheModule.getOrderRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())));
    }

    /**
     * Builds the presenter for CartDetailsSelectAddressDialog from address, restaurant, cart,
     * date, location and item use cases. Its GetAvailableDeliveryTypesUseCase nests a fresh
     * DeliveryOptionsUseCase in the same way as checkoutInteractor, taking preferences, that use
     * case, the app cache and the io scheduler.
     */
    private CartDetailsSelectAddressPresenter cartDetailsSelectAddressPresenter() {
      return new CartDetailsSelectAddressPresenter(userAddressesUseCase(), restaurantsByCityUseCase(), getLastObtainedCartUseCase(), new app.settings.DateProvider(Preconditions.checkNotNullFromComponent(cacheModule.getOrderRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), getCurrentLocationUseCase(), new usecase2.AddValidatedItem(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getCatalogRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase3.GetAvailableDeliveryTypesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), new app.delivery.usecase.DeliveryOptionsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())));
    }

    /**
     * Builds the presenter for CartPaymentFragment; the TipsMapper is the component-wide instance,
     * while the cart, user and payment-type use cases are new each time.
     */
    private CartPaymentPresenter cartPaymentPresenter() {
      return new CartPaymentPresenter(Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), tipsMapperProvider.get(), new usecase2.GetLastCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), getUserFromLocalUseCase(), getCachePaymentTypeUseCase(), Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
    }

    /**
     * Builds the presenter for ChooseCardFragment, pairing the shared UserMapper with a new
     * GetLastCartUseCase.
     */
    private ChooseCardPresenter chooseCardPresenter() {
      return new ChooseCardPresenter(userMapperProvider.get(), new usecase2.GetLastCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())));
    }

    /**
     * Builds the presenter for CompensationDialog; its ApplyCompensationUseCase is separate from
     * the one cartConfirmationPresenter builds, because neither is memoized.
     */
    private CompensationPresenter compensationPresenter() {
      return new CompensationPresenter(getUserFromLocalUseCase(), new usecase2.GetLastCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase2.ApplyCompensationUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())));
    }

    /**
     * Takes only preferences and the io scheduler, unlike usecase2.GetLastCartUseCase, which also
     * takes the main scheduler. Both kinds are built in this component.
     */
    private cartquery.GetLastObtainedCartUseCase getLastObtainedCartUseCase() {
      return new cartquery.GetLastObtainedCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    /**
     * Builds the presenter for DeliveryClosestSelfDialog. Restaurants come from the cart
     * repository, while AddValidatedItem takes both preferences and the catalog repository.
     */
    private DeliveryClosestSelfPresenter deliveryClosestSelfPresenter() {
      return new DeliveryClosestSelfPresenter(Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), new usecase.GetRestaurantsForCityUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase2.AddValidatedItem(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getCatalogRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase2.GetLastCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())));
    }

    /**
     * Builds the presenter for DeliveryTomorrowDialog from a work-time use case and a last-cart
     * use case.
     */
    private DeliveryTomorrowPresenter deliveryTomorrowPresenter() {
      return new DeliveryTomorrowPresenter(currentWorkTimeUseCase(), new usecase2.GetLastCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())));
    }

    /**
     * Used only by stopListPresenter; the other presenters that need AddCartItems construct it
     * inline.
     */
    private usecase2.AddCartItems addCartItemsUseCase() {
      return new usecase2.AddCartItems(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Reads from the profile repository and is passed to SelectAddressOnMapPresenter as its third
     * argument.
     */
    private app.domain.GeoQueryUseCase geoQueryUseCase() {
      return new app.domain.GeoQueryUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getProfileRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * The SBP presenter gets the app cache and a fresh SbpMembersUseCase, whose repository is
     * rebuilt on every call.
     */
    private SbpPaymentPresenter sbpPaymentPresenter() {
      return new SbpPaymentPresenter(Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), sbpMembersUseCase());
    }

    /**
     * Builds the presenter for SelectAddressOnMapFragment. Three of its collaborators,
     * geoQueryUseCase, getLocationForAddressUseCase and the raw profile repository, are all backed
     * by getProfileRepository().
     */
    private SelectAddressOnMapPresenter selectAddressOnMapPresenter() {
      return new SelectAddressOnMapPresenter(Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()), getMapStartInfoUseCase(), geoQueryUseCase(), new usecase2.AddValidatedItem(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getCatalogRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), getLocationForAddressUseCase(), Preconditions.checkNotNullFromComponent(cacheModule.getProfileRepository()));
    }

    /**
     * Combines the city list, the memoized CityMapper and the use case returned by
     * saveCityUseCase.
     */
    private SelectCityPresenter selectCityPresenter() {
      return new SelectCityPresenter(citiesUseCase(), cityMapperProvider.get(), saveCityUseCase());
    }

    /**
     * Returns a usecase2.GetItemById built from preferences and both schedulers;
     * SelectCityPresenter receives it as its third argument.
     */
    private usecase2.GetItemById saveCityUseCase() {
      return new usecase2.GetItemById(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Builds the CheckoutInteractor used by cartDetailsInteractor and, through createOrderUseCase,
     * by cartConfirmationPresenter. The io scheduler comes first here, while most use cases take
     * it after their repository or preferences, so arguments must follow this constructor's own
     * order.
     */
    private app.checkout2.CheckoutInteractor checkoutInteractor() {
      return new app.checkout2.CheckoutInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getOrderRepository()), new usecase2.ScheduleOrder(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase2.CheckoutCart(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase2.AddCartItems(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase3.ClearCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new app.usecase.ClearUserDataUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new usecase3.ObtainCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new usecase3.GetAvailableDeliveryTypesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), new app.delivery.usecase.DeliveryOptionsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())));
    }

    /**
     * Needs only a ScheduleOrder; a new one is built for each injection of
     * SelectDateTimeNewDialog.
     */
    private SelectDateTimePresenter selectDateTimePresenter() {
      return new SelectDateTimePresenter(new usecase2.ScheduleOrder(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())));
    }

    /**
     * Builds the presenter for SelectDeliverySearchDialog. Restaurants come from the cart
     * repository, addresses from config, and ListUseCase from the profile repository; the memoized
     * EmptyMapper is shared.
     */
    private SelectDeliverySearchPresenter selectDeliverySearchPresenter() {
      return new SelectDeliverySearchPresenter(new usecase.GetRestaurantsForCityUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), getAddressesUseCase(), new app.domain.ListUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getProfileRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), emptyMapperProvider.get());
    }

    /**
     * Lists cities from the cart repository and is passed to SelectCityPresenter.
     */
    private app.delivery.usecase.CitiesUseCase citiesUseCase() {
      return new app.delivery.usecase.CitiesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Passed to cartConfirmationPresenter; like the other use cases here, it is built anew on each
     * call.
     */
    private app.delivery.usecase.CityNameUseCase cityNameUseCase() {
      return new app.delivery.usecase.CityNameUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Builds the presenter for StopListDialog from a new last-cart use case, addCartItemsUseCase()
     * and stopListInteractor().
     */
    private StopListPresenter stopListPresenter() {
      return new StopListPresenter(new usecase2.GetLastCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), addCartItemsUseCase(), stopListInteractor());
    }

    /**
     * Used by cartConfirmationPresenter. The other delivery-option instances are nested directly
     * inside GetAvailableDeliveryTypesUseCase constructions.
     */
    private app.delivery.usecase.DeliveryOptionsUseCase deliveryOptionsUseCase() {
      return new app.delivery.usecase.DeliveryOptionsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Takes only the cart repository and the io scheduler, with no main scheduler; it is passed to
     * cartDetailsPresenter.
     */
    private restaurant.usecase.RestaurantByIdUseCase restaurantByIdUseCase() {
      return new restaurant.usecase.RestaurantByIdUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    /**
     * Reads addresses through config, not the profile repository, and feeds
     * SelectDeliverySearchPresenter.
     */
    private domain.usecase.GetAddressesUseCase getAddressesUseCase() {
      return new domain.usecase.GetAddressesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Uses the same two inputs as getLastObtainedCartUseCase; it is the last-but-one argument of
     * CartConfirmationPresenter.
     */
    private cartquery.GetCartWithDepartmentUseCase getCartWithDepartmentUseCase() {
      return new cartquery.GetCartWithDepartmentUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    /**
     * Returns bonus.BonusSettingsWithUserUseCase, which also takes config, not
     * bonus.GetBonusSettingsUseCase. The latter is what cartChangePresenter builds, from the order
     * repository and schedulers only.
     */
    private bonus.BonusSettingsWithUserUseCase getBonusSettingsUseCase() {
      return new bonus.BonusSettingsWithUserUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getOrderRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Backed by the profile repository; SelectAddressOnMapPresenter receives it as its fifth
     * argument.
     */
    private app.checkout.usecase.GetLocationForAddressUseCase getLocationForAddressUseCase() {
      return new app.checkout.usecase.GetLocationForAddressUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getProfileRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Takes the widest set of sources among the use cases here: profile and cart repositories,
     * preferences, config and both schedulers.
     */
    private app.checkout.usecase.GetMapStartInfoUseCase getMapStartInfoUseCase() {
      return new app.checkout.usecase.GetMapStartInfoUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getProfileRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Passed to CartDetailsSelectAddressPresenter alongside the user's addresses.
     */
    private restaurant.usecase.RestaurantsByCityUseCase restaurantsByCityUseCase() {
      return new restaurant.usecase.RestaurantsByCityUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    /**
     * The schedulers come first here, then the cart repository, preferences and order repository,
     * which is a different order from the other use cases.
     */
    private app.delivery.usecase.CurrentWorkTimeUseCase currentWorkTimeUseCase() {
      return new app.delivery.usecase.CurrentWorkTimeUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getOrderRepository()));
    }

    /**
     * Reads addresses from config with only the io scheduler, and is passed as
     * CartDetailsSelectAddressPresenter's first argument.
     */
    private app.usecase.UserAddressesUseCase userAddressesUseCase() {
      return new app.usecase.UserAddressesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    /**
     * Places the order: the checkout interactor is the use case that sends the cart as an order.
     */
    private app.checkout2.CheckoutInteractor createOrderUseCase() {
      // Each call yields a new CheckoutInteractor, so the result is never shared with another
      // presenter.
      return checkoutInteractor();
    }

    /**
     * Passed to cartConfirmationPresenter as its user source; it is built from config and both
     * schedulers.
     */
    private domain.usecase.UserWithAddressesUseCase userUseCase() {
      return new domain.usecase.UserWithAddressesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Given to cartConfirmationPresenter directly; CheckoutInteractor builds its own separate
     * ObtainCartUseCase.
     */
    private usecase3.ObtainCartUseCase obtainCartUseCase() {
      return new usecase3.ObtainCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    /**
     * Shared by the confirmation and payment presenters in name only: each caller receives its own
     * new instance.
     */
    private cart.GetCachePaymentTypeUseCase getCachePaymentTypeUseCase() {
      return new cart.GetCachePaymentTypeUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * The SBP bank list comes from the backend through the app's Retrofit services.
     */
    private usecase.SbpMembersUseCase sbpMembersUseCase() {
      // getNetworkApi() is null-checked, then its create(...) builds an SbpService that is wrapped
      // in a new SbpRepository on every call.
      return new usecase.SbpMembersUseCase(new app.repository.SbpRepository(Preconditions.checkNotNullFromComponent(cacheModule.getNetworkApi()).create(ru.obterel.android.network.service.SbpService.class)), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Reads location from the profile repository and is passed to
     * CartDetailsSelectAddressPresenter.
     */
    private app.checkout.usecase.GetUserLocation getCurrentLocationUseCase() {
      return new app.checkout.usecase.GetUserLocation(Preconditions.checkNotNullFromComponent(cacheModule.getProfileRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Reads the user from config and is passed to the payment and compensation presenters.
     */
    private domain.usecase.GetUserFromLocalUseCase getUserFromLocalUseCase() {
      return new domain.usecase.GetUserFromLocalUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Runs once, from the constructor. DoubleCheck.provider wraps each factory so that its value
     * is created lazily on the first get(), under a lock, and reused afterwards. The casts turn
     * method references and lambdas into dagger.internal.Provider values that DoubleCheck.provider
     * accepts.
     */
    private void initialize(final AppModule appModuleParam,
        final AppComponent2 cacheModuleParam, final BaseActivityInjector cartDependenciesParam) {
      // Assigned here, but no injection method shown reads this provider.
      this.baseFragmentProvider = DoubleCheck.provider(ProvideBaseFragmentFactory.create(appModuleParam));
      // Screens receive this router in fields such as router or secondary router, separate from
      // the outer router in cartDependencies.
      this.routerProvider = DoubleCheck.provider(ProvideRouterFactory.create(appModuleParam));
      this.fragmentHolderProvider = DoubleCheck.provider(ProvideFragmentHolderFactory.create(appModuleParam));
      // UserMapper takes no constructor arguments, so a constructor reference is enough for its
      // factory.
      this.userMapperProvider = DoubleCheck.provider((Provider<UserMapper>) UserMapper::new);
      // The app cache provider itself is not scoped; only the mapper built on it is.
      this.appCacheProvider = new AppCacheProvider(cacheModuleParam);
      // The mapper reads appCacheProvider when it is first built, so appCacheProvider must be
      // assigned above this line.
      this.tipsMapperProvider = DoubleCheck.provider((Provider<TipsMapper>) () -> new TipsMapper(appCacheProvider.get()));
      // Memoized like the other mappers; used only by SelectDeliverySearchPresenter.
      this.emptyMapperProvider = DoubleCheck.provider((Provider<EmptyMapper>) EmptyMapper::new);
      // Memoized; used only by SelectCityPresenter.
      this.cityMapperProvider = DoubleCheck.provider((Provider<CityMapper>) CityMapper::new);
    }

    /**
     * Builds a new AddressesConfirmationPresenter on each call, so a dialog injected twice ends up
     * with a different presenter each time.
     */
    private AddressesConfirmationDialog injectAddressesConfirmationDialog(
        AddressesConfirmationDialog instance) {
      // A ui.base.BaseDialogFragment holds no router or analytics member (its presses are reported
      // through AnalyticsUtility.instance), so only the presenter is set.
      instance.presenter = addressesConfirmationPresenter();
      // Every inject method returns the instance it was given, unchanged in identity; the public
      // inject overloads ignore that return value.
      return instance;
    }

    /**
     * Base fragment members are set first, then the fragment's own presenter, following the order
     * used by the other injection methods.
     */
    private BonusesAndPromocodesFragment injectBonusesAndPromocodesFragment(
        BonusesAndPromocodesFragment instance) {
      BaseFragmentInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore()));
      instance.presenter = bonusesAndPromocodesPresenter();
      return instance;
    }

    /**
     * Base dialog members, the crash reporter and the outer router, are set first; the presenter
     * is then set through the dialog's own members injector.
     */
    private CartChangeRedesignDialog injectCartChangeRedesignDialog(
        CartChangeRedesignDialog instance) {
      DialogFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      DialogFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      CartChangeRedesignDialogMembersInjector.injectPresenter(instance, cartChangePresenter());
      return instance;
    }

    /**
     * The flow-level injector receives the outer router. The fragment's own router and holder
     * fields receive the memoized component router and NavigatorHolder, so every RootFragment
     * injected by this component shares those two objects.
     */
    private RootFragment injectRootFragment(RootFragment instance) {
      FlowFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      FlowFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      // This router comes from AppModule, while the router set through FlowFragmentInjector two
      // lines up comes from cartDependencies, so the fragment holds two separate routers.
      instance.router = routerProvider.get();
      instance.holder = fragmentHolderProvider.get();
      return instance;
    }

    /**
     * Builds the presenter for AddressesConfirmationDialog from the app cache, a new last-cart use
     * case and a new CheckoutCart.
     */
    private AddressesConfirmationPresenter addressesConfirmationPresenter() {
      return new AddressesConfirmationPresenter(Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), new usecase2.GetLastCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase2.CheckoutCart(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())));
    }

    /**
     * Base fragment members come first, then the outer router through injectRouter and the
     * component router through injectSecondaryRouter, and the presenter last.
     */
    private CartConfirmationFragment injectCartConfirmationFragment(
        CartConfirmationFragment instance) {
      BaseFragmentInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore()));
      CartConfirmationMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      CartConfirmationMembersInjector.injectSecondaryRouter(instance, routerProvider.get());
      // Building this presenter constructs the largest object graph of any injection here,
      // including a full CheckoutInteractor.
      CartConfirmationMembersInjector.injectPresenter(instance, cartConfirmationPresenter());
      return instance;
    }

    /**
     * appRouter receives the outer router from cartDependencies, and router receives the memoized
     * component router.
     */
    private CartDetailsFragment injectCartDetailsFragment(CartDetailsFragment instance) {
      BaseFragmentInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore()));
      instance.appRouter = Preconditions.checkNotNullFromComponent(cartDependencies.getRouter());
      instance.router = routerProvider.get();
      // Each injection builds a full new CartDetailsStore and CheckoutInteractor for this
      // presenter.
      instance.presenter = cartDetailsPresenter();
      return instance;
    }

    /**
     * Built from preferences and both schedulers; only stopListPresenter uses it.
     */
    private cart.StopListInteractor stopListInteractor() {
      return new cart.StopListInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Only the base dialog members and the presenter are set; this dialog gets no component
     * router.
     */
    private CartDetailsSelectAddressDialog injectCartDetailsSelectAddressDialog(
        CartDetailsSelectAddressDialog instance) {
      DialogFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      DialogFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      instance.presenter = cartDetailsSelectAddressPresenter();
      return instance;
    }

    /**
     * Builds the presenter for BonusesAndPromocodesFragment from promo, bonus, modifier and
     * partial-payment use cases. PromoMapper has a no-argument constructor and is created anew
     * here rather than memoized.
     */
    private BonusesAndPromocodesPresenter bonusesAndPromocodesPresenter() {
      return new BonusesAndPromocodesPresenter(new cartdata.DepartmentItem(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), getBonusSettingsUseCase(), new usecase2.ModifierValue(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase2.PartialPayByBonusesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new promoevent.DeletePromoEventsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new promoevent.ActivatePromoEventsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new usecase2.AddPromoCodeUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new cartdata.EnableCartPromoEventsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new promo.PromoMapper());
    }

    /**
     * The outer router is written twice, once through DialogFragmentInjector and once through
     * CartPaymentFragmentMembersInjector, each time from a separate getRouter() call. The
     * component router goes in as the secondary router.
     */
    private CartPaymentFragment injectCartPaymentFragment(CartPaymentFragment instance) {
      DialogFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      DialogFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      CartPaymentFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      CartPaymentFragmentMembersInjector.injectSecondaryRouter(instance, routerProvider.get());
      CartPaymentFragmentMembersInjector.injectPresenter(instance, cartPaymentPresenter());
      return instance;
    }

    /**
     * Builds the presenter for CartChangeRedesignDialog from the app cache, a last-cart use case
     * and a bonus settings use case.
     */
    private CartChangePresenter cartChangePresenter() {
      return new CartChangePresenter(Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), new usecase2.GetLastCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new bonus.GetBonusSettingsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getOrderRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())));
    }

    /**
     * Sets base dialog members, then a presenter built around the shared UserMapper.
     */
    private ChooseCardFragment injectChooseCardFragment(ChooseCardFragment instance) {
      DialogFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      DialogFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      instance.presenter = chooseCardPresenter();
      return instance;
    }

    /**
     * As with CartPaymentFragment, the outer router is set through the base injector and again
     * through the dialog's own injector.
     */
    private CompensationDialog injectCompensationDialog(CompensationDialog instance) {
      DialogFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      DialogFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      CompensationDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      CompensationDialogInjector.injectPresenter(instance, compensationPresenter());
      return instance;
    }

    /**
     * The crash reporter is fetched twice, once for the base dialog's analytics member and again
     * for the dialog's own analytics field.
     */
    private DeliveryClosestSelfDialog injectDeliveryClosestSelfDialog(
        DeliveryClosestSelfDialog instance) {
      DialogFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      DialogFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      instance.presenter = deliveryClosestSelfPresenter();
      instance.analytics = Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter());
      return instance;
    }

    /**
     * Sets the base members and a presenter built from work-time and last-cart use cases.
     */
    private DeliveryTomorrowDialog injectDeliveryTomorrowDialog(DeliveryTomorrowDialog instance) {
      DialogFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      DialogFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      instance.presenter = deliveryTomorrowPresenter();
      return instance;
    }

    /**
     * The presenter has a no-argument constructor, so a new one is made on each injection. The app
     * cache is set directly into the dialog's cache field.
     */
    private PartialPaymentDialog injectPartialPaymentDialog(PartialPaymentDialog instance) {
      DialogFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      DialogFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      instance.cache = Preconditions.checkNotNullFromComponent(cacheModule.getAppCache());
      instance.presenter = new PartialPaymentPresenter();
      return instance;
    }

    /**
     * Sets the base members and a presenter whose SBP repository is rebuilt on each injection.
     */
    private SbpPaymentDialog injectSbpPaymentDialog(SbpPaymentDialog instance) {
      DialogFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      DialogFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      instance.presenter = sbpPaymentPresenter();
      return instance;
    }

    /**
     * The crash reporter goes into the fragment's utility field. appRouter receives the outer
     * router and router receives the component router, before the presenter is set.
     */
    private SelectAddressOnMapFragment injectSelectAddressOnMapFragment(
        SelectAddressOnMapFragment instance) {
      BaseFragmentInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore()));
      instance.utility = Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter());
      SelectAddressOnMapInjector.injectAppRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      SelectAddressOnMapInjector.injectRouter(instance, routerProvider.get());
      SelectAddressOnMapInjector.injectPresenter(instance, selectAddressOnMapPresenter());
      return instance;
    }

    /**
     * router receives the memoized component router, in addition to the outer router that the base
     * dialog injector sets.
     */
    private SelectCityDialog injectSelectCityDialog(SelectCityDialog instance) {
      DialogFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      DialogFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      instance.router = routerProvider.get();
      instance.presenter = selectCityPresenter();
      return instance;
    }

    /**
     * Only the base members and a presenter built from a new ScheduleOrder are set.
     */
    private SelectDateTimeNewDialog injectSelectDateTimeNewDialog(SelectDateTimeNewDialog instance) {
      DialogFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      DialogFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      instance.presenter = selectDateTimePresenter();
      return instance;
    }

    /**
     * Sets the base members and a presenter built from restaurant, address and list use cases.
     */
    private SelectDeliverySearchDialog injectSelectDeliverySearchDialog(
        SelectDeliverySearchDialog instance) {
      DialogFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      DialogFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      instance.presenter = selectDeliverySearchPresenter();
      return instance;
    }

    /**
     * Sets the base members and a presenter built from last-cart, add-items and stop-list use
     * cases.
     */
    private StopListDialog injectStopListDialog(StopListDialog instance) {
      DialogFragmentInjector.injectAnalyticsUtility(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      DialogFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      instance.presenter = stopListPresenter();
      return instance;
    }

    /**
     * Each inject overload forwards to its matching method and discards the returned reference.
     * Java picks the overload from the argument's static type, so callers must pass the concrete
     * screen type.
     */
    @Override
    public void inject(SelectCityDialog fragment) {
      injectSelectCityDialog(fragment);
    }

    @Override
    public void inject(SelectDeliverySearchDialog dialog) {
      injectSelectDeliverySearchDialog(dialog);
    }

    @Override
    public void inject(SelectAddressOnMapFragment mapFragment) {
      injectSelectAddressOnMapFragment(mapFragment);
    }

    @Override
    public void inject(StopListDialog stopListDialog) {
      injectStopListDialog(stopListDialog);
    }

    @Override
    public void inject(ChooseCardFragment chooseCardFragment) {
      injectChooseCardFragment(chooseCardFragment);
    }

    @Override
    public void inject(PartialPaymentDialog partialPaymentDialog) {
      injectPartialPaymentDialog(partialPaymentDialog);
    }

    @Override
    public void inject(BonusesAndPromocodesFragment bonusesAndPromocodesFragment) {
      injectBonusesAndPromocodesFragment(bonusesAndPromocodesFragment);
    }

    @Override
    public void inject(CartDetailsSelectAddressDialog fragment) {
      injectCartDetailsSelectAddressDialog(fragment);
    }

    @Override
    public void inject(DeliveryTomorrowDialog deliveryTomorrowDialog) {
      injectDeliveryTomorrowDialog(deliveryTomorrowDialog);
    }

    /**
     * Unlike the dialog overloads, this one wires the navigator holder as well as both routers.
     */
    @Override
    public void inject(RootFragment rootFragment) {
      injectRootFragment(rootFragment);
    }

    @Override
    public void inject(DeliveryClosestSelfDialog deliveryClosestSelfDialog) {
      injectDeliveryClosestSelfDialog(deliveryClosestSelfDialog);
    }

    @Override
    public void inject(CartChangeRedesignDialog dialog) {
      injectCartChangeRedesignDialog(dialog);
    }

    @Override
    public void inject(CompensationDialog compensationDialog) {
      injectCompensationDialog(compensationDialog);
    }

    @Override
    public void inject(SbpPaymentDialog sbpPaymentDialog) {
      injectSbpPaymentDialog(sbpPaymentDialog);
    }

    @Override
    public void inject(CartPaymentFragment cartPaymentFragment) {
      injectCartPaymentFragment(cartPaymentFragment);
    }

    @Override
    public void inject(SelectDateTimeNewDialog dateTimeNewDialog) {
      injectSelectDateTimeNewDialog(dateTimeNewDialog);
    }

    @Override
    public void inject(CartDetailsFragment cartDetailsFragment) {
      injectCartDetailsFragment(cartDetailsFragment);
    }

    @Override
    public void inject(AddressesConfirmationDialog addressesConfirmationDialog) {
      injectAddressesConfirmationDialog(addressesConfirmationDialog);
    }

    /**
     * Triggers the heaviest construction here: the full confirmation presenter graph is built on
     * each call.
     */
    @Override
    public void inject(CartConfirmationFragment cartConfirmationFragment) {
      injectCartConfirmationFragment(cartConfirmationFragment);
    }

    /**
     * Not memoized: each get() asks the component for the app cache again and applies the same
     * null check used elsewhere.
     */
    private static final class AppCacheProvider implements Provider<AppCache> {
      /**
       * The same AppComponent2 that the component stores, passed in from initialize.
       */
      private final AppComponent2 cacheModule;

      AppCacheProvider(AppComponent2 cacheModule) {
        this.cacheModule = cacheModule;
      }

      @Override
      public AppCache get() {
        // Throws NullPointerException if getAppCache() returns null, so a missing cache shows up
        // when the TipsMapper is first created.
        return Preconditions.checkNotNullFromComponent(cacheModule.getAppCache());
      }
    }
  }
}
