/*
 * Wires the app's screens to their dependencies. AppComponent.newBuilder() collects an AppModule,
 * an AppComponent2 and a BaseActivityInjector, and build() returns an AppComponentImpl seen only
 * as a ScreensInjector. Each inject overload fills one fragment or dialog: first the fields of its
 * base class, then its routers, navigation holder and a presenter or view model factory.
 * Presenters and use cases are built anew on every injection from repositories and schedulers read
 * from AppComponent2. Only the navigation host fragment, the router and the navigation holder are
 * cached, once per component, through DoubleCheck. The activity router is reached through that
 * cached host fragment's activity, so injections that use it need the fragment attached.
 */
package app.di3;

import app.domain.usecase.GetDepartmentsUseCase;
import app.mapping.CartMapper;
import app.mapping.ProductMapper;
import cartquery.GetCartWithDepartmentUseCase;
import cartquery.GetLastObtainedCartUseCase;
import usecase2.AddCartItemUseCase;
import usecase2.DeleteCartUseCase;
import usecase2.GetItemsByList;
import usecase2.UpdateCartItem;
import java.util.Map;

import app.domain.DetailUseCase;
import app.mapping.AdditionalItemMapper;
import app.mapping.EntityMapper;
import app.mapping.TipsMapper;
import app.order.view.OrderFragmentMembersInjector;
import app.order2.CheckOrdersByLocationUseCase;
import app.order2.GetCurrentOrderUseCase;
import app.order2.GetOrderByParamsUseCase;
import app.order2.GetOrdersPagedUseCase;
import app.order2.OrderActionUseCase;
import app.order2.OrdersStream;
import app.order2.UpdateOrderUseCase;
import app.usecase.UserAddressesUseCase;
import app.usecase.UserBrivoNoUseCase;
import history.ui.HistoryFlowFragment;
import mappers.RatingMapper;
import obbelia.ObbeLiaFragment;
import ru.obterel.android.view.base.BaseActivity;
import ui.base.BaseBottomSheet;
import ui.base.BaseFragment;
import ui.base.BaseFragment2;
import feature.catalog.search.SearchDishDialog;
import ui.repeatorder.RepeatOrderDialogFragment;
import brivono.UserBrivoNoFragmentInjector;
import payment.view.CartPaymentFragmentMembersInjector;
import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentPresenter;
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment;
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoPresenter;
import usecase.GetSettingsUseCase;
import usecase.GetStringUseCase;
import usecase2.SearchProducts;

import androidx.lifecycle.ViewModel;
import usecase.GetCitiesUseCase;
import com.google.common.collect.ImmutableMap;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import modules.AppModule;
import modules.ProvideFragmentHolderFactory;
import modules.ProvideBaseFragmentFactory;
import modules.ProvideRouterFactory;
import app.order3.FinishedOrderFragmentInjector;
import maintabs.MainTabsFragmentInjector;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import app.order2.GetTipsReceiptUseCase;
import app.order2.RateOrderUseCase;
import bonus.IsBonusEnabledUseCase;
import app.data.repository.UserRepository;
import app.data.repository.UserRepository2;
import app.data.repository.CheckoutRepository;
import app.commerce.AnalyticsUtility;
import feature.catalog.search.SearchDishViewModel;
import ru.obterel.android.MainTabsFragment;
import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.feature.address.screen.city.SelectCityDialog;
import ru.obterel.android.feature.address.screen.city.SelectCityPresenter;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment;
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapPresenter;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog;
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchPresenter;
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment;
import ru.obterel.android.feature.bonus.details.BonusDetailsPresenter;
import ru.obterel.android.feature.bonus.details.dialog.BonusProgramInfoDialog;
import ru.obterel.android.feature.bonus.details.dialog.BonusProgramInfoPresenter;
import ru.obterel.android.feature.bonus.program.BonusProgramFragment;
import ru.obterel.android.feature.bonus.program.BonusProgramPresenter;
import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment;
import ru.obterel.android.feature.bonus.registration.RegistrationBonusPresenter;
import ru.obterel.android.feature.burger.address.SavedAddressesPresenter;
import ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment;
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog;
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesPresenter;
import ru.obterel.android.feature.burger.cards.SavedCardsFragment;
import ru.obterel.android.feature.burger.cards.SavedCardsPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment;
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardPresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentPresenter;
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment;
import ru.obterel.android.feature.cart.delivery.CartDeliveryPresenter;
import ru.obterel.android.feature.cart.delivery.dialog.PromoConfirmationDialog;
import ru.obterel.android.feature.cart.delivery.dialog.PromoConfirmationPresenter;
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog;
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartDeliveryAdditionalPresenter;
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment;
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventDialog;
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventFactory;
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventMembersInjector;
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventViewModel;
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog;
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressPresenter;
import ru.obterel.android.feature.catalog.screens.home.HomeFragment;
import ru.obterel.android.feature.catalog.screens.home.HomePresenter;
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog;
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogPresenter;
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog;
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter;
import ru.obterel.android.feature.catalog.screens.item.dialog.SelectorOfComboMenuItemsFragment;
import ru.obterel.android.feature.catalog.screens.item.dialog.SelectorOfComboMenuItemsPresenter;
import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialog;
import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialogPresenter;
import ru.obterel.android.feature.common.agreement.AgreementFragment;
import ru.obterel.android.feature.common.agreement.AgreementPresenter;
import ru.obterel.android.feature.courier.CourierPositionFragment;
import ru.obterel.android.feature.courier.CourierPositionPresenter;
import ru.obterel.android.feature.order.current.OrderFragmentRemake;
import ru.obterel.android.feature.order.current.OrderPresenter;
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog;
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialogPresenter;
import ru.obterel.android.feature.order.finished.FinishedOrderFragment;
import ru.obterel.android.feature.order.finished.FinishedOrderPresenter;
import ru.obterel.android.feature.order.history.OrdersHistoryFragment;
import ru.obterel.android.feature.order.history.OrdersHistoryPresenter;
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment;
import ru.obterel.android.feature.order.rating.RatingOrderRedesignPresenter;
import ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsDialog;
import ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsPresenter;
import ru.obterel.android.feature.order.tips.TipsFragment;
import ru.obterel.android.feature.order.tips.TipsPresenter;
import ru.obterel.android.feature.order.tips.TipsReceiptFragment;
import ru.obterel.android.feature.order.tips.TipsReceiptPresenter;
import ru.obterel.android.feature.profile.EditProfileFlowFragment;
import ru.obterel.android.feature.profile.EditProfilePresenter;
import ru.obterel.android.presenter.BurgerMenuPresenter;
import ru.obterel.android.presenter.StopListPresenter;
import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter;
import ru.obterel.android.view.dialog.StopListDialog;
import usecase.GetRestaurantsUseCase;
import viewmodel.ViewModelFactory;
import app.auth.ui.ClearFocusFragment;
import domain.usecase.CheckCardsUseCase;
import domain.usecase.GetUserFromLocalUseCase;
import domain.usecase.GetUserFromRemoteUseCase;
import mapping.ProfileMapper;
import referral.ui.ReferralSystemFragment;
import usecase.GetInfoPageUseCase;
import usecase.GetSettingsUseCase;
import usecase.IsRestaurantSavedUseCase;
import usecase.LogoutUserUseCase;
import usecase.RemoveUserProfileUseCase;
import usecase.UpdateProfileUseCase;

/**
 * Has no fields of its own; it only holds the Builder, the implementation class and the static
 * newBuilder() entry point.
 */
public final class AppComponent {

    /**
     * Collects the three inputs through chained setters, in any order. Each setter rejects null at
     * once, and build() rejects any input never set, so a half-filled builder fails when built
     * rather than later inside an injection.
     */
    public static final class Builder {

        private AppModule appModule;

        private AppComponent2 coreComponent;

        /**
         * Named dataComponent but typed BaseActivityInjector; after build() it becomes
         * activityInjector, whose getRouter() serves the screens that do not use activityRouter().
         */
        private BaseActivityInjector dataComponent;

        /**
         * A null argument makes Preconditions.checkNotNull throw a NullPointerException here.
         * Calling the setter twice keeps the last value.
         */
        public Builder activityHost(BaseActivityInjector dataComponent) {
            this.dataComponent = Preconditions.checkNotNull(dataComponent);
            return this;
        }

        /**
         * Every repository, scheduler, cache and reporter used by the factory methods is read from
         * this core component, so it must be set before build().
         */
        public Builder activityCoordinator(AppComponent2 coreComponent) {
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        /**
         * Checks all three inputs, then hands them to AppComponentImpl, whose constructor creates
         * the cached providers at once. Each call makes a separate component with its own router
         * and navigation holder, so screens injected by different components do not share
         * navigation.
         */
        public ScreensInjector build() {
            // The checks run in the order module, core component, activity injector, and the first
            // missing input stops the build.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(coreComponent, AppComponent2.class);
            Preconditions.checkBuilderRequirement(dataComponent, BaseActivityInjector.class);
            return new AppComponentImpl(appModule, coreComponent, dataComponent);
        }

        /**
         * The module supplies the factories for the navigation host fragment, the router and the
         * navigation holder, which initialize() wraps in DoubleCheck.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Private so that instances come only from AppComponent.newBuilder().
         */
        private Builder() {}
    }

    /**
     * Implements the ScreensInjector overloads listed below. Fields hold the few providers made
     * once in initialize(). Private factory methods build a new presenter, mapper and use case
     * graph on each call, so no presenter is shared between two screens.
     */
    private static final class AppComponentImpl implements ScreensInjector {

        /**
         * Cached by DoubleCheck, so every activityRouter() call starts from the same fragment. The
         * fragment's activity must be a BaseActivity for the cast in activityRouter() to succeed.
         */
        private Provider<ui.base.BaseFragment> navigationHostProvider;

        /**
         * One Router per component through DoubleCheck. Every screen that receives
         * routerProvider.get() holds the same instance, so navigation commands from different
         * screens go to one router.
         */
        private Provider<Router> routerProvider;

        /**
         * Also cached by DoubleCheck, so every screen given a holder receives the same
         * NavigatorHolder as the others injected by this component.
         */
        private Provider<NavigatorHolder> navigationHolderProvider;

        /**
         * Returns the core component's crash reporter, typed as AnalyticsUtility, on each get().
         * Its only reader is the SearchDishViewModel lambda.
         */
        private Provider<AnalyticsUtility> analyticsProvider;

        /**
         * Backed by coreComponent.getPreferences(). The SearchDishViewModel lambda and
         * PromoEventFactory both read the cart repository through it.
         */
        private Provider<CheckoutRepository> cartRepositoryProvider;

        /**
         * Typed UserRepository but backed by coreComponent.getCatalogRepository(); it feeds
         * SearchDishViewModel.
         */
        private Provider<UserRepository> catalogRepositoryProvider;

        /**
         * Backed by coreComponent.getConfig(), passed as the last argument of each
         * SearchDishViewModel.
         */
        private Provider<UserRepository2> userRepositoryProvider;

        /**
         * Not wrapped in DoubleCheck, so each get() yields a new SearchDishViewModel.
         * Retention across configuration changes is left to the ViewModel factory's caller.
         */
        private Provider<SearchDishViewModel> productDetailsViewModelProvider;

        private Provider<AppCache> appCacheProvider;

        /**
         * Made once in initialize(). Each PromoEventDialog injection calls get() on it to obtain a
         * view model factory.
         */
        private Provider<PromoEventViewModel.Factory> promoEventPresenterFactoryProvider;

        private final AppComponentImpl component = this;

        /**
         * The app router source for EditProfileFlowFragment, SavedCardsFragment,
         * ReferralSystemFragment and ClearFocusFragment. Other screens that take an app router use
         * activityRouter(), which goes through the navigation host fragment instead.
         */
        private final BaseActivityInjector activityInjector;

        /**
         * Read on every factory call and never cached here. Each repository read passes through
         * checkNotNullFromComponent, which throws a NullPointerException when the core component
         * yields null.
         */
        private final AppComponent2 coreComponent;

        private usecase2.ObtainCartUseCase getCartCountUseCase() {
            return new usecase2.ObtainCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Fills the bottom-sheet fields first, then a new ChooseCardPresenter. The base step calls
         * activityRouter(), so the host fragment must be attached when this runs.
         */
        private ChooseCardFragment injectChooseCardFragment(ChooseCardFragment fragment) {
            injectBaseBottomSheet(fragment);
            fragment.presenter = chooseCardPresenter();
            return fragment;
        }

        /**
         * Takes the crash reporter, four use cases over the profile, cart, preferences, config and
         * catalog repositories, and the profile repository itself. Arguments are positional, so a
         * constructor change must be matched here in the same order.
         */
        private SelectAddressOnMapPresenter selectAddressOnMapPresenter() {
            return new SelectAddressOnMapPresenter(Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter()),
                    selectDeliveryAddressUseCase(), getAddressByLocationUseCase(), setDeliveryAddressUseCase(),
                    saveAddressUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.getProfileRepository()));
        }

        /**
         * Takes the cities, their mapper and the use case that saves the chosen city into the cart,
         * so choosing a city changes the cart through this presenter.
         */
        private SelectCityPresenter selectCityPresenter() {
            // CityMapper is new for each presenter. The use case from resetCartUseCase() is a
            // usecase2.GetItemById over the preferences repository.
            return new SelectCityPresenter(getCitiesUseCase(), new app.mapping.CityMapper(), resetCartUseCase());
        }

        /**
         * Builds a GetDepartmentUseCase over the catalog repository. TagsDialogPresenter and
         * CartItemPresenter each receive their own instance.
         */
        private app.domain.usecase.GetDepartmentUseCase getProductTagsUseCase() {
            return new app.domain.usecase.GetDepartmentUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCatalogRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * BaseFragment2 fields first, then the shared router and a presenter built from
         * DetailUseCase, GetCurrentOrderUseCase and GetCitiesUseCase.
         */
        private CourierPositionFragment injectCourierPositionFragment(CourierPositionFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.router = routerProvider.get();
            fragment.presenter = courierPositionPresenter();
            return fragment;
        }

        /**
         * Builds usecase2.GetItemById over the preferences repository. SelectCityPresenter is its
         * only caller.
         */
        private usecase2.GetItemById resetCartUseCase() {
            return new usecase2.GetItemById(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * A GetDepartmentDetailsUseCase over the catalog repository. It is passed right after
         * getProductTagsUseCase() in both the tags presenter and the cart item presenter.
         */
        private app.domain.usecase.GetDepartmentDetailsUseCase getProductUseCase() {
            return new app.domain.usecase.GetDepartmentDetailsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCatalogRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * The presenter receives UpdateUserAddressUseCase and DeleteAddressByIdUseCase, both over
         * coreComponent.getConfig().
         */
        private EditAddressesDialog injectEditAddressesDialog(EditAddressesDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.presenter = editAddressesPresenter();
            return dialog;
        }

        /**
         * Searches the city's restaurants, the saved addresses and the suggestions; the search state
         * lives in the presenter, so it is new with each injection.
         */
        private SelectDeliverySearchPresenter selectDeliverySearchPresenter() {
            // EmptyMapper is new per presenter. The three use cases read the cart repository, the
            // config and the profile repository, in that order.
            return new SelectDeliverySearchPresenter(getPickupPointsUseCase(), getUserAddressesUseCase(),
                    searchAddressUseCase(), new app.mapping.EmptyMapper());
        }

        /**
         * A GetSortedDepartmentsUseCase. SortCatalogPresenter takes it as its second argument,
         * after the IsSortOptionAppliedUseCase from setSortOptionUseCase().
         */
        private app.domain.usecase.GetSortedDepartmentsUseCase getSortOptionsUseCase() {
            return new app.domain.usecase.GetSortedDepartmentsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCatalogRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Calls no base-class injector and sets the app router, utility, holder and router itself.
         * The app router comes from activityInjector, so this injection does not need the
         * navigation host fragment to be attached.
         */
        private EditProfileFlowFragment injectEditProfileFlowFragment(EditProfileFlowFragment fragment) {
            fragment.appRouter = activityInjector.getRouter();
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
            fragment.holder = navigationHolderProvider.get();
            fragment.router = routerProvider.get();
            fragment.presenter = editProfilePresenter();
            return fragment;
        }

        /**
         * CitiesUseCase over the cart repository, used only by SelectCityPresenter.
         */
        private app.delivery.usecase.CitiesUseCase getCitiesUseCase() {
            return new app.delivery.usecase.CitiesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCartRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Uses FinishedOrderFragmentInjector's static setters instead of field writes. Presenter,
         * app router and router are set after the BaseFragment2 fields.
         */
        private FinishedOrderFragment injectFinishedOrderFragment(FinishedOrderFragment fragment) {
            injectBaseFragment2(fragment);
            FinishedOrderFragmentInjector.injectPresenter(fragment, finishedOrderPresenter());
            FinishedOrderFragmentInjector.injectAppRouter(fragment, activityRouter());
            FinishedOrderFragmentInjector.injectRouter(fragment, routerProvider.get());
            return fragment;
        }

        /**
         * CheckOrdersByLocationUseCase needs both the profile and the bonus repository.
         * OrderPresenter is its only caller.
         */
        private CheckOrdersByLocationUseCase getOrderRouteUseCase() {
            return new CheckOrdersByLocationUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getProfileRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * usecase.GetRestaurantUseCase over the cart repository. HomePresenter is its only caller.
         */
        private usecase.GetRestaurantUseCase getCurrentCityUseCase() {
            return new usecase.GetRestaurantUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCartRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * IsSortOptionAppliedUseCase over the catalog repository, passed as the first argument of
         * SortCatalogPresenter.
         */
        private app.domain.usecase.IsSortOptionAppliedUseCase setSortOptionUseCase() {
            return new app.domain.usecase.IsSortOptionAppliedUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCatalogRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * DetailUseCase over the profile repository. OrderPresenter and CourierPositionPresenter
         * each build their own.
         */
        private DetailUseCase getOrderAddressUseCase() {
            return new DetailUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getProfileRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * HomePresenter is the largest graph built here, and each HomeFragment injection
         * constructs all of its use cases anew.
         */
        private HomeFragment injectHomeFragment(HomeFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.router = routerProvider.get();
            fragment.presenter = homePresenter();
            return fragment;
        }

        /**
         * UpdateOrderUseCase over the bonus repository, handed to TipsPresenter as its second
         * argument.
         */
        private UpdateOrderUseCase payTipsUseCase() {
            return new UpdateOrderUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * UserAddressesUseCase takes only the io scheduler, with no main scheduler. orderPresenter
         * builds the same type inline from the same arguments.
         */
        private app.usecase.UserAddressesUseCase getSavedAddressesUseCase() {
            return new app.usecase.UserAddressesUseCase(
                    Preconditions.checkNotNullFromComponent(coreComponent.getConfig()), coreComponent.getIoScheduler());
        }

        /**
         * BaseFragment fields first, then the app cache, the shared router and holder. The burger
         * menu presenter is a field of this fragment, not a separate screen.
         */
        private MainTabsFragment injectMainTabsFragment(MainTabsFragment fragment) {
            injectBaseFragment(fragment);
            fragment.appCache = Preconditions.checkNotNullFromComponent(coreComponent.getAppCache());
            fragment.router = routerProvider.get();
            fragment.navigationHolder = navigationHolderProvider.get();
            fragment.burgerMenuPresenter = burgerMenuPresenter();
            return fragment;
        }

        /**
         * GetCurrentOrderUseCase over the bonus repository, used by OrderPresenter and
         * CourierPositionPresenter.
         */
        private GetCurrentOrderUseCase getOrderUseCase() {
            return new GetCurrentOrderUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Router and presenter go through OrderFragmentMembersInjector's static setters, after the
         * BaseFragment2 fields.
         */
        private OrderFragmentRemake injectOrderFragmentRemake(OrderFragmentRemake remake) {
            injectBaseFragment2(remake);
            OrderFragmentMembersInjector.injectRouter(remake, routerProvider.get());
            OrderFragmentMembersInjector.injectPresenter(remake, orderPresenter());
            return remake;
        }

        /**
         * CityNameUseCase over the cart repository. HomePresenter takes it.
         */
        private app.delivery.usecase.CityNameUseCase getCategoriesUseCase() {
            return new app.delivery.usecase.CityNameUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCartRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * usecase.GetRestaurantsUseCase over the cart repository. BurgerMenuPresenter is its only
         * receiver.
         */
        private usecase.GetRestaurantsUseCase getRestaurantsUseCase() {
            return new usecase.GetRestaurantsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCartRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Receives both the shared router and activityRouter(), plus the app cache read straight
         * from the core component.
         */
        private OrdersHistoryFragment injectOrdersHistoryFragment(OrdersHistoryFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.appCache = Preconditions.checkNotNullFromComponent(coreComponent.getAppCache());
            fragment.router = routerProvider.get();
            fragment.appRouter = activityRouter();
            fragment.presenter = ordersHistoryPresenter();
            return fragment;
        }

        /**
         * AddValidatedItem reads both the preferences and the catalog repository. The map
         * presenter and the cart address presenter use it.
         */
        private usecase2.AddValidatedItem setDeliveryAddressUseCase() {
            return new usecase2.AddValidatedItem(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    Preconditions.checkNotNullFromComponent(coreComponent.getCatalogRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * PartialPaymentPresenter has a no-argument constructor, so nothing from the core
         * component reaches it. The dialog gets the app cache through its own field instead.
         */
        private PartialPaymentDialog injectPartialPaymentDialog(PartialPaymentDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.cache = Preconditions.checkNotNullFromComponent(coreComponent.getAppCache());
            dialog.presenter = new PartialPaymentPresenter();
            return dialog;
        }

        /**
         * Argument order follows the constructor: the IsSortOptionAppliedUseCase first, then the
         * GetSortedDepartmentsUseCase.
         */
        private SortCatalogPresenter sortCatalogPresenter() {
            return new SortCatalogPresenter(setSortOptionUseCase(), getSortOptionsUseCase());
        }

        /**
         * RestaurantsByCityUseCase takes only the io scheduler. CartDetailsSelectAddressPresenter
         * is its only caller.
         */
        private restaurant.usecase.RestaurantsByCityUseCase getDeliveryZonesUseCase() {
            return new restaurant.usecase.RestaurantsByCityUseCase(
                    Preconditions.checkNotNullFromComponent(coreComponent.getCartRepository()), coreComponent.getIoScheduler());
        }

        /**
         * Bottom-sheet fields, then a presenter holding only a GetLastCartUseCase.
         */
        private PromoConfirmationDialog injectPromoConfirmationDialog(PromoConfirmationDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.presenter = promoConfirmationPresenter();
            return dialog;
        }

        /**
         * Receives the last cart, then AddCartItems from removeUnavailableItemsUseCase(), then
         * StopListInteractor. All three work on the preferences repository.
         */
        private StopListPresenter stopListPresenter() {
            return new StopListPresenter(getCartUseCase(), removeUnavailableItemsUseCase(), getStopListUseCase());
        }

        /**
         * GetCitiesUseCase over the cart repository, for OrderPresenter and
         * CourierPositionPresenter.
         */
        private GetCitiesUseCase getRestaurantUseCase() {
            return new GetCitiesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCartRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Receives a factory rather than a view model. The dialog builds its view model later,
         * through the factory, with its promo.
         */
        private PromoEventDialog injectPromoEventDialog(PromoEventDialog dialog) {
            injectBaseBottomSheet(dialog);
            // The factory is taken from the provider at injection time, after the bottom-sheet
            // fields are set.
            PromoEventMembersInjector.injectViewModelFactory(dialog, promoEventPresenterFactoryProvider.get());
            return dialog;
        }

        /**
         * CartSubject over the preferences repository with only the io scheduler. HomePresenter
         * and BurgerMenuPresenter each get a separate one.
         */
        private subject.CartSubject observeCartUseCase() {
            return new subject.CartSubject(
                    Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), coreComponent.getIoScheduler());
        }

        /**
         * Builds the same GetBonusProgramUseCase type, with the same arguments, as
         * getBonusProgramUseCase(). BurgerMenuPresenter is the one that uses this method.
         */
        private domain.usecase.GetBonusProgramUseCase getBonusCardUseCase() {
            return new domain.usecase.GetBonusProgramUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * The presenter has a no-argument constructor, so this dialog takes nothing but the
         * bottom-sheet fields from the component.
         */
        private RatingOrderProductComponentsDialog injectRatingOrderProductComponentsDialog(
                RatingOrderProductComponentsDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.presenter = new RatingOrderProductComponentsPresenter();
            return dialog;
        }

        /**
         * Receives the GetDepartmentUseCase first and the GetDepartmentDetailsUseCase second.
         */
        private TagsDialogPresenter tagsDialogPresenter() {
            return new TagsDialogPresenter(getProductTagsUseCase(), getProductUseCase());
        }

        /**
         * GetStringUseCase over the cart repository, passed as the second argument of
         * CancelOrderDialogPresenter.
         */
        private GetStringUseCase getCancelReasonsUseCase() {
            return new GetStringUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCartRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Goes through injectBaseBottomSheet, so RatingOrderRedesignFragment is a BaseBottomSheet
         * despite its name. It then gets the shared router and a presenter.
         */
        private RatingOrderRedesignFragment injectRatingOrderRedesignFragment(RatingOrderRedesignFragment fragment) {
            injectBaseBottomSheet(fragment);
            fragment.router = routerProvider.get();
            fragment.presenter = ratingOrderRedesignPresenter();
            return fragment;
        }

        /**
         * TipsMapper wraps the app cache, and a new mapper is made for each presenter.
         * CartPaymentPresenter builds its own TipsMapper the same way.
         */
        private TipsPresenter tipsPresenter() {
            return new TipsPresenter(new TipsMapper(Preconditions.checkNotNullFromComponent(coreComponent.getAppCache())), payTipsUseCase());
        }

        /**
         * GetInfoPageUseCase over coreComponent.getConfig(). AgreementPresenter is its only
         * caller.
         */
        private usecase.GetInfoPageUseCase getAgreementUseCase() {
            return new usecase.GetInfoPageUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Holds only a GetTipsReceiptUseCase over the bonus repository.
         */
        private TipsReceiptPresenter tipsReceiptPresenter() {
            return new TipsReceiptPresenter(getTipsReceiptUseCase());
        }

        /**
         * GetLastCartUseCase over the preferences repository. StopList, ChooseCard,
         * PromoConfirmation, CartItem, CartPayment and AddressesConfirmation presenters each get a
         * fresh one.
         */
        private usecase2.GetLastCartUseCase getCartUseCase() {
            return new usecase2.GetLastCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * BaseFragment fields first, then the shared holder and router, then a presenter over the
         * bonus and profile use cases.
         */
        private RegistrationBonusFragment injectRegistrationBonusFragment(RegistrationBonusFragment fragment) {
            injectBaseFragment(fragment);
            fragment.holder = navigationHolderProvider.get();
            fragment.router = routerProvider.get();
            fragment.presenter = registrationBonusPresenter();
            return fragment;
        }

        /**
         * IsRestaurantSavedUseCase over coreComponent.getConfig(), the third argument of
         * SavedCardsPresenter.
         */
        private usecase.IsRestaurantSavedUseCase setDefaultCardUseCase() {
            return new usecase.IsRestaurantSavedUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * GetLastObtainedCartUseCase with only the io scheduler. BurgerMenuPresenter and
         * CartDetailsSelectAddressPresenter use this method, and cartDeliveryPresenter builds
         * another instance inline.
         */
        private cartquery.GetLastObtainedCartUseCase getCartAddressUseCase() {
            return new cartquery.GetLastObtainedCartUseCase(
                    Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), coreComponent.getIoScheduler());
        }

        /**
         * LogoutUserUseCase over coreComponent.getConfig(), for EditProfilePresenter.
         */
        private usecase.LogoutUserUseCase logoutUseCase() {
            return new usecase.LogoutUserUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * AddBonusCardUseCase over coreComponent.getConfig(), passed fourth to
         * RegistrationBonusPresenter.
         */
        private domain.usecase.AddBonusCardUseCase registerBonusCardUseCase() {
            return new domain.usecase.AddBonusCardUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * app.settings.DateProvider over the order repository with only the io scheduler. It is
         * the fourth argument of CartDetailsSelectAddressPresenter.
         */
        private app.settings.DateProvider getLoyaltyStatusUseCase() {
            return new app.settings.DateProvider(
                    Preconditions.checkNotNullFromComponent(coreComponent.getOrderRepository()), coreComponent.getIoScheduler());
        }

        /**
         * UpdateUserAddressUseCase over coreComponent.getConfig(), the first argument of
         * EditAddressesPresenter.
         */
        private usecases.UpdateUserAddressUseCase updateAddressUseCase() {
            return new usecases.UpdateUserAddressUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * AddCartItemUseCase over the preferences repository. HomePresenter and CartItemPresenter
         * use this method, and cartDeliveryPresenter builds the same type inline.
         */
        private usecase2.AddCartItemUseCase addToCartUseCase() {
            return new usecase2.AddCartItemUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * GetLocationForAddressUseCase over the profile repository. It is the last use case given
         * to SelectAddressOnMapPresenter, just before the profile repository itself.
         */
        private app.checkout.usecase.GetLocationForAddressUseCase saveAddressUseCase() {
            return new app.checkout.usecase.GetLocationForAddressUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getProfileRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * BaseFragment2 fields, then the shared router and a presenter over the address list and
         * delete use cases.
         */
        private SavedAddressesRedesignFragment injectSavedAddressesRedesignFragment(SavedAddressesRedesignFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.router = routerProvider.get();
            fragment.presenter = savedAddressesPresenter();
            return fragment;
        }

        /**
         * UserStateSubject takes only coreComponent.getConfig(), with no schedulers. HomePresenter
         * and BurgerMenuPresenter each get one.
         */
        private account.UserStateSubject isAuthorizedUseCase() {
            return new account.UserStateSubject(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()));
        }

        /**
         * AddPromoCodeUseCase over the preferences repository, the seventh argument of
         * BonusesAndPromocodesPresenter.
         */
        private usecase2.AddPromoCodeUseCase applyPromocodeUseCase() {
            return new usecase2.AddPromoCodeUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * GetMapStartInfoUseCase reads four repositories: profile, cart, preferences and config.
         * Each repository is null-checked here, while the two schedulers are passed as returned.
         */
        private app.checkout.usecase.GetMapStartInfoUseCase selectDeliveryAddressUseCase() {
            return new app.checkout.usecase.GetMapStartInfoUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getProfileRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.getCartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Like EditProfileFlowFragment, calls no base-class injector and takes its app router from
         * activityInjector. The holder is set before the presenter.
         */
        private SavedCardsFragment injectSavedCardsFragment(SavedCardsFragment fragment) {
            fragment.appRouter = activityInjector.getRouter();
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
            fragment.router = routerProvider.get();
            fragment.holder = navigationHolderProvider.get();
            fragment.presenter = savedCardsPresenter();
            return fragment;
        }

        /**
         * Each call makes a new factory over a new single-entry map, so each SearchDishDialog
         * holds its own factory.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviders());
        }

        /**
         * Holds only a GetInfoPageUseCase.
         */
        private AgreementPresenter agreementPresenter() {
            return new AgreementPresenter(getAgreementUseCase());
        }

        /**
         * GetOrderByParamsUseCase over the bonus repository. OrderPresenter,
         * RatingOrderRedesignPresenter and FinishedOrderPresenter each receive their own instance.
         */
        private GetOrderByParamsUseCase getOrderDetailsUseCase() {
            return new GetOrderByParamsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * The dialog gets a ViewModel factory instead of a presenter. The only ViewModel it can
         * create is SearchDishViewModel, via viewModelProviders.
         */
        private SearchDishDialog injectProductDetailsDialog(SearchDishDialog dialog) {
            injectBaseBottomSheet(dialog);
            // A fresh factory per dialog. The SearchDishViewModel itself is built only when the
            // factory calls the lambda's get().
            dialog.viewModelFactory = viewModelFactory();
            dialog.router = routerProvider.get();
            return dialog;
        }

        /**
         * usecase2.AddCartItems over the preferences repository, the second argument of
         * StopListPresenter.
         */
        private usecase2.AddCartItems removeUnavailableItemsUseCase() {
            return new usecase2.AddCartItems(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * GetOrdersPagedUseCase over the bonus repository, the first argument of
         * OrdersHistoryPresenter.
         */
        private GetOrdersPagedUseCase getOrdersHistoryUseCase() {
            return new GetOrdersPagedUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * BaseFragment2 fields, then both the activity router and the shared router, then the map
         * presenter.
         */
        private SelectAddressOnMapFragment injectSelectAddressOnMapFragment(SelectAddressOnMapFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.appRouter = activityRouter();
            fragment.router = routerProvider.get();
            fragment.presenter = selectAddressOnMapPresenter();
            return fragment;
        }

        /**
         * Receives the UserBonusSettingsUseCase first and the local profile use case second.
         */
        private BonusDetailsPresenter bonusDetailsPresenter() {
            return new BonusDetailsPresenter(getBonusDetailsUseCase(), getProfileUseCase());
        }

        /**
         * GetRestaurantsForCityUseCase over the cart repository, the first argument of
         * SelectDeliverySearchPresenter.
         */
        private usecase.GetRestaurantsForCityUseCase getPickupPointsUseCase() {
            return new usecase.GetRestaurantsForCityUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCartRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Bottom-sheet fields, then the shared router, then a new SelectCityPresenter.
         */
        private SelectCityDialog injectSelectCityDialog(SelectCityDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.router = routerProvider.get();
            dialog.presenter = selectCityPresenter();
            return dialog;
        }

        /**
         * Holds a GetBonusProgramUseCase built by getBonusProgramUseCase().
         */
        private BonusProgramPresenter bonusProgramPresenter() {
            return new BonusProgramPresenter(getBonusProgramUseCase());
        }

        /**
         * CheckStopListUseCase over the preferences repository with only the io scheduler.
         * HomePresenter is its only receiver.
         */
        private usecase2.CheckStopListUseCase getStopListSubject() {
            return new usecase2.CheckStopListUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler());
        }

        /**
         * Bottom-sheet fields, then a presenter whose search state starts empty for this dialog.
         */
        private SelectDeliverySearchDialog injectSelectDeliverySearchDialog(SelectDeliverySearchDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.presenter = selectDeliverySearchPresenter();
            return dialog;
        }

        /**
         * Nine collaborators, each freshly built. PromoMapper is a plain new instance per
         * presenter.
         */
        private BonusesAndPromocodesPresenter bonusesAndPromocodesPresenter() {
            // Order matters: the cart bonuses, bonus balance, set-bonuses and cart total use cases
            // come first, then the remove, available, apply and applied promo ones, then the
            // mapper.
            return new BonusesAndPromocodesPresenter(getCartBonusesUseCase(), getBonusBalanceUseCase(), setBonusesUseCase(),
                    getCartTotalUseCase(), removePromocodeUseCase(), getAvailablePromotionsUseCase(),
                    applyPromocodeUseCase(), getAppliedPromocodeUseCase(), new promo.PromoMapper());
        }

        /**
         * IsBonusEnabledUseCase over the order repository. BurgerMenuPresenter is its only
         * receiver.
         */
        private bonus.IsBonusEnabledUseCase isBonusEnabledUseCase() {
            return new bonus.IsBonusEnabledUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getOrderRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Uses setRouter and setHolder instead of field writes, and the presenter has no
         * dependencies. BaseFragment fields are set first.
         */
        private SelectorOfComboMenuItemsFragment injectSelectorOfComboMenuItemsFragment(SelectorOfComboMenuItemsFragment fragment) {
            injectBaseFragment(fragment);
            fragment.setRouter(routerProvider.get());
            fragment.setHolder(navigationHolderProvider.get());
            fragment.appCache = Preconditions.checkNotNullFromComponent(coreComponent.getAppCache());
            fragment.presenter = new SelectorOfComboMenuItemsPresenter();
            return fragment;
        }

        /**
         * Reads appCache directly from coreComponent, not through appCacheProvider. Both end up
         * calling coreComponent.getAppCache().
         */
        private BurgerMenuPresenter burgerMenuPresenter() {
            // Eight arguments: the cache, restaurants, bonus card, bonus flag, cart subject, user
            // state, last cart and unread notifications, in that order.
            return new BurgerMenuPresenter(Preconditions.checkNotNullFromComponent(coreComponent.getAppCache()),
                    getRestaurantsUseCase(), getBonusCardUseCase(), isBonusEnabledUseCase(), observeCartUseCase(),
                    isAuthorizedUseCase(), getCartAddressUseCase(), getUnreadNotificationsUseCase());
        }

        /**
         * usecase.GetSettingsUseCase over the order repository. HomePresenter,
         * EditProfilePresenter and RegistrationBonusPresenter use this method, and orderPresenter
         * builds the same type inline.
         */
        private usecase.GetSettingsUseCase getBonusRulesUseCase() {
            return new usecase.GetSettingsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getOrderRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Bottom-sheet fields, then a presenter over the two sort use cases.
         */
        private SortCatalogDialog injectSortCatalogDialog(SortCatalogDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.presenter = sortCatalogPresenter();
            return dialog;
        }

        /**
         * The OrderActionUseCase comes first and the cancel reasons use case second.
         */
        private CancelOrderDialogPresenter cancelOrderDialogPresenter() {
            return new CancelOrderDialogPresenter(cancelOrderUseCase(), getCancelReasonsUseCase());
        }

        /**
         * SortedCatalogProvider reads both the catalog and the preferences repository, with only
         * the io scheduler. It is the fifteenth argument of HomePresenter.
         */
        private app.catalog.cart.SortedCatalogProvider getCatalogWithCartUseCase() {
            return new app.catalog.cart.SortedCatalogProvider(Preconditions.checkNotNullFromComponent(coreComponent.getCatalogRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), coreComponent.getIoScheduler());
        }

        /**
         * Bottom-sheet fields, then a StopListPresenter over three cart use cases.
         */
        private StopListDialog injectStopListDialog(StopListDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.presenter = stopListPresenter();
            return dialog;
        }

        /**
         * OrderActionUseCase over the bonus repository. CancelOrderDialogPresenter is its only
         * caller.
         */
        private OrderActionUseCase cancelOrderUseCase() {
            return new OrderActionUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * app.domain.ListUseCase over the profile repository, the third argument of
         * SelectDeliverySearchPresenter.
         */
        private app.domain.ListUseCase searchAddressUseCase() {
            return new app.domain.ListUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getProfileRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Bottom-sheet fields, then a TagsDialogPresenter.
         */
        private TagsDialog injectTagsDialog(TagsDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.presenter = tagsDialogPresenter();
            return dialog;
        }

        /**
         * Reads and changes the cart through the checkout repository, so the chosen additional
         * items land in the cart the other cart screens observe.
         */
        private CartDeliveryAdditionalPresenter cartDeliveryAdditionalPresenter() {
            // Receives only the repository, with no use cases or schedulers.
            return new CartDeliveryAdditionalPresenter(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()));
        }

        /**
         * GetTipsReceiptUseCase over the bonus repository, used only by TipsReceiptPresenter.
         */
        private GetTipsReceiptUseCase getTipsReceiptUseCase() {
            return new GetTipsReceiptUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * BaseFragment2 fields, then the shared router and a TipsPresenter.
         */
        private TipsFragment injectTipsFragment(TipsFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.router = routerProvider.get();
            fragment.presenter = tipsPresenter();
            return fragment;
        }

        /**
         * Every use case and mapper is a fresh instance; the cart itself lives in the checkout
         * repository the use cases share.
         */
        private CartDeliveryPresenter cartDeliveryPresenter() {
            // Here every scheduler also passes through checkNotNullFromComponent, so a null
            // scheduler fails at injection rather than later. GetLastObtainedCartUseCase and
            // GetCartWithDepartmentUseCase take only the io scheduler. There are twelve positional
            // arguments.
            return new CartDeliveryPresenter(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), new GetItemsByList(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getMainScheduler())), new CartMapper(),
                    new GetDepartmentsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCatalogRepository()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getMainScheduler())), Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter()),
                    new AddCartItemUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getMainScheduler())), new usecase2.ObtainCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getMainScheduler())),
                    new DeleteCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getMainScheduler())), new UpdateCartItem(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getMainScheduler())), new ProductMapper(),
                    new GetLastObtainedCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler())), new GetCartWithDepartmentUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler())));
        }

        /**
         * GetCachePaymentTypeUseCase over the preferences repository, for CartPaymentPresenter.
         */
        private cart.GetCachePaymentTypeUseCase getCachePaymentTypeUseCase() {
            return new cart.GetCachePaymentTypeUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * app.checkout.usecase.GetUserLocation over the profile repository, the fifth argument of
         * CartDetailsSelectAddressPresenter.
         */
        private app.checkout.usecase.GetUserLocation getUserIdUseCase() {
            return new app.checkout.usecase.GetUserLocation(Preconditions.checkNotNullFromComponent(coreComponent.getProfileRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * BaseFragment2 fields, then the shared router and a TipsReceiptPresenter.
         */
        private TipsReceiptFragment injectTipsReceiptFragment(TipsReceiptFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.router = routerProvider.get();
            fragment.presenter = tipsReceiptPresenter();
            return fragment;
        }

        /**
         * Seven positional arguments over the config, cart, preferences, order and profile
         * repositories. The last is the delivery type use case that HomePresenter also takes.
         */
        private CartDetailsSelectAddressPresenter cartDetailsSelectAddressPresenter() {
            return new CartDetailsSelectAddressPresenter(getSavedAddressesUseCase(), getDeliveryZonesUseCase(),
                    getCartAddressUseCase(), getLoyaltyStatusUseCase(), getUserIdUseCase(),
                    setDeliveryAddressUseCase(), getCartDeliveryTypeUseCase());
        }

        /**
         * GetAddressesUseCase over coreComponent.getConfig(). SelectDeliverySearchPresenter and
         * SavedAddressesPresenter each get one.
         */
        private domain.usecase.GetAddressesUseCase getUserAddressesUseCase() {
            return new domain.usecase.GetAddressesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * cartdata.DepartmentItem over the preferences repository with only the io scheduler, the
         * first argument of BonusesAndPromocodesPresenter.
         */
        private cartdata.DepartmentItem getCartBonusesUseCase() {
            return new cartdata.DepartmentItem(
                    Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), coreComponent.getIoScheduler());
        }

        /**
         * Takes the preferences repository itself besides the use cases that wrap it. The add and
         * remove use cases come last, after the crash reporter.
         */
        private CartItemPresenter cartItemPresenter() {
            return new CartItemPresenter(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    getCartUseCase(), getProductTagsUseCase(), getProductUseCase(), new ProductMapper(),
                    Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter()), addToCartUseCase(),
                    removeFromCartUseCase());
        }

        /**
         * GetUserFromLocalUseCase over coreComponent.getConfig(). BonusDetails, RegistrationBonus,
         * SavedCards, EditProfile and CartPayment presenters use it.
         */
        private domain.usecase.GetUserFromLocalUseCase getProfileUseCase() {
            return new domain.usecase.GetUserFromLocalUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * UpdateProfileUseCase over coreComponent.getConfig(), the third argument of
         * EditProfilePresenter.
         */
        private usecase.UpdateProfileUseCase saveProfileUseCase() {
            return new usecase.UpdateProfileUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * GetUserFromRemoteUseCase over coreComponent.getConfig(). SavedCardsPresenter and
         * RegistrationBonusPresenter use it.
         */
        private domain.usecase.GetUserFromRemoteUseCase refreshProfileUseCase() {
            return new domain.usecase.GetUserFromRemoteUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        // ViewModel classes mapped to their providers for the ViewModel factory.
        private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviders() {
            // The raw cast is needed because Java generics are invariant: a Provider of
            // SearchDishViewModel is not a Provider of ViewModel. The map has one entry, so
            // SearchDishViewModel is the only class it resolves.
            return ImmutableMap.of(SearchDishViewModel.class, (javax.inject.Provider) productDetailsViewModelProvider);
        }

        /**
         * A new UserMapper plus a GetLastCartUseCase.
         */
        private ChooseCardPresenter chooseCardPresenter() {
            return new ChooseCardPresenter(new mapper.UserMapper(), getCartUseCase());
        }

        /**
         * UserBonusSettingsUseCase reads the config first and the order repository second.
         */
        private domain.usecase.UserBonusSettingsUseCase getBonusDetailsUseCase() {
            return new domain.usecase.UserBonusSettingsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()), Preconditions.checkNotNullFromComponent(coreComponent.getOrderRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * PartialPayByBonusesUseCase over the preferences repository, the fourth argument of
         * BonusesAndPromocodesPresenter.
         */
        private usecase2.PartialPayByBonusesUseCase getCartTotalUseCase() {
            return new usecase2.PartialPayByBonusesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * DetailUseCase, GetCurrentOrderUseCase and GetCitiesUseCase, in that order.
         */
        private CourierPositionPresenter courierPositionPresenter() {
            return new CourierPositionPresenter(getOrderAddressUseCase(), getOrderUseCase(), getRestaurantUseCase());
        }

        /**
         * UserBrivoNoUseCase reads the config and the order repository with only the io scheduler.
         * HomePresenter and UserBrivoNoPresenter use this method.
         */
        private UserBrivoNoUseCase getUserLoyaltyUseCase() {
            return new UserBrivoNoUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    Preconditions.checkNotNullFromComponent(coreComponent.getOrderRepository()), coreComponent.getIoScheduler());
        }

        /**
         * DeleteAddressByIdUseCase over coreComponent.getConfig(). EditAddressesPresenter and
         * SavedAddressesPresenter each get one.
         */
        private domain.usecase.DeleteAddressByIdUseCase deleteAddressUseCase() {
            return new domain.usecase.DeleteAddressByIdUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Fourteen arguments in constructor order; the mappers are new per presenter.
         */
        private OrderPresenter orderPresenter() {
            // OrdersStream takes the main scheduler before the io scheduler, the reverse of the
            // use cases around it, so keep that order when editing. EntityMapper comes before
            // AdditionalItemMapper here.
            return new OrderPresenter(Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter()),
                    Preconditions.checkNotNullFromComponent(coreComponent.getAppCache()), getOrderUseCase(),
                    getOrderDetailsUseCase(), getOrderAddressUseCase(), getRestaurantUseCase(), getOrderRouteUseCase(),
                    new EntityMapper(), new AdditionalItemMapper(),
                    new GetSettingsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getOrderRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()),
                    repeatOrderUseCase(), new OrdersStream(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getMainScheduler(), coreComponent.getIoScheduler()),
                    new UserAddressesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()), coreComponent.getIoScheduler()),
                    new UserBrivoNoUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                            Preconditions.checkNotNullFromComponent(coreComponent.getOrderRepository()), coreComponent.getIoScheduler()));
        }

        /**
         * CheckCardsUseCase over coreComponent.getConfig(), the second argument of
         * SavedCardsPresenter.
         */
        private domain.usecase.CheckCardsUseCase deleteCardUseCase() {
            return new domain.usecase.CheckCardsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        private HomePresenter homePresenter() {
            // Twenty-three positional arguments. FlagCache is built from the context, OrdersStream
            // again takes the main scheduler before io, and usecase3.ObtainCartUseCase is a
            // different class from usecase2.ObtainCartUseCase.
            return new HomePresenter(Preconditions.checkNotNullFromComponent(coreComponent.getAppCache()),
                    new flags.FlagCache(Preconditions.checkNotNullFromComponent(coreComponent.getContext())),
                    Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter()), new app.catalog.mapper.CatalogMapper(),
                    observeCartUseCase(), addToCartUseCase(), removeFromCartUseCase(),
                    new app.promo.usecase.SaveAndReturnUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getNavigationCache()),
                            Preconditions.checkNotNullFromComponent(coreComponent.getLocationRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()),
                    getBonusRulesUseCase(), getCurrentCityUseCase(),
                    new messages.ExistUnreadMessagesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getNavigationCache()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()),
                    new OrdersStream(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getMainScheduler(), coreComponent.getIoScheduler()),
                    isAuthorizedUseCase(),
                    new account.GetWelcomeBonusesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()),
                    getCatalogWithCartUseCase(),
                    new app.catalog.cart.CartQuantityUpdater(Preconditions.checkNotNullFromComponent(coreComponent.getCatalogRepository()), coreComponent.getIoScheduler()),
                    getCategoriesUseCase(), getStopListSubject(),
                    new app.order2.GetScoreOrderInfoUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()),
                    new usecase3.ObtainCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), coreComponent.getIoScheduler()),
                    getUserLoyaltyUseCase(), getSavedAddressesUseCase(), getCartDeliveryTypeUseCase());
        }

        private OrdersHistoryPresenter ordersHistoryPresenter() {
            // Holds its own OrdersStream, built with the main scheduler first, like those in
            // OrderPresenter and HomePresenter.
            return new OrdersHistoryPresenter(getOrdersHistoryUseCase(), repeatOrderUseCase(), new OrdersStream(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getMainScheduler(), coreComponent.getIoScheduler()));
        }

        // Creates the providers that are shared across injections.
        private void initialize(AppModule appModule, AppComponent2 coreComponent,
                BaseActivityInjector dataComponent) {
            // DoubleCheck calls the module factory on the first get() and returns that same value
            // afterwards, so the host fragment, router and holder stay fixed for the life of this
            // component.
            navigationHostProvider = DoubleCheck.provider(ProvideBaseFragmentFactory.create(appModule));
            routerProvider = DoubleCheck.provider(ProvideRouterFactory.create(appModule));
            navigationHolderProvider = DoubleCheck.provider(ProvideFragmentHolderFactory.create(appModule));
            // This provider and the next three forward to the core component on each get(). They
            // let the view model lambda and PromoEventFactory read lazily instead of at
            // construction.
            analyticsProvider = new AnalyticsProvider(coreComponent);
            // Must be assigned before the PromoEventFactory.create call below, which receives the
            // provider reference when called. The view model lambda, by contrast, reads the field
            // only when get() runs.
            cartRepositoryProvider = new CartRepositoryProvider(coreComponent);
            catalogRepositoryProvider = new CatalogRepositoryProvider(coreComponent);
            userRepositoryProvider = new UserRepositoryProvider(coreComponent);
            // A new ProductMapper is passed twice because the constructor takes two mappers. Each
            // get() on the view model provider builds new mappers.
            productDetailsViewModelProvider = () -> new SearchDishViewModel(new ProductMapper(),
                    new ProductMapper(), analyticsProvider.get(), cartRepositoryProvider.get(), catalogRepositoryProvider.get(),
                    userRepositoryProvider.get());
            // Reads the cache from the core component on each get().
            appCacheProvider = new AppCacheProvider(coreComponent);
            // The factory builds each promo's view model on the cart repository, read when the
            // dialog asks for its view model.
            promoEventPresenterFactoryProvider = PromoEventFactory.create(cartRepositoryProvider);
        }

        /**
         * ActivatePromoEventsUseCase over the preferences repository, the sixth argument of
         * BonusesAndPromocodesPresenter.
         */
        private promoevent.ActivatePromoEventsUseCase getAvailablePromotionsUseCase() {
            return new promoevent.ActivatePromoEventsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * DeletePromoEventsUseCase over the preferences repository, the fifth argument of
         * BonusesAndPromocodesPresenter.
         */
        private promoevent.DeletePromoEventsUseCase removePromocodeUseCase() {
            return new promoevent.DeletePromoEventsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Receives the update use case first and the delete use case second.
         */
        private EditAddressesPresenter editAddressesPresenter() {
            return new EditAddressesPresenter(updateAddressUseCase(), deleteAddressUseCase());
        }

        /**
         * BaseFragment2 fields, then the shared router and an AgreementPresenter.
         */
        private AgreementFragment injectAgreementFragment(AgreementFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.router = routerProvider.get();
            fragment.presenter = agreementPresenter();
            return fragment;
        }

        /**
         * usecase2.ModifierValue over the preferences repository, the third argument of
         * BonusesAndPromocodesPresenter.
         */
        private usecase2.ModifierValue setBonusesUseCase() {
            return new usecase2.ModifierValue(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Six arguments: a new ProfileMapper, local profile, save, logout, account removal and
         * bonus rules use cases.
         */
        private EditProfilePresenter editProfilePresenter() {
            return new EditProfilePresenter(new ProfileMapper(), getProfileUseCase(), saveProfileUseCase(),
                    logoutUseCase(), deleteAccountUseCase(), getBonusRulesUseCase());
        }

        /**
         * BaseFragment2 fields, then the shared router and a BonusDetailsPresenter.
         */
        private BonusDetailsFragment injectBonusDetailsFragment(BonusDetailsFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.router = routerProvider.get();
            fragment.presenter = bonusDetailsPresenter();
            return fragment;
        }

        /**
         * Holds only a GetLastCartUseCase.
         */
        private PromoConfirmationPresenter promoConfirmationPresenter() {
            return new PromoConfirmationPresenter(getCartUseCase());
        }

        /**
         * EnableCartPromoEventsUseCase over the preferences repository with only the io scheduler,
         * the eighth argument of BonusesAndPromocodesPresenter.
         */
        private cartdata.EnableCartPromoEventsUseCase getAppliedPromocodeUseCase() {
            return new cartdata.EnableCartPromoEventsUseCase(
                    Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), coreComponent.getIoScheduler());
        }

        /**
         * The holder is set before the router through setters, after the BaseFragment fields.
         */
        private BonusProgramFragment injectBonusProgramFragment(BonusProgramFragment fragment) {
            injectBaseFragment(fragment);
            fragment.setHolder(navigationHolderProvider.get());
            fragment.setRouter(routerProvider.get());
            fragment.presenter = bonusProgramPresenter();
            return fragment;
        }

        /**
         * A new RatingMapper per presenter. The crash reporter is passed last.
         */
        private RatingOrderRedesignPresenter ratingOrderRedesignPresenter() {
            return new RatingOrderRedesignPresenter(getOrderDetailsUseCase(), rateOrderUseCase(), new RatingMapper(),
                    Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter()));
        }

        /**
         * Here AdditionalItemMapper comes before EntityMapper, the reverse of OrderPresenter, so
         * match each constructor separately.
         */
        private FinishedOrderPresenter finishedOrderPresenter() {
            return new FinishedOrderPresenter(getOrderDetailsUseCase(), repeatOrderUseCase(), new AdditionalItemMapper(),
                    new EntityMapper());
        }

        /**
         * The presenter is set before the router, and it has no dependencies.
         */
        private BonusProgramInfoDialog injectBonusProgramInfoDialog(BonusProgramInfoDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.presenter = new BonusProgramInfoPresenter();
            dialog.router = routerProvider.get();
            return dialog;
        }

        /**
         * Five use cases: bonus program, local profile, remote profile, bonus card registration
         * and bonus rules.
         */
        private RegistrationBonusPresenter registrationBonusPresenter() {
            return new RegistrationBonusPresenter(getBonusProgramUseCase(), getProfileUseCase(), refreshProfileUseCase(),
                    registerBonusCardUseCase(), getBonusRulesUseCase());
        }

        /**
         * Sets only the BaseFragment2 fields and a presenter, with no router.
         */
        private BonusesAndPromocodesFragment injectBonusesAndPromocodesFragment(BonusesAndPromocodesFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.presenter = bonusesAndPromocodesPresenter();
            return fragment;
        }

        /**
         * usecase2.UpdateCartItem over the preferences repository. HomePresenter and
         * CartItemPresenter use it, and cartDeliveryPresenter builds one inline.
         */
        private usecase2.UpdateCartItem removeFromCartUseCase() {
            return new usecase2.UpdateCartItem(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * GeoQueryUseCase over the profile repository, the third argument of
         * SelectAddressOnMapPresenter.
         */
        private app.domain.GeoQueryUseCase getAddressByLocationUseCase() {
            return new app.domain.GeoQueryUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getProfileRepository()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * cart.StopListInteractor over the preferences repository, the last argument of
         * StopListPresenter.
         */
        private cart.StopListInteractor getStopListUseCase() {
            return new cart.StopListInteractor(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Nests a DeliveryOptionsUseCase over the cart repository and also reads the preferences
         * repository and the app cache. HomePresenter and CartDetailsSelectAddressPresenter use
         * it.
         */
        private usecase3.GetAvailableDeliveryTypesUseCase getCartDeliveryTypeUseCase() {
            return new usecase3.GetAvailableDeliveryTypesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                    new app.delivery.usecase.DeliveryOptionsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCartRepository()),
                            coreComponent.getIoScheduler(), coreComponent.getMainScheduler()),
                    Preconditions.checkNotNullFromComponent(coreComponent.getAppCache()), coreComponent.getIoScheduler());
        }

        /**
         * Bottom-sheet fields, then a CancelOrderDialogPresenter.
         */
        private CancelOrderDialog injectCancelOrderDialog(CancelOrderDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.presenter = cancelOrderDialogPresenter();
            return dialog;
        }

        /**
         * RemoveUserProfileUseCase over coreComponent.getConfig(), the fifth argument of
         * EditProfilePresenter.
         */
        private usecase.RemoveUserProfileUseCase deleteAccountUseCase() {
            return new usecase.RemoveUserProfileUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Bottom-sheet fields, then a presenter over the preferences repository.
         */
        private CartAdditionalDialog injectCartAdditionalDialog(CartAdditionalDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.presenter = cartDeliveryAdditionalPresenter();
            return dialog;
        }

        /**
         * SearchProducts over the preferences repository. OrderPresenter, OrdersHistoryPresenter
         * and FinishedOrderPresenter each get one.
         */
        private SearchProducts repeatOrderUseCase() {
            return new SearchProducts(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * GetBonusProgramUseCase over coreComponent.getConfig(). BonusProgramPresenter and
         * RegistrationBonusPresenter use this method.
         */
        private domain.usecase.GetBonusProgramUseCase getBonusProgramUseCase() {
            return new domain.usecase.GetBonusProgramUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * BaseFragment2 fields, then the activity router, the shared router and the cart delivery
         * presenter.
         */
        private CartDeliveryFragment injectCartDeliveryFragment(CartDeliveryFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.appRouter = activityRouter();
            fragment.router = routerProvider.get();
            fragment.presenter = cartDeliveryPresenter();
            return fragment;
        }

        /**
         * The address list use case comes first, then the delete use case.
         */
        private SavedAddressesPresenter savedAddressesPresenter() {
            return new SavedAddressesPresenter(getUserAddressesUseCase(), deleteAddressUseCase());
        }

        /**
         * BonusSettingsWithUserUseCase reads the order repository first and the config second, the
         * reverse of getBonusDetailsUseCase.
         */
        private bonus.BonusSettingsWithUserUseCase getBonusBalanceUseCase() {
            return new bonus.BonusSettingsWithUserUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Bottom-sheet fields, then a seven-argument address presenter.
         */
        private CartDetailsSelectAddressDialog injectCartDetailsSelectAddressDialog(CartDetailsSelectAddressDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.presenter = cartDetailsSelectAddressPresenter();
            return dialog;
        }

        /**
         * Four use cases: local profile, card deletion, default card and remote profile.
         */
        private SavedCardsPresenter savedCardsPresenter() {
            return new SavedCardsPresenter(getProfileUseCase(), deleteCardUseCase(), setDefaultCardUseCase(),
                    refreshProfileUseCase());
        }

        /**
         * app.usecase.BurgerMenuUseCase over coreComponent.getConfig(), the last argument of
         * BurgerMenuPresenter.
         */
        private app.usecase.BurgerMenuUseCase getUnreadNotificationsUseCase() {
            return new app.usecase.BurgerMenuUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getConfig()),
                    coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * After the bottom-sheet fields it sets both routers, the app cache and the credential
         * store, then the presenter.
         */
        private CartItemDialog injectCartItemDialog(CartItemDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.appRouter = activityRouter();
            dialog.router = routerProvider.get();
            dialog.appCache = Preconditions.checkNotNullFromComponent(coreComponent.getAppCache());
            dialog.credentialStore = Preconditions.checkNotNullFromComponent(coreComponent.getCredentialStore());
            dialog.presenter = cartItemPresenter();
            return dialog;
        }

        /**
         * RateOrderUseCase reads the bonus repository and the config. RatingOrderRedesignPresenter
         * is its only caller.
         */
        private RateOrderUseCase rateOrderUseCase() {
            return new RateOrderUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), Preconditions.checkNotNullFromComponent(coreComponent.getConfig()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Each inject overload is picked by the argument's declared type and forwards to the
         * matching private method.
         */
        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }

        @Override
        public void inject(RegistrationBonusFragment fragment) {
            injectRegistrationBonusFragment(fragment);
        }

        @Override
        public void inject(SavedCardsFragment fragment) {
            injectSavedCardsFragment(fragment);
        }

        /**
         * Sets only navigation and reporting fields, with no presenter. The app router comes from
         * activityInjector.
         */
        @Override
        public void inject(ReferralSystemFragment fragment) {
            fragment.appRouter = activityInjector.getRouter();
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
            fragment.router = routerProvider.get();
            fragment.holder = navigationHolderProvider.get();
        }

        /**
         * Same four fields as ReferralSystemFragment, with the app router from activityInjector.
         */
        @Override
        public void inject(ClearFocusFragment fragment) {
            fragment.appRouter = activityInjector.getRouter();
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
            fragment.router = routerProvider.get();
            fragment.holder = navigationHolderProvider.get();
        }

        @Override
        public void inject(CartItemDialog dialog) {
            injectCartItemDialog(dialog);
        }

        @Override
        public void inject(SavedAddressesRedesignFragment fragment) {
            injectSavedAddressesRedesignFragment(fragment);
        }

        @Override
        public void inject(CartAdditionalDialog dialog) {
            injectCartAdditionalDialog(dialog);
        }

        @Override
        public void inject(OrdersHistoryFragment fragment) {
            injectOrdersHistoryFragment(fragment);
        }

        @Override
        public void inject(BonusProgramFragment fragment) {
            injectBonusProgramFragment(fragment);
        }

        @Override
        public void inject(TipsReceiptFragment fragment) {
            injectTipsReceiptFragment(fragment);
        }

        @Override
        public void inject(EditProfileFlowFragment fragment) {
            injectEditProfileFlowFragment(fragment);
        }

        @Override
        public void inject(PromoEventDialog dialog) {
            injectPromoEventDialog(dialog);
        }

        @Override
        public void inject(EditAddressesDialog dialog) {
            injectEditAddressesDialog(dialog);
        }

        @Override
        public void inject(SortCatalogDialog dialog) {
            injectSortCatalogDialog(dialog);
        }

        @Override
        public void inject(OrderFragmentRemake remake) {
            injectOrderFragmentRemake(remake);
        }

        @Override
        public void inject(FinishedOrderFragment fragment) {
            injectFinishedOrderFragment(fragment);
        }

        @Override
        public void inject(SelectCityDialog dialog) {
            injectSelectCityDialog(dialog);
        }

        @Override
        public void inject(SelectDeliverySearchDialog dialog) {
            injectSelectDeliverySearchDialog(dialog);
        }

        @Override
        public void inject(SelectAddressOnMapFragment fragment) {
            injectSelectAddressOnMapFragment(fragment);
        }

        @Override
        public void inject(StopListDialog dialog) {
            injectStopListDialog(dialog);
        }

        @Override
        public void inject(ChooseCardFragment fragment) {
            injectChooseCardFragment(fragment);
        }

        @Override
        public void inject(PartialPaymentDialog dialog) {
            injectPartialPaymentDialog(dialog);
        }

        @Override
        public void inject(BonusesAndPromocodesFragment fragment) {
            injectBonusesAndPromocodesFragment(fragment);
        }

        @Override
        public void inject(CartDetailsSelectAddressDialog dialog) {
            injectCartDetailsSelectAddressDialog(dialog);
        }

        @Override
        public void inject(AgreementFragment fragment) {
            injectAgreementFragment(fragment);
        }

        @Override
        public void inject(RatingOrderProductComponentsDialog dialog) {
            injectRatingOrderProductComponentsDialog(dialog);
        }

        @Override
        public void inject(BonusProgramInfoDialog dialog) {
            injectBonusProgramInfoDialog(dialog);
        }

        @Override
        public void inject(TagsDialog dialog) {
            injectTagsDialog(dialog);
        }

        @Override
        public void inject(TipsFragment fragment) {
            injectTipsFragment(fragment);
        }

        @Override
        public void inject(CartDeliveryFragment fragment) {
            injectCartDeliveryFragment(fragment);
        }

        @Override
        public void inject(RatingOrderRedesignFragment fragment) {
            injectRatingOrderRedesignFragment(fragment);
        }

        @Override
        public void inject(BonusDetailsFragment fragment) {
            injectBonusDetailsFragment(fragment);
        }

        @Override
        public void inject(SelectorOfComboMenuItemsFragment fragment) {
            injectSelectorOfComboMenuItemsFragment(fragment);
        }

        /**
         * BaseFragment2 fields first, then a presenter built over UserBrivoNoUseCase through the
         * static injector.
         */
        @Override
        public void inject(UserBrivoNoFragment fragment) {
            injectBaseFragment2(fragment);
            UserBrivoNoFragmentInjector.injectPresenter(fragment, new UserBrivoNoPresenter(getUserLoyaltyUseCase()));
        }

        /**
         * The fragment passes injectBaseBottomSheet, so it is a BaseBottomSheet. Both routers go
         * through static setters: activityRouter() as its router and the shared one as its
         * secondary router.
         */
        @Override
        public void inject(CartPaymentFragment fragment) {
            // Calls activityRouter() once here, and again below for injectRouter.
            injectBaseBottomSheet(fragment);
            CartPaymentFragmentMembersInjector.injectRouter(fragment, activityRouter());
            CartPaymentFragmentMembersInjector.injectSecondaryRouter(fragment, routerProvider.get());
            CartPaymentFragmentMembersInjector.injectPresenter(fragment, new CartPaymentPresenter(
                    Preconditions.checkNotNullFromComponent(coreComponent.getAppCache()),
                    new TipsMapper(Preconditions.checkNotNullFromComponent(coreComponent.getAppCache())), getCartUseCase(),
                    getProfileUseCase(), getCachePaymentTypeUseCase(),
                    Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter())));
        }

        @Override
        public void inject(AddressesConfirmationDialog dialog) {
            // A ui.base.BaseDialogFragment, not a BaseBottomSheet: it has no router or analytics member.
            dialog.presenter = new AddressesConfirmationPresenter(Preconditions.checkNotNullFromComponent(coreComponent.getAppCache()),
                    getCartUseCase(), new usecase2.CheckoutCart(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()),
                            coreComponent.getIoScheduler(), coreComponent.getMainScheduler()));
        }

        /** The fields of BaseFragment2: the cache and the credentials (its analytics come from the activity graph). */
        private void injectBaseFragment2(BaseFragment2 fragment) {
            // Sets the cache, the credential store and the crash reporter as utility. No router is
            // set here, so each caller adds its own.
            fragment.cache = Preconditions.checkNotNullFromComponent(coreComponent.getAppCache());
            fragment.credentialStore = Preconditions.checkNotNullFromComponent(coreComponent.getCredentialStore());
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
        }

        /** The fields of BaseFragment: the activity's router and the analytics. */
        private void injectBaseFragment(BaseFragment fragment) {
            // activityRouter() runs first, so injecting any BaseFragment needs the host fragment
            // attached.
            fragment.appRouter = activityRouter();
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
        }

        /** The fields of BaseBottomSheet: the activity's router and the analytics. */
        private void injectBaseBottomSheet(BaseBottomSheet sheet) {
            // As with BaseFragment, activityRouter() here needs the host fragment attached to its
            // activity.
            sheet.mainRouter = activityRouter();
            sheet.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
        }

        /** The activity's router, which opens screens over the whole activity. */
        private Router activityRouter() {
            // Casts the host's activity to BaseActivity and reads its router field; another
            // activity type gives a ClassCastException. Each call walks the chain again, so
            // nothing is cached.
            return ((BaseActivity) navigationHostActivity()).router;
        }

        private android.app.Activity navigationHostActivity() {
            // requireActivity() throws an IllegalStateException when the cached fragment is not
            // attached. The cast to the androidx Fragment is needed because the provider's type is
            // ui.base.BaseFragment.
            return ((androidx.fragment.app.Fragment) navigationHostProvider.get()).requireActivity();
        }

        @Override
        public void inject(ObbeLiaFragment fragment) {
            // Takes the app router from activityRouter(), unlike ReferralSystemFragment, so this
            // injection needs the host fragment attached.
            fragment.appRouter = activityRouter();
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
            fragment.router = routerProvider.get();
            fragment.holder = navigationHolderProvider.get();
        }

        @Override
        public void inject(HistoryFlowFragment fragment) {
            // Same four fields as ObbeLiaFragment, again through activityRouter().
            fragment.appRouter = activityRouter();
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
            fragment.router = routerProvider.get();
            fragment.holder = navigationHolderProvider.get();
        }

        @Override
        public void inject(RepeatOrderDialogFragment dialog) {
            // Only the bottom-sheet fields; this dialog gets no presenter from the component.
            injectBaseBottomSheet(dialog);
        }

        @Override
        public void inject(CourierPositionFragment fragment) {
            injectCourierPositionFragment(fragment);
        }

        @Override
        public void inject(CancelOrderDialog dialog) {
            injectCancelOrderDialog(dialog);
        }

        @Override
        public void inject(MainTabsFragment fragment) {
            injectMainTabsFragment(fragment);
        }

        @Override
        public void inject(PromoConfirmationDialog dialog) {
            injectPromoConfirmationDialog(dialog);
        }

        @Override
        public void inject(SearchDishDialog dialog) {
            // Delegates to injectProductDetailsDialog, which sets a view model factory rather than
            // a presenter.
            injectProductDetailsDialog(dialog);
        }

        /**
         * Fields are set before initialize(), so any factory method reached later sees
         * coreComponent and activityInjector.
         */
        private AppComponentImpl(
            AppModule appModule,
            AppComponent2 coreComponent,
            BaseActivityInjector dataComponent) {
            this.activityInjector = dataComponent;
            this.coreComponent = coreComponent;
            initialize(appModule, coreComponent, dataComponent);
        }

        /**
         * Returns the crash reporter from the core component as the AnalyticsUtility on each
         * get(); nothing is cached.
         */
        private static final class AnalyticsProvider implements Provider<AnalyticsUtility> {
            private final AppComponent2 coreComponent;

            AnalyticsProvider(AppComponent2 coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public AnalyticsUtility get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
            }
        }

        /**
         * Defers lookup in the same way; SearchDishViewModel and PromoEventViewModel reach the
         * cart repository through this provider.
         */
        private static final class CartRepositoryProvider implements Provider<CheckoutRepository> {
            private final AppComponent2 coreComponent;

            CartRepositoryProvider(AppComponent2 coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public CheckoutRepository get() {
                // getPreferences() supplies the CheckoutRepository, the same source the cart use
                // cases above read.
                return Preconditions.checkNotNullFromComponent(coreComponent.getPreferences());
            }
        }

        /**
         * Typed UserRepository but reads getCatalogRepository() on each get(); its value goes to
         * each new SearchDishViewModel.
         */
        private static final class CatalogRepositoryProvider implements Provider<UserRepository> {
            private final AppComponent2 coreComponent;

            CatalogRepositoryProvider(AppComponent2 coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getCatalogRepository());
            }
        }

        /**
         * Reads getConfig() as a UserRepository2 on each get().
         */
        private static final class UserRepositoryProvider implements Provider<UserRepository2> {
            private final AppComponent2 coreComponent;

            UserRepositoryProvider(AppComponent2 coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public UserRepository2 get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getConfig());
            }
        }

        /**
         * Reads the cache from the core component on each get().
         */
        private static final class AppCacheProvider implements Provider<AppCache> {
            private final AppComponent2 coreComponent;

            AppCacheProvider(AppComponent2 coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public AppCache get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.getAppCache());
            }
        }
    }

    /**
     * Each call returns an empty builder, so inputs given for one component never carry over to
     * another.
     */
    public static Builder newBuilder() {
        return new Builder();
    }
}
