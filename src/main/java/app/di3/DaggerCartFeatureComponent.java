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
import account.CartBonusInteractor;
import account.CartPaymentStateInteractor;
import account.CartPromocodeInteractor;
import account.GetUserProfileUseCase;
import account.GetUserUseCase;
import app.usecase.UserAddressesUseCase;
import address.GetAddressByLocationUseCase;
import address.GetLocationForAddressUseCase;
import address.GetMapStartInfoUseCase;
import addressbook.GetAddressesUseCase;
import addressbook.GetSavedAddressesUseCase;
import addressconfirm.AddressesConfirmationInjector;
import address.view.SelectAddressOnMapInjector;
import addresssearch.SelectDeliverySearchInjector;
import modules.AppModule;
import modules.ProvideFragmentHolderFactory;
import modules.ProvideBaseFragmentFactory;
import modules.ProvideRouterFactory;
import base.BaseDialogInjector;
import ui.base.BaseFragment;
import base.BaseFragmentInjector;
import base.BaseRootFragmentInjector;
import bonus.BonusSettingsWithUserUseCase;
import bonus.GetBonusSettingsUseCase;
import bonusbalance.GetBonusBalanceUseCase;
import cart.AddCartItemsUseCase;
import cart.AddressConfirmationInteractor;
import cart.ApplyBonusesUseCase;
import cart.ApplyPromocodeUseCase;
import cart.CartCompensationInteractor;
import cart.CartPriceInteractor;
import cart.CartStockInteractor;
import cart.CartSummaryInteractor;
import cart.GetCurrentCartUseCase;
import cart.GetDeliverySlotsUseCase;
import cart.PaymentMethodsUseCase;
import cart.SaveCityUseCase;
import cart.SetDeliveryAddressUseCase;
import cart.StopListInteractor;
import cartdata.CartAddressInteractor;
import cartdata.CartAddressSearchInteractor;
import cartdata.CartDeliveryInteractor;
import cartdata.CartSlotInteractor;
import cartdata.GetCartStateUseCase;
import cartdata.GetCartWithDepartmentUseCase;
import cartdata.GetLastObtainedCartUseCase;
import cartdata.GetPromoEventsUseCase;
import cartdetails.CartDetailsInteractor;
import cartdetailsview.CartDetailsFragmentMembersInjector;
import payment.view.CartChangeRedesignDialogMembersInjector;
import payment.view.CartPaymentFragmentMembersInjector;
import app.checkout2.CheckoutInteractor;
import choosecard.ChooseCardInjector;
import closestself.DeliveryClosestSelfInjector;
import app.cart.CompensationDialogInjector;
import app.cart.confirmation.CartConfirmationMembersInjector;
import app.cart.confirmation.RootFragment;
import confirmation.RootFragmentNavigationInjector;
import credentials.CredentialInteractor;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import datetime.SelectDateTimeInjector;
import app.delivery.usecase.CitiesUseCase;
import app.delivery.usecase.CityNameUseCase;
import app.delivery.usecase.CurrentWorkTimeUseCase;
import app.delivery.usecase.DeliveryOptionsUseCase;
import deliverytomorrow.DeliveryTomorrowInjector;
import geo.AddressSearchInteractor;
import app.domain.GeoQueryUseCase;
import app.mapping.CityMapper;
import mapping.CityMapperFactory;
import app.mapping.EmptyMapper;
import mapping.EmptyMapperFactory;
import app.mapping.TipsMapper;
import mapping.TipsMapperFactory;
import mapping.UserMapper;
import mapping.UserMapperFactory;
import navigation.FragmentHolder;
import com.github.terrakok.cicerone.Router;
import partialpayment.PartialPaymentInjector;
import payment.SbpPaymentInteractor;
import profile.GetUserFromLocalUseCase;
import profile.ObserveUserUseCase;
import promo.PromoMapper;
import promoevent.BonusesAndPromocodesInjector;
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
import sbp.SbpPaymentInjector;
import selectaddress.CartDetailsSelectAddressInjector;
import selectcity.SelectCityInjector;
import stoplist.StopListInjector;

public final class DaggerCartFeatureComponent {
  /**
   * Entry point: set all three inputs, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once with NullPointerException, so a bad input fails where it is
   * set, not later in build(). Calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private AppModule appModule;

    private AppComponent2 cacheModule;

    private BaseActivityInjector cartDependencies;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder cartDependencies(BaseActivityInjector cartDependencies) {
      this.cartDependencies = Preconditions.checkNotNull(cartDependencies);
      return this;
    }

    public Builder cacheModule(AppComponent2 cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    /**
     * Builds the component only when all three inputs are set. A missing one throws
     * IllegalStateException naming that class, so no part-built component is ever returned.
     */
    public CartInjector build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(cacheModule, AppComponent2.class);
      Preconditions.checkBuilderRequirement(cartDependencies, BaseActivityInjector.class);
      // The builder hands its references straight over. Calling a setter after build() does not
      // change a component that was already built.
      return new CartFeatureComponentImpl(appModule, cacheModule, cartDependencies);
    }
  }

  /**
   * Only the mappers, router, fragment holder and base fragment in initialize() are held once per
   * component. Every other presenter, interactor and use case below is created new on each call,
   * so two injected screens never share one of those objects.
   */
  private static final class CartFeatureComponentImpl implements CartInjector {
    private final BaseActivityInjector cartDependencies;

    private final AppComponent2 cacheModule;

    private final CartFeatureComponentImpl component = this;

    private Provider<BaseFragment> baseFragmentProvider;

    private Provider<Router> routerProvider;

    private Provider<FragmentHolder> fragmentHolderProvider;

    private Provider<UserMapper> userMapperProvider;

    private Provider<AppCache> appCacheProvider;

    private Provider<TipsMapper> tipsMapperProvider;

    private Provider<EmptyMapper> emptyMapperProvider;

    private Provider<CityMapper> cityMapperProvider;

    /**
     * The fields are assigned before initialize() runs, but initialize() reads only its
     * parameters. The private factory methods read the fields, so they must not be called before
     * this constructor returns.
     */
    private CartFeatureComponentImpl(AppModule appModuleParam,
        AppComponent2 cacheModuleParam, BaseActivityInjector cartDependenciesParam) {
      this.cartDependencies = cartDependenciesParam;
      this.cacheModule = cacheModuleParam;
      initialize(appModuleParam, cacheModuleParam, cartDependenciesParam);
    }

    /**
     * Builds a new presenter and its whole dependency tree on every call. Any cacheModule getter
     * that returns null throws NullPointerException through checkNotNullFromComponent, so
     * injecting the screen fails loudly and the presenter never sees a null. The argument order
     * must match the presenter's constructor exactly. getPreferences() is passed in two positions,
     * and both read the same getter.
     */
    private CartConfirmationPresenter cartConfirmationPresenter() {
      return new CartConfirmationPresenter(userMapperProvider.get(), Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()), Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore()), Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), observeUserUseCase(), getDeliverySlotsUseCase(), Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), getCartWithDepartmentUseCase(), cartPriceInteractor(), getUserProfileUseCase(), cartSlotInteractor(), deliveryOptionsUseCase(), addressConfirmationInteractor(), addCartItemsUseCase(), cartSummaryInteractor(), paymentMethodsUseCase(), cartCompensationInteractor(), restaurantByIdUseCase(), cityNameUseCase(), cartAddressSearchInteractor(), getCartStateUseCase());
    }

    /**
     * userMapperProvider and tipsMapperProvider give the per-component instances, so this
     * interactor shares those mappers with every other screen from the same component. Its use
     * cases and interactors are new objects.
     */
    private CartDetailsStore cartDetailsInteractor() {
      return new CartDetailsStore(Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()), Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), checkoutInteractor(), new CartSubject(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new UserStateSubject(Preconditions.checkNotNullFromComponent(cacheModule.getConfig())), new CheckDeliveryTimeSubject(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), tipsMapperProvider.get(), userMapperProvider.get(), new IsTypeAvailable(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new CheckoutStepResolver(Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore())));
    }

    private CartDetailsPresenter cartDetailsPresenter() {
      return new CartDetailsPresenter(Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()), cartDetailsInteractor(), restaurantByIdUseCase(), new DateProvider(Preconditions.checkNotNullFromComponent(cacheModule.getOrderRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())));
    }

    private CartDetailsSelectAddressPresenter cartDetailsSelectAddressPresenter() {
      return new CartDetailsSelectAddressPresenter(getUserFromLocalUseCase(), getSavedAddressesUseCase(), getCartWithDepartmentUseCase(), getBonusBalanceUseCase(), getAddressByLocationUseCase(), setDeliveryAddressUseCase(), cartAddressInteractor());
    }

    /**
     * Wraps the credential store from cacheModule in a new interactor on each call.
     */
    private CredentialInteractor credentialInteractor() {
      return new CredentialInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore()));
    }

    private CartPaymentPresenter cartPaymentPresenter() {
      return new CartPaymentPresenter(Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), tipsMapperProvider.get(), getCurrentCartUseCase(), cartPaymentStateInteractor(), paymentMethodsUseCase(), Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
    }

    /**
     * Preferences come first and then the IO scheduler; this interactor is not given a main
     * scheduler.
     */
    private CartDeliveryInteractor cartDeliveryInteractor() {
      return new CartDeliveryInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    private ChooseCardPresenter chooseCardPresenter() {
      return new ChooseCardPresenter(userMapperProvider.get(), getCurrentCartUseCase());
    }

    private GetCartStateUseCase getCartStateUseCase() {
      return new GetCartStateUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    private CompensationPresenter compensationPresenter() {
      return new CompensationPresenter(cartPaymentStateInteractor(), getCurrentCartUseCase(), cartCompensationInteractor());
    }

    private CartPriceInteractor cartPriceInteractor() {
      return new CartPriceInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private GetLastObtainedCartUseCase getLastObtainedCartUseCase() {
      return new GetLastObtainedCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    private CartPromocodeInteractor cartPromocodeInteractor() {
      return new CartPromocodeInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private CartSlotInteractor cartSlotInteractor() {
      return new CartSlotInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    private DeliveryClosestSelfPresenter deliveryClosestSelfPresenter() {
      return new DeliveryClosestSelfPresenter(Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), restaurantsByCityUseCase(), setDeliveryAddressUseCase(), getCurrentCartUseCase());
    }

    private CartStockInteractor cartStockInteractor() {
      return new CartStockInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private DeliveryTomorrowPresenter deliveryTomorrowPresenter() {
      return new DeliveryTomorrowPresenter(currentWorkTimeUseCase(), getCurrentCartUseCase());
    }

    private ApplyPromocodeUseCase applyPromocodeUseCase() {
      return new ApplyPromocodeUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private GetPromoEventsUseCase getPromoEventsUseCase() {
      return new GetPromoEventsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    private AddCartItemsUseCase addCartItemsUseCase() {
      return new AddCartItemsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private GeoQueryUseCase geoQueryUseCase() {
      return new GeoQueryUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getNetworkApi()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private SbpPaymentPresenter sbpPaymentPresenter() {
      return new SbpPaymentPresenter(Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), sbpPaymentInteractor());
    }

    /**
     * This interactor is the only kind here that combines preferences with the cart repository. A
     * null from either getter throws NullPointerException before it is constructed.
     */
    private CartAddressInteractor cartAddressInteractor() {
      return new CartAddressInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    private SelectAddressOnMapPresenter selectAddressOnMapPresenter() {
      return new SelectAddressOnMapPresenter(Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()), getMapStartInfoUseCase(), geoQueryUseCase(), setDeliveryAddressUseCase(), getLocationForAddressUseCase(), Preconditions.checkNotNullFromComponent(cacheModule.getNetworkApi()));
    }

    /**
     * Reads both the bonus and profile repositories. Each call creates a new use case, so it holds
     * no state shared with other presenters.
     */
    private BonusSettingsWithUserUseCase bonusSettingsWithUserUseCase() {
      return new BonusSettingsWithUserUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getOrderRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private SelectCityPresenter selectCityPresenter() {
      return new SelectCityPresenter(citiesUseCase(), cityMapperProvider.get(), saveCityUseCase());
    }

    private PaymentMethodsUseCase paymentMethodsUseCase() {
      return new PaymentMethodsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private SaveCityUseCase saveCityUseCase() {
      return new SaveCityUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * Each nested use case here is a separate new instance, not the one a presenter built next to
     * it receives. For example, cartConfirmationPresenter() ends up with two different
     * GetDeliverySlotsUseCase objects: one passed directly and one inside CheckoutInteractor, when
     * reached through cartDetailsInteractor().
     */
    private CheckoutInteractor checkoutInteractor() {
      return new CheckoutInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getOrderRepository()), new ScheduleOrder(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new CheckoutCart(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new AddCartItems(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new ClearCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new ClearUserDataUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new usecase3.ObtainCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new GetAvailableDeliveryTypesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), new DeliveryOptionsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())));
    }

    private SelectDateTimePresenter selectDateTimePresenter() {
      return new SelectDateTimePresenter(getDeliverySlotsUseCase());
    }

    private CartAddressSearchInteractor cartAddressSearchInteractor() {
      return new CartAddressSearchInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private SelectDeliverySearchPresenter selectDeliverySearchPresenter() {
      return new SelectDeliverySearchPresenter(restaurantsByCityUseCase(), userAddressesUseCase(), addressSearchInteractor(), emptyMapperProvider.get());
    }

    private CitiesUseCase citiesUseCase() {
      return new CitiesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private SetDeliveryAddressUseCase setDeliveryAddressUseCase() {
      return new SetDeliveryAddressUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getConfig()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private CityNameUseCase cityNameUseCase() {
      return new CityNameUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private GetDeliverySlotsUseCase getDeliverySlotsUseCase() {
      return new GetDeliverySlotsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private GetAddressByLocationUseCase getAddressByLocationUseCase() {
      return new GetAddressByLocationUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getNetworkApi()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private StopListPresenter stopListPresenter() {
      return new StopListPresenter(new GetLastCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new AddCartItems(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new StopListInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())));
    }

    private DeliveryOptionsUseCase deliveryOptionsUseCase() {
      return new DeliveryOptionsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private AddressConfirmationInteractor addressConfirmationInteractor() {
      return new AddressConfirmationInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private RestaurantByIdUseCase restaurantByIdUseCase() {
      return new RestaurantByIdUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    private CartSummaryInteractor cartSummaryInteractor() {
      return new CartSummaryInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private GetAddressesUseCase getAddressesUseCase() {
      return new GetAddressesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    private ObserveUserUseCase observeUserUseCase() {
      return new ObserveUserUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getProfileRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    private GetSavedAddressesUseCase getSavedAddressesUseCase() {
      return new GetSavedAddressesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    private GetUserUseCase getUserUseCase() {
      return new GetUserUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getProfileRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private GetCartWithDepartmentUseCase getCartWithDepartmentUseCase() {
      return new GetCartWithDepartmentUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    private GetCurrentCartUseCase getCurrentCartUseCase() {
      return new GetCurrentCartUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private GetBonusBalanceUseCase getBonusBalanceUseCase() {
      return new GetBonusBalanceUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getBonusRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    private GetBonusSettingsUseCase getBonusSettingsUseCase() {
      return new GetBonusSettingsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getBonusRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private GetLocationForAddressUseCase getLocationForAddressUseCase() {
      return new GetLocationForAddressUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getNetworkApi()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * This use case needs six cacheModule values. Any one that returns null throws
     * NullPointerException, so the map screen cannot be injected without all of them.
     */
    private GetMapStartInfoUseCase getMapStartInfoUseCase() {
      return new GetMapStartInfoUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getNetworkApi()), Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getProfileRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private RestaurantsByCityUseCase restaurantsByCityUseCase() {
      return new RestaurantsByCityUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private SbpPaymentInteractor sbpPaymentInteractor() {
      return new SbpPaymentInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPaymentRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private AddressSearchInteractor addressSearchInteractor() {
      return new AddressSearchInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getNetworkApi()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private CurrentWorkTimeUseCase currentWorkTimeUseCase() {
      // The arguments are in scheduler-first order, unlike most use cases here. They must follow
      // this constructor's parameter order, not the usual one.
      return new CurrentWorkTimeUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getCartRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getBonusRepository()));
    }

    private UserAddressesUseCase userAddressesUseCase() {
      return new UserAddressesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getProfileRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private GetUserFromLocalUseCase getUserFromLocalUseCase() {
      return new GetUserFromLocalUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getProfileRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()));
    }

    private CartPaymentStateInteractor cartPaymentStateInteractor() {
      return new CartPaymentStateInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getProfileRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private GetUserProfileUseCase getUserProfileUseCase() {
      return new GetUserProfileUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getProfileRepository()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private void initialize(final AppModule appModuleParam,
        final AppComponent2 cacheModuleParam, final BaseActivityInjector cartDependenciesParam) {
      // Each DoubleCheck wrapper builds its value on the first get() and returns that same object
      // for the rest of this component's life. Two components built from one builder do not share
      // these objects.
      this.baseFragmentProvider = DoubleCheck.provider(ProvideBaseFragmentFactory.create(appModuleParam));
      this.routerProvider = DoubleCheck.provider(ProvideRouterFactory.create(appModuleParam));
      this.fragmentHolderProvider = DoubleCheck.provider(ProvideFragmentHolderFactory.create(appModuleParam));
      this.userMapperProvider = DoubleCheck.provider(UserMapperFactory.create());
      // The app cache provider itself is not scoped; only the mapper built on it is.
      this.appCacheProvider = new AppCacheProvider(cacheModuleParam);
      // The factory takes the provider object as it is at this moment, so appCacheProvider must be
      // assigned above this line. If the lines were swapped, the factory would hold null and fail
      // on its first get().
      this.tipsMapperProvider = DoubleCheck.provider(TipsMapperFactory.create(appCacheProvider));
      this.emptyMapperProvider = DoubleCheck.provider(EmptyMapperFactory.create());
      this.cityMapperProvider = DoubleCheck.provider(CityMapperFactory.create());
    }

    /**
     * Dialogs take only the crash reporter and router from the base injector. The app cache and
     * credential store that fragments get are not set here.
     */
    private AddressesConfirmationDialog injectAddressesConfirmationDialog(
        AddressesConfirmationDialog instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      AddressesConfirmationInjector.injectPresenter(instance, addressesConfirmationPresenter());
      return instance;
    }

    /**
     * Fragment injection sets the four base members first, then the screen's own members. The
     * presenter is created last, so any cacheModule failure shows up before a presenter is built.
     */
    private BonusesAndPromocodesFragment injectBonusesAndPromocodesFragment(
        BonusesAndPromocodesFragment instance) {
      BaseFragmentInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore()));
      BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      BaseFragmentInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BonusesAndPromocodesInjector.injectPresenter(instance, bonusesAndPromocodesPresenter());
      return instance;
    }

    private CartBonusInteractor cartBonusInteractor() {
      return new CartBonusInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private CartChangeRedesignDialog injectCartChangeRedesignDialog(
        CartChangeRedesignDialog instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      CartChangeRedesignDialogMembersInjector.injectPresenter(instance, cartChangePresenter());
      return instance;
    }

    private ApplyBonusesUseCase applyBonusesUseCase() {
      return new ApplyBonusesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    /**
     * The root fragment receives two routers. The base one comes from cartDependencies on every
     * injection. The navigation one comes from routerProvider, which is scoped to this component,
     * so every screen here that asks for the secondary router gets the same object.
     */
    private RootFragment injectRootFragment(RootFragment instance) {
      BaseRootFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      BaseRootFragmentInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      RootFragmentNavigationInjector.injectRouter(instance, routerProvider.get());
      RootFragmentNavigationInjector.injectFragmentHolder(instance, fragmentHolderProvider.get());
      return instance;
    }

    private AddressesConfirmationPresenter addressesConfirmationPresenter() {
      return new AddressesConfirmationPresenter(Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), getCurrentCartUseCase(), addressConfirmationInteractor());
    }

    private CartConfirmationFragment injectCartConfirmationFragment(
        CartConfirmationFragment instance) {
      BaseFragmentInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore()));
      BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      BaseFragmentInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      CartConfirmationMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      // injectRouter and injectSecondaryRouter get different sources: cartDependencies' router,
      // and the AppModule router that is held once in this component. Swapping them changes which
      // navigation stack the screen drives.
      CartConfirmationMembersInjector.injectSecondaryRouter(instance, routerProvider.get());
      CartConfirmationMembersInjector.injectPresenter(instance, cartConfirmationPresenter());
      return instance;
    }

    private CartCompensationInteractor cartCompensationInteractor() {
      // The schedulers come before the preferences here. The order follows this constructor, so it
      // must not be reordered to match its neighbours.
      return new CartCompensationInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()));
    }

    private CartDetailsFragment injectCartDetailsFragment(CartDetailsFragment instance) {
      BaseFragmentInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore()));
      BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      BaseFragmentInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      CartDetailsFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      CartDetailsFragmentMembersInjector.injectSecondaryRouter(instance, routerProvider.get());
      CartDetailsFragmentMembersInjector.injectPresenter(instance, cartDetailsPresenter());
      return instance;
    }

    private StopListInteractor stopListInteractor() {
      return new StopListInteractor(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler()));
    }

    private CartDetailsSelectAddressDialog injectCartDetailsSelectAddressDialog(
        CartDetailsSelectAddressDialog instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      CartDetailsSelectAddressInjector.injectPresenter(instance, cartDetailsSelectAddressPresenter());
      return instance;
    }

    private BonusesAndPromocodesPresenter bonusesAndPromocodesPresenter() {
      return new BonusesAndPromocodesPresenter(new DepartmentItem(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), bonusSettingsWithUserUseCase(), new ModifierValue(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new PartialPayByBonusesUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new DeletePromoEventsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new ActivatePromoEventsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new AddPromoCodeUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler()), Preconditions.checkNotNullFromComponent(cacheModule.getMainScheduler())), new EnableCartPromoEventsUseCase(Preconditions.checkNotNullFromComponent(cacheModule.getPreferences()), Preconditions.checkNotNullFromComponent(cacheModule.getIoScheduler())), new PromoMapper());
    }

    private CartPaymentFragment injectCartPaymentFragment(CartPaymentFragment instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      // The base dialog and this fragment's own injector are both given the cartDependencies
      // router, which is fetched twice. Each fetch is checked for null separately.
      CartPaymentFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      CartPaymentFragmentMembersInjector.injectSecondaryRouter(instance, routerProvider.get());
      CartPaymentFragmentMembersInjector.injectPresenter(instance, cartPaymentPresenter());
      return instance;
    }

    private CartChangePresenter cartChangePresenter() {
      return new CartChangePresenter(Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()), getCurrentCartUseCase(), getBonusSettingsUseCase());
    }

    private ChooseCardFragment injectChooseCardFragment(ChooseCardFragment instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      ChooseCardInjector.injectPresenter(instance, chooseCardPresenter());
      return instance;
    }

    private CompensationDialog injectCompensationDialog(CompensationDialog instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      CompensationDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      CompensationDialogInjector.injectPresenter(instance, compensationPresenter());
      return instance;
    }

    private DeliveryClosestSelfDialog injectDeliveryClosestSelfDialog(
        DeliveryClosestSelfDialog instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      DeliveryClosestSelfInjector.injectPresenter(instance, deliveryClosestSelfPresenter());
      return instance;
    }

    private DeliveryTomorrowDialog injectDeliveryTomorrowDialog(DeliveryTomorrowDialog instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      DeliveryTomorrowInjector.injectPresenter(instance, deliveryTomorrowPresenter());
      return instance;
    }

    /**
     * Besides the base dialog members, this dialog receives the AppCache directly from
     * cacheModule. A null there throws before the presenter is set.
     */
    private PartialPaymentDialog injectPartialPaymentDialog(PartialPaymentDialog instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      PartialPaymentInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()));
      // The presenter has no constructor dependencies, so a fresh one is created for every dialog
      // injected.
      PartialPaymentInjector.injectPresenter(instance, new PartialPaymentPresenter());
      return instance;
    }

    private SbpPaymentDialog injectSbpPaymentDialog(SbpPaymentDialog instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      SbpPaymentInjector.injectPresenter(instance, sbpPaymentPresenter());
      return instance;
    }

    private SelectAddressOnMapFragment injectSelectAddressOnMapFragment(
        SelectAddressOnMapFragment instance) {
      BaseFragmentInjector.injectAppCache(instance, Preconditions.checkNotNullFromComponent(cacheModule.getAppCache()));
      BaseFragmentInjector.injectCredentialStore(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCredentialStore()));
      BaseFragmentInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      BaseFragmentInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      SelectAddressOnMapInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      SelectAddressOnMapInjector.injectSecondaryRouter(instance, routerProvider.get());
      SelectAddressOnMapInjector.injectPresenter(instance, selectAddressOnMapPresenter());
      return instance;
    }

    private SelectCityDialog injectSelectCityDialog(SelectCityDialog instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      // This dialog's own router is the component-scoped AppModule router, separate from the
      // cartDependencies router set on the base dialog.
      SelectCityInjector.injectRouter(instance, routerProvider.get());
      SelectCityInjector.injectPresenter(instance, selectCityPresenter());
      return instance;
    }

    private SelectDateTimeNewDialog injectSelectDateTimeNewDialog(SelectDateTimeNewDialog instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      SelectDateTimeInjector.injectPresenter(instance, selectDateTimePresenter());
      return instance;
    }

    private SelectDeliverySearchDialog injectSelectDeliverySearchDialog(
        SelectDeliverySearchDialog instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      SelectDeliverySearchInjector.injectPresenter(instance, selectDeliverySearchPresenter());
      return instance;
    }

    private StopListDialog injectStopListDialog(StopListDialog instance) {
      BaseDialogInjector.injectCrashReporter(instance, Preconditions.checkNotNullFromComponent(cacheModule.getCrashReporter()));
      BaseDialogInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(cartDependencies.getRouter()));
      StopListInjector.injectPresenter(instance, stopListPresenter());
      return instance;
    }

    /**
     * Every inject overload delegates to a private method that fills the members in place. The
     * return value is dropped because the caller already holds the instance.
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

    @Override
    public void inject(CartConfirmationFragment cartConfirmationFragment) {
      injectCartConfirmationFragment(cartConfirmationFragment);
    }

    /**
     * Gives the AppCache as a Provider so TipsMapperFactory can take it, fetching it afresh from
     * cacheModule on each get(). A null from getAppCache() throws NullPointerException here, not
     * at build time.
     */
    private static final class AppCacheProvider implements Provider<AppCache> {
      private final AppComponent2 cacheModule;

      AppCacheProvider(AppComponent2 cacheModule) {
        this.cacheModule = cacheModule;
      }

      @Override
      public AppCache get() {
        return Preconditions.checkNotNullFromComponent(cacheModule.getAppCache());
      }
    }
  }
}
