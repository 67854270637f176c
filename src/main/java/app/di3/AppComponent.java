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
import ui.base.BaseFragment2;
import ui.repeatorder.RepeatOrderDialogFragment;
import usecase.GetSettingsUseCase;
import usecase.GetStringUseCase;
import usecase2.SearchProducts;

import address.GetSavedAddressesUseCase;
import address.SaveAddressUseCase;
import address.SelectDeliveryAddressUseCase;
import addresses.AddressesFlowFragment;
import addresses.AddressesFlowFragmentInjector;
import addresses.SavedAddressesRedesignFragmentInjector;
import agreement.AgreementFlowFragment;
import agreement.AgreementFlowFragmentInjector;
import agreement.AgreementFragmentInjector;
import analytics.AnalyticsTracker;
import androidx.lifecycle.ViewModel;
import banner.GetBannersUseCase;
import base.BaseDialogInjector;
import base.BaseFragmentInjector;
import base.BaseScreenInjector;
import bonus.GetBonusBalanceUseCase;
import bonus.GetBonusCardUseCase;
import bonusdetails.BonusDetailsFragmentInjector;
import bonusinfo.BonusProgramInfoDialogInjector;
import bonusprogram.BonusProgramFragmentInjector;
import cardchoice.ChooseCardFragmentInjector;
import cards.SavedCardsFragmentInjector;
import cart.AddToCartUseCase;
import cart.ApplyPromocodeUseCase;
import cart.ClearCartUseCase;
import cart.CreateOrderUseCase;
import cart.GetCartUseCase;
import cart.GetDeliveryTimeUseCase;
import cart.GetStopListUseCase;
import cart.ObserveCartUseCase;
import cart.RemoveFromCartUseCase;
import cart.RemovePromocodeUseCase;
import cart.RemoveUnavailableItemsUseCase;
import cart.ResetCartUseCase;
import cart.SetBonusesUseCase;
import cart.SetCartCommentUseCase;
import cart.SetDeliveryAddressUseCase;
import cart.SetPaymentTypeUseCase;
import cartadditional.CartAdditionalDialogInjector;
import cartflow.CartFlowFragment;
import cartflow.CartFlowFragmentInjector;
import cartinfo.GetAppliedPromocodeUseCase;
import cartinfo.GetCartAddressUseCase;
import cartinfo.GetCartBonusesUseCase;
import cartinfo.GetCartCountUseCase;
import cartinfo.GetCartDeliveryTypeUseCase;
import cartinfo.GetCartTotalUseCase;
import cartinfo.GetCheckoutInfoUseCase;
import cartitem.CartItemDialogInjector;
import catalog.GetProductTagsUseCase;
import catalog.GetProductUseCase;
import catalog.GetRecommendationsUseCase;
import catalog.GetSortOptionsUseCase;
import catalog.SetSortOptionUseCase;
import usecase.GetCitiesUseCase;
import city.GetCurrentCityUseCase;
import citypicker.SelectCityDialogInjector;
import com.google.common.collect.ImmutableMap;
import combo.SelectorOfComboMenuItemsFragmentInjector;
import comment.CartCommentState;
import comment.CartCommentState_Factory;
import container.ContainerFlowFragment;
import container.ContainerFlowFragmentInjector;
import courierflow.CourierFlowFragment;
import courierflow.CourierFlowFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import delivery.CartDeliveryFragmentInjector;
import modules.AppModule;
import modules.ProvideFragmentHolderFactory;
import modules.ProvideBaseFragmentFactory;
import modules.ProvideRouterFactory;
import editaddress.EditAddressesDialogInjector;
import app.order3.FinishedOrderFragmentInjector;
import geocoding.GetAddressByLocationUseCase;
import geocoding.SearchAddressUseCase;
import home.HomeFragmentInjector;
import homemapper.HomeItemsMapper;
import loyalty.GetLoyaltyStatusUseCase;
import maintabs.MainTabsFragmentInjector;
import map.SelectAddressOnMapFragmentInjector;
import menu.GetCatalogWithCartUseCase;
import menu.GetCategoriesUseCase;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import order.GetActiveOrdersUseCase;
import app.order2.GetTipsReceiptUseCase;
import order.ObserveOrdersUseCase;
import app.order2.RateOrderUseCase;
import orderflow.OrderFlowFragment;
import orderflow.OrderFlowFragmentInjector;
import partialpayment.PartialPaymentDialogInjector;
import product.ProductDetailsDialog;
import product.ProductDetailsDialogInjector;
import product.ProductDetailsViewModel;
import product.ProductDetailsViewModel_Factory;
import profile.DeleteAccountUseCase;
import profile.DeleteAddressUseCase;
import profile.DeleteCardUseCase;
import profile.GetAgreementUseCase;
import profile.GetAvailablePromotionsUseCase;
import profile.GetBonusDetailsUseCase;
import profile.GetBonusProgramUseCase;
import profile.GetProfileUseCase;
import profile.GetPromocodesUseCase;
import profile.GetUserAddressesUseCase;
import profile.GetUserBonusStatusUseCase;
import profile.IsAuthorizedUseCase;
import bonus.IsBonusEnabledUseCase;
import profile.LogoutUseCase;
import profile.RefreshProfileUseCase;
import profile.RegisterBonusCardUseCase;
import profile.SaveProfileUseCase;
import profile.UpdateAddressUseCase;
import profileflow.EditProfileFlowFragmentInjector;
import promocodes.BonusesAndPromocodesFragmentInjector;
import promocodes.PromoEventPresenter_Factory;
import promoconfirm.PromoConfirmationDialogInjector;
import promomapper.PromocodeMapper;
import registration.RegistrationBonusFragmentInjector;
import repository.CartRepository;
import repository.CatalogRepository;
import app.data.repository.UserRepository;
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
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventDialogInjector;
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventPresenter;
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventPresenter_Factory_Impl;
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
import search.SelectDeliverySearchDialogInjector;
import selectaddress.CartDetailsSelectAddressDialogInjector;
import settings.GetBonusRulesUseCase;
import settings.GetContactsUseCase;
import settings.GetPickupPointsUseCase;
import usecase.GetRestaurantsUseCase;
import settings.SetDefaultCardUseCase;
import shared.CardState;
import shared.CardState_Factory;
import shared.CartDeliveryState;
import shared.CartDeliveryState_Factory;
import shared.CityState;
import shared.CityState_Factory;
import shared.DeliverySearchState;
import shared.DeliverySearchState_Factory;
import shared.PriceFormatter;
import shared.PriceFormatter_Factory;
import sort.SortCatalogDialogInjector;
import stoplist.StopListDialogInjector;
import tags.TagsDialogInjector;
import user.GetUnreadNotificationsUseCase;
import user.GetUserIdUseCase;
import user.GetUserLoyaltyUseCase;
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
import zone.GetDeliveryZonesUseCase;

public final class AppComponent {

    /**
     * Collects the three collaborators the screen graph needs. Each setter rejects null at once,
     * so a missing dependency fails where it is set rather than during a later injection.
     */
    public static final class Builder {

        private AppModule appModule;

        private AppComponent2 coreComponent;

        private BaseActivityInjector dataComponent;

        /**
         * The activity-level source of the activity context that every fragment and dialog
         * receives. Calling this again replaces the earlier value.
         */
        public Builder activityHost(BaseActivityInjector dataComponent) {
            this.dataComponent = Preconditions.checkNotNull(dataComponent);
            return this;
        }

        /**
         * The app-wide source of repositories, schedulers, logger, analytics, cache and network
         * monitor. Every use case built here reads from it on each construction.
         */
        public Builder activityCoordinator(AppComponent2 coreComponent) {
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        /**
         * All three setters must have been called first. checkBuilderRequirement throws
         * IllegalStateException naming the missing type, so a half-configured builder never yields
         * a component. Each call builds a new, independent graph with its own scoped state
         * holders.
         */
        public ScreensInjector build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(coreComponent, AppComponent2.class);
            Preconditions.checkBuilderRequirement(dataComponent, BaseActivityInjector.class);
            return new AppComponentImpl(appModule, coreComponent, dataComponent);
        }

        /**
         * Supplies the router, navigation holder and navigation host. Each is memoized once per
         * built component.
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
     * Holds the per-component providers and injects screens. Presenters and use cases are rebuilt
     * on every injection. Only the providers wrapped in DoubleCheck in initialize keep one
     * instance for the component's life, so two screens share state only through those.
     */
    private static final class AppComponentImpl implements ScreensInjector {

        private Provider<Object> navigationHostProvider;

        private Provider<Router> routerProvider;

        private Provider<NavigatorHolder> navigationHolderProvider;

        private Provider<AnalyticsTracker> analyticsProvider;

        private Provider<CartRepository> cartRepositoryProvider;

        private Provider<CatalogRepository> catalogRepositoryProvider;

        private Provider<UserRepository> userRepositoryProvider;

        /**
         * Not wrapped in DoubleCheck, so each get() yields a new ProductDetailsViewModel.
         * Retention across configuration changes is left to the ViewModel factory's caller.
         */
        private Provider<ProductDetailsViewModel> productDetailsViewModelProvider;

        private Provider<DeliverySearchState> deliverySearchStateProvider;

        private Provider<CityState> cityStateProvider;

        private Provider<CartDeliveryState> cartDeliveryStateProvider;

        private Provider<CartCommentState> cartCommentStateProvider;

        /**
         * Shared through DoubleCheck: ChooseCardPresenter and EditProfilePresenter receive the
         * same CardState instance.
         */
        private Provider<CardState> cardStateProvider;

        private Provider<AppCache> appCacheProvider;

        /**
         * Kept as a field only because it is assigned inside the call that builds
         * promoEventPresenterFactoryProvider. The dialog receives the factory, not this provider.
         */
        private PromoEventPresenter_Factory promoEventPresenterProvider;

        private Provider<PromoEventPresenter.Factory> promoEventPresenterFactoryProvider;

        private final AppComponentImpl component = this;

        private final BaseActivityInjector activityInjector;

        private final AppComponent2 coreComponent;

        /**
         * A new instance on every call. Each of these use-case methods resolves its repositories
         * afresh from coreComponent, so it reflects whatever the core component returns at that
         * moment.
         */
        private GetCartCountUseCase getCartCountUseCase() {
            return new GetCartCountUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()));
        }

        /**
         * Base dialog fields are set before the presenter. Anything the presenter needs during
         * construction therefore does not rely on the dialog's own fields.
         */
        private ChooseCardFragment injectChooseCardFragment(ChooseCardFragment fragment) {
            BaseDialogInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            ChooseCardFragmentInjector.injectPresenter(fragment, chooseCardPresenter());
            return fragment;
        }

        /**
         * Builds four use cases for this one presenter. None of them is shared with other screens.
         */
        private SelectAddressOnMapPresenter selectAddressOnMapPresenter() {
            return new SelectAddressOnMapPresenter(Preconditions.checkNotNullFromComponent(coreComponent.analytics()),
                    selectDeliveryAddressUseCase(), getAddressByLocationUseCase(), setDeliveryAddressUseCase(),
                    saveAddressUseCase(), Preconditions.checkNotNullFromComponent(coreComponent.addressRepository()));
        }

        private GetCheckoutInfoUseCase getCheckoutInfoUseCase() {
            return new GetCheckoutInfoUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.settingsRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        /**
         * Flow containers get the router and navigation holder, both memoized per component, so
         * nested screens navigate through the same router instance.
         */
        private CourierFlowFragment injectCourierFlowFragment(CourierFlowFragment fragment) {
            BaseFragmentInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseFragmentInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            CourierFlowFragmentInjector.injectRouter(fragment, routerProvider.get());
            CourierFlowFragmentInjector.injectNavigationHolder(fragment, navigationHolderProvider.get());
            return fragment;
        }

        /**
         * Takes the shared CityState along with a reset of the cart. Choosing a city is coupled to
         * cart reset through this presenter.
         */
        private SelectCityPresenter selectCityPresenter() {
            return new SelectCityPresenter(getCitiesUseCase(), cityStateProvider.get(), resetCartUseCase());
        }

        private GetProductTagsUseCase getProductTagsUseCase() {
            return new GetProductTagsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.catalogRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        /**
         * The activity context is injected twice: once through the base screen fields and once
         * through this fragment's own field. Both receive the same object from activityInjector.
         */
        private CourierPositionFragment injectCourierPositionFragment(CourierPositionFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.router = routerProvider.get();
            fragment.presenter = courierPositionPresenter();
            return fragment;
        }

        /**
         * Each checkNotNullFromComponent throws NullPointerException if coreComponent returns
         * null. A misconfigured core graph therefore fails here, at injection time.
         */
        private ResetCartUseCase resetCartUseCase() {
            return new ResetCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetProductUseCase getProductUseCase() {
            return new GetProductUseCase(Preconditions.checkNotNullFromComponent(coreComponent.catalogRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private EditAddressesDialog injectEditAddressesDialog(EditAddressesDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            EditAddressesDialogInjector.injectPresenter(dialog, editAddressesPresenter());
            return dialog;
        }

        /**
         * Uses the component-wide DeliverySearchState, so search state survives the dialog being
         * dismissed and reopened within the same component.
         */
        private SelectDeliverySearchPresenter selectDeliverySearchPresenter() {
            return new SelectDeliverySearchPresenter(getPickupPointsUseCase(), getUserAddressesUseCase(),
                    searchAddressUseCase(), deliverySearchStateProvider.get());
        }

        private GetSortOptionsUseCase getSortOptionsUseCase() {
            return new GetSortOptionsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.catalogRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private EditProfileFlowFragment injectEditProfileFlowFragment(EditProfileFlowFragment fragment) {
            fragment.appRouter = activityInjector.getRouter();
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
            fragment.holder = navigationHolderProvider.get();
            fragment.router = routerProvider.get();
            fragment.presenter = editProfilePresenter();
            return fragment;
        }

        private CreateOrderUseCase createOrderUseCase() {
            return new CreateOrderUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetCitiesUseCase getCitiesUseCase() {
            return new GetCitiesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.settingsRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        /**
         * The presenter is set before the fragment's own activity context and router. Injection
         * order only matters if a setter reads another field; these plain assignments do not.
         */
        private FinishedOrderFragment injectFinishedOrderFragment(FinishedOrderFragment fragment) {
            injectBaseFragment2(fragment);
            FinishedOrderFragmentInjector.injectPresenter(fragment, finishedOrderPresenter());
            FinishedOrderFragmentInjector.injectAppRouter(fragment, activityRouter());
            FinishedOrderFragmentInjector.injectRouter(fragment, routerProvider.get());
            return fragment;
        }

        private CheckOrdersByLocationUseCase getOrderRouteUseCase() {
            return new CheckOrdersByLocationUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getProfileRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        private GetCurrentCityUseCase getCurrentCityUseCase() {
            return new GetCurrentCityUseCase(Preconditions.checkNotNullFromComponent(coreComponent.settingsRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private OrderFlowFragment injectOrderFlowFragment(OrderFlowFragment fragment) {
            BaseFragmentInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseFragmentInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            OrderFlowFragmentInjector.injectRouter(fragment, routerProvider.get());
            OrderFlowFragmentInjector.injectNavigationHolder(fragment, navigationHolderProvider.get());
            return fragment;
        }

        private SetSortOptionUseCase setSortOptionUseCase() {
            return new SetSortOptionUseCase(Preconditions.checkNotNullFromComponent(coreComponent.catalogRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private DetailUseCase getOrderAddressUseCase() {
            return new DetailUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getProfileRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        private HomeFragment injectHomeFragment(HomeFragment fragment) {
            BaseScreenInjector.injectAppCache(fragment, Preconditions.checkNotNullFromComponent(coreComponent.appCache()));
            BaseScreenInjector.injectNetworkMonitor(fragment,
                    Preconditions.checkNotNullFromComponent(coreComponent.networkMonitor()));
            BaseScreenInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseScreenInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            HomeFragmentInjector.injectPresenter(fragment, homePresenter());
            HomeFragmentInjector.injectRouter(fragment, routerProvider.get());
            return fragment;
        }

        private UpdateOrderUseCase payTipsUseCase() {
            return new UpdateOrderUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        private GetSavedAddressesUseCase getSavedAddressesUseCase() {
            return new GetSavedAddressesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.addressRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private MainTabsFragment injectMainTabsFragment(MainTabsFragment fragment) {
            BaseFragmentInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseFragmentInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            MainTabsFragmentInjector.injectAppCache(fragment, Preconditions.checkNotNullFromComponent(coreComponent.appCache()));
            MainTabsFragmentInjector.injectNetworkMonitor(fragment,
                    Preconditions.checkNotNullFromComponent(coreComponent.networkMonitor()));
            MainTabsFragmentInjector.injectRouter(fragment, routerProvider.get());
            MainTabsFragmentInjector.injectNavigationHolder(fragment, navigationHolderProvider.get());
            MainTabsFragmentInjector.injectBurgerMenuPresenter(fragment, burgerMenuPresenter());
            return fragment;
        }

        private SetCartCommentUseCase setCartCommentUseCase() {
            return new SetCartCommentUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetCurrentOrderUseCase getOrderUseCase() {
            return new GetCurrentOrderUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Follows the same base-then-specific order as the other screens; the router comes from
         * the per-component memoized provider.
         */
        private OrderFragmentRemake injectOrderFragmentRemake(OrderFragmentRemake remake) {
            injectBaseFragment2(remake);
            OrderFragmentMembersInjector.injectRouter(remake, routerProvider.get());
            OrderFragmentMembersInjector.injectPresenter(remake, orderPresenter());
            return remake;
        }

        /**
         * Unlike most use cases here, this one takes no logger. The argument lists follow each
         * constructor's own signature.
         */
        private GetCategoriesUseCase getCategoriesUseCase() {
            return new GetCategoriesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.catalogRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()));
        }

        private GetRestaurantsUseCase getRestaurantsUseCase() {
            return new GetRestaurantsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.settingsRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private OrdersHistoryFragment injectOrdersHistoryFragment(OrdersHistoryFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.appCache = Preconditions.checkNotNullFromComponent(coreComponent.getAppCache());
            fragment.router = routerProvider.get();
            fragment.appRouter = activityRouter();
            fragment.presenter = ordersHistoryPresenter();
            return fragment;
        }

        private SetDeliveryAddressUseCase setDeliveryAddressUseCase() {
            return new SetDeliveryAddressUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.catalogRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetContactsUseCase getContactsUseCase() {
            return new GetContactsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.settingsRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private PartialPaymentDialog injectPartialPaymentDialog(PartialPaymentDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            PartialPaymentDialogInjector.injectAppCache(dialog, Preconditions.checkNotNullFromComponent(coreComponent.appCache()));
            // The presenter is constructed directly with no dependencies. Each injection gets its
            // own instance.
            PartialPaymentDialogInjector.injectPresenter(dialog, new PartialPaymentPresenter());
            return dialog;
        }

        private SortCatalogPresenter sortCatalogPresenter() {
            return new SortCatalogPresenter(setSortOptionUseCase(), getSortOptionsUseCase());
        }

        private GetDeliveryZonesUseCase getDeliveryZonesUseCase() {
            return new GetDeliveryZonesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.settingsRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()));
        }

        private PromoConfirmationDialog injectPromoConfirmationDialog(PromoConfirmationDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            PromoConfirmationDialogInjector.injectPresenter(dialog, promoConfirmationPresenter());
            return dialog;
        }

        private StopListPresenter stopListPresenter() {
            return new StopListPresenter(getCartUseCase(), getStopListUseCase(), removeUnavailableItemsUseCase());
        }

        private GetCitiesUseCase getRestaurantUseCase() {
            return new GetCitiesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCartRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Receives a factory rather than a presenter. The dialog builds its presenter later,
         * through the factory, with runtime arguments.
         */
        private PromoEventDialog injectPromoEventDialog(PromoEventDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            PromoEventDialogInjector.injectPresenterFactory(dialog, promoEventPresenterFactoryProvider.get());
            return dialog;
        }

        /**
         * Argument order here is schedulers then repository, matching this constructor rather than
         * the repository-first order used elsewhere.
         */
        private ObserveCartUseCase observeCartUseCase() {
            return new ObserveCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()));
        }

        private GetBonusCardUseCase getBonusCardUseCase() {
            return new GetBonusCardUseCase(Preconditions.checkNotNullFromComponent(coreComponent.loyaltyRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private RatingOrderProductComponentsDialog injectRatingOrderProductComponentsDialog(
                RatingOrderProductComponentsDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.presenter = new RatingOrderProductComponentsPresenter();
            return dialog;
        }

        private TagsDialogPresenter tagsDialogPresenter() {
            return new TagsDialogPresenter(getProductTagsUseCase(), getProductUseCase());
        }

        private GetStringUseCase getCancelReasonsUseCase() {
            return new GetStringUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCartRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Injected through the dialog base injector, so it receives analytics and activity context
         * but not the app cache or network monitor.
         */
        private RatingOrderRedesignFragment injectRatingOrderRedesignFragment(RatingOrderRedesignFragment fragment) {
            injectBaseBottomSheet(fragment);
            fragment.router = routerProvider.get();
            fragment.presenter = ratingOrderRedesignPresenter();
            return fragment;
        }

        private TipsPresenter tipsPresenter() {
            return new TipsPresenter(new TipsMapper(), payTipsUseCase());
        }

        private GetAgreementUseCase getAgreementUseCase() {
            return new GetAgreementUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private CartFlowFragment injectCartFlowFragment(CartFlowFragment fragment) {
            BaseFragmentInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseFragmentInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            CartFlowFragmentInjector.injectRouter(fragment, routerProvider.get());
            CartFlowFragmentInjector.injectNavigationHolder(fragment, navigationHolderProvider.get());
            return fragment;
        }

        private TipsReceiptPresenter tipsReceiptPresenter() {
            return new TipsReceiptPresenter(getTipsReceiptUseCase());
        }

        private GetCartUseCase getCartUseCase() {
            return new GetCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private RegistrationBonusFragment injectRegistrationBonusFragment(RegistrationBonusFragment fragment) {
            BaseFragmentInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseFragmentInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            RegistrationBonusFragmentInjector.injectNavigationHolder(fragment, navigationHolderProvider.get());
            RegistrationBonusFragmentInjector.injectRouter(fragment, routerProvider.get());
            RegistrationBonusFragmentInjector.injectPresenter(fragment, registrationBonusPresenter());
            return fragment;
        }

        private SetDefaultCardUseCase setDefaultCardUseCase() {
            return new SetDefaultCardUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetPromocodesUseCase getPromocodesUseCase() {
            return new GetPromocodesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetCartAddressUseCase getCartAddressUseCase() {
            return new GetCartAddressUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()));
        }

        private LogoutUseCase logoutUseCase() {
            return new LogoutUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private RegisterBonusCardUseCase registerBonusCardUseCase() {
            return new RegisterBonusCardUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetLoyaltyStatusUseCase getLoyaltyStatusUseCase() {
            return new GetLoyaltyStatusUseCase(Preconditions.checkNotNullFromComponent(coreComponent.loyaltyRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()));
        }

        private AddressesFlowFragment injectAddressesFlowFragment(AddressesFlowFragment fragment) {
            BaseFragmentInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseFragmentInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            AddressesFlowFragmentInjector.injectRouter(fragment, routerProvider.get());
            AddressesFlowFragmentInjector.injectNavigationHolder(fragment, navigationHolderProvider.get());
            return fragment;
        }

        private UpdateAddressUseCase updateAddressUseCase() {
            return new UpdateAddressUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private AddToCartUseCase addToCartUseCase() {
            return new AddToCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private SaveAddressUseCase saveAddressUseCase() {
            return new SaveAddressUseCase(Preconditions.checkNotNullFromComponent(coreComponent.addressRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private SavedAddressesRedesignFragment injectSavedAddressesRedesignFragment(
                SavedAddressesRedesignFragment fragment) {
            BaseScreenInjector.injectAppCache(fragment, Preconditions.checkNotNullFromComponent(coreComponent.appCache()));
            BaseScreenInjector.injectNetworkMonitor(fragment,
                    Preconditions.checkNotNullFromComponent(coreComponent.networkMonitor()));
            BaseScreenInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseScreenInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            SavedAddressesRedesignFragmentInjector.injectRouter(fragment, routerProvider.get());
            SavedAddressesRedesignFragmentInjector.injectPresenter(fragment, savedAddressesPresenter());
            return fragment;
        }

        private IsAuthorizedUseCase isAuthorizedUseCase() {
            return new IsAuthorizedUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private ApplyPromocodeUseCase applyPromocodeUseCase() {
            return new ApplyPromocodeUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private SelectDeliveryAddressUseCase selectDeliveryAddressUseCase() {
            return new SelectDeliveryAddressUseCase(Preconditions.checkNotNullFromComponent(coreComponent.addressRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.settingsRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private SavedCardsFragment injectSavedCardsFragment(SavedCardsFragment fragment) {
            fragment.appRouter = activityInjector.getRouter();
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
            fragment.router = routerProvider.get();
            fragment.holder = navigationHolderProvider.get();
            fragment.presenter = savedCardsPresenter();
            return fragment;
        }

        /**
         * A new factory per injection, but it wraps the same productDetailsViewModelProvider. View
         * models therefore come from that unscoped provider.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviders());
        }

        private AgreementPresenter agreementPresenter() {
            return new AgreementPresenter(
                    new GetInfoPageUseCase(coreComponent.getConfig(), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()));
        }

        private GetOrderByParamsUseCase getOrderDetailsUseCase() {
            return new GetOrderByParamsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * The dialog gets a ViewModel factory instead of a presenter. The only ViewModel it can
         * create is ProductDetailsViewModel, via viewModelProviders.
         */
        private ProductDetailsDialog injectProductDetailsDialog(ProductDetailsDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            ProductDetailsDialogInjector.injectViewModelFactory(dialog, viewModelFactory());
            ProductDetailsDialogInjector.injectRouter(dialog, routerProvider.get());
            return dialog;
        }

        private RemoveUnavailableItemsUseCase removeUnavailableItemsUseCase() {
            return new RemoveUnavailableItemsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetOrdersPagedUseCase getOrdersHistoryUseCase() {
            return new GetOrdersPagedUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        private SelectAddressOnMapFragment injectSelectAddressOnMapFragment(SelectAddressOnMapFragment fragment) {
            BaseScreenInjector.injectAppCache(fragment, Preconditions.checkNotNullFromComponent(coreComponent.appCache()));
            BaseScreenInjector.injectNetworkMonitor(fragment,
                    Preconditions.checkNotNullFromComponent(coreComponent.networkMonitor()));
            BaseScreenInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseScreenInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            SelectAddressOnMapFragmentInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            SelectAddressOnMapFragmentInjector.injectRouter(fragment, routerProvider.get());
            SelectAddressOnMapFragmentInjector.injectPresenter(fragment, selectAddressOnMapPresenter());
            return fragment;
        }

        private BonusDetailsPresenter bonusDetailsPresenter() {
            return new BonusDetailsPresenter(getBonusDetailsUseCase(), getProfileUseCase());
        }

        private GetPickupPointsUseCase getPickupPointsUseCase() {
            return new GetPickupPointsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.settingsRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private SelectCityDialog injectSelectCityDialog(SelectCityDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            SelectCityDialogInjector.injectRouter(dialog, routerProvider.get());
            SelectCityDialogInjector.injectPresenter(dialog, selectCityPresenter());
            return dialog;
        }

        private BonusProgramPresenter bonusProgramPresenter() {
            return new BonusProgramPresenter(getBonusProgramUseCase());
        }

        private GetActiveOrdersUseCase getActiveOrdersUseCase() {
            return new GetActiveOrdersUseCase(Preconditions.checkNotNullFromComponent(coreComponent.orderRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private SelectDeliverySearchDialog injectSelectDeliverySearchDialog(SelectDeliverySearchDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            SelectDeliverySearchDialogInjector.injectPresenter(dialog, selectDeliverySearchPresenter());
            return dialog;
        }

        /**
         * Nine collaborators, each freshly built. PromocodeMapper is a plain new instance per
         * presenter.
         */
        private BonusesAndPromocodesPresenter bonusesAndPromocodesPresenter() {
            return new BonusesAndPromocodesPresenter(getCartBonusesUseCase(), getBonusBalanceUseCase(), setBonusesUseCase(),
                    removePromocodeUseCase(), getAvailablePromotionsUseCase(), getPromocodesUseCase(),
                    applyPromocodeUseCase(), getAppliedPromocodeUseCase(), new PromocodeMapper());
        }

        private IsBonusEnabledUseCase isBonusEnabledUseCase() {
            return new IsBonusEnabledUseCase(Preconditions.checkNotNullFromComponent(coreComponent.loyaltyRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private SelectorOfComboMenuItemsFragment injectSelectorOfComboMenuItemsFragment(
                SelectorOfComboMenuItemsFragment fragment) {
            BaseFragmentInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseFragmentInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            SelectorOfComboMenuItemsFragmentInjector.injectRouter(fragment, routerProvider.get());
            SelectorOfComboMenuItemsFragmentInjector.injectNavigationHolder(fragment, navigationHolderProvider.get());
            SelectorOfComboMenuItemsFragmentInjector.injectAppCache(fragment,
                    Preconditions.checkNotNullFromComponent(coreComponent.appCache()));
            SelectorOfComboMenuItemsFragmentInjector.injectPresenter(fragment, new SelectorOfComboMenuItemsPresenter());
            return fragment;
        }

        /**
         * Reads appCache directly from coreComponent, not through appCacheProvider. Both end up
         * calling coreComponent.appCache().
         */
        private BurgerMenuPresenter burgerMenuPresenter() {
            return new BurgerMenuPresenter(Preconditions.checkNotNullFromComponent(coreComponent.appCache()),
                    getContactsUseCase(), isBonusEnabledUseCase(), getBonusCardUseCase(), clearCartUseCase(),
                    isAuthorizedUseCase(), getCartUseCase(), getUnreadNotificationsUseCase());
        }

        private GetBonusRulesUseCase getBonusRulesUseCase() {
            return new GetBonusRulesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.loyaltyRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private SortCatalogDialog injectSortCatalogDialog(SortCatalogDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            SortCatalogDialogInjector.injectPresenter(dialog, sortCatalogPresenter());
            return dialog;
        }

        private CancelOrderDialogPresenter cancelOrderDialogPresenter() {
            return new CancelOrderDialogPresenter(cancelOrderUseCase(), getCancelReasonsUseCase());
        }

        private GetCatalogWithCartUseCase getCatalogWithCartUseCase() {
            return new GetCatalogWithCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.catalogRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()));
        }

        private StopListDialog injectStopListDialog(StopListDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            StopListDialogInjector.injectPresenter(dialog, stopListPresenter());
            return dialog;
        }

        private OrderActionUseCase cancelOrderUseCase() {
            return new OrderActionUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        private SearchAddressUseCase searchAddressUseCase() {
            return new SearchAddressUseCase(Preconditions.checkNotNullFromComponent(coreComponent.addressRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private TagsDialog injectTagsDialog(TagsDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            TagsDialogInjector.injectPresenter(dialog, tagsDialogPresenter());
            return dialog;
        }

        /**
         * Shares the component-wide CartCommentState, so a comment entered here persists across
         * re-injections of the dialog.
         */
        private CartDeliveryAdditionalPresenter cartDeliveryAdditionalPresenter() {
            return new CartDeliveryAdditionalPresenter(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    setCartCommentUseCase(), cartCommentStateProvider.get());
        }

        private GetTipsReceiptUseCase getTipsReceiptUseCase() {
            return new GetTipsReceiptUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        private TipsFragment injectTipsFragment(TipsFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.router = routerProvider.get();
            fragment.presenter = tipsPresenter();
            return fragment;
        }

        /**
         * Shares CartDeliveryState with every later injection of this fragment in the same
         * component. PriceFormatter is a fresh instance.
         */
        private CartDeliveryPresenter cartDeliveryPresenter() {
            return new CartDeliveryPresenter(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), new GetItemsByList(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getMainScheduler())), new CartMapper(),
                    new GetDepartmentsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getCatalogRepository()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getMainScheduler())), Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter()),
                    new AddCartItemUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getMainScheduler())), new usecase2.ObtainCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getMainScheduler())),
                    new DeleteCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getMainScheduler())), new UpdateCartItem(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(coreComponent.getMainScheduler())), new ProductMapper(),
                    new GetLastObtainedCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler())), new GetCartWithDepartmentUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.getIoScheduler())));
        }

        private GetUserIdUseCase getUserIdUseCase() {
            return new GetUserIdUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()));
        }

        private TipsReceiptFragment injectTipsReceiptFragment(TipsReceiptFragment fragment) {
            injectBaseFragment2(fragment);
            fragment.router = routerProvider.get();
            fragment.presenter = tipsReceiptPresenter();
            return fragment;
        }

        private CartDetailsSelectAddressPresenter cartDetailsSelectAddressPresenter() {
            return new CartDetailsSelectAddressPresenter(getUserIdUseCase(), getDeliveryZonesUseCase(),
                    getCartAddressUseCase(), getLoyaltyStatusUseCase(), getSavedAddressesUseCase(),
                    setDeliveryAddressUseCase(), getCartDeliveryTypeUseCase());
        }

        private GetUserAddressesUseCase getUserAddressesUseCase() {
            return new GetUserAddressesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetCartBonusesUseCase getCartBonusesUseCase() {
            return new GetCartBonusesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()));
        }

        private CartItemPresenter cartItemPresenter() {
            return new CartItemPresenter(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    getCartUseCase(), getProductTagsUseCase(), getProductUseCase(), new PriceFormatter(),
                    Preconditions.checkNotNullFromComponent(coreComponent.analytics()), addToCartUseCase(),
                    removeFromCartUseCase());
        }

        private GetProfileUseCase getProfileUseCase() {
            return new GetProfileUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private SaveProfileUseCase saveProfileUseCase() {
            return new SaveProfileUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private ClearCartUseCase clearCartUseCase() {
            return new ClearCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private RefreshProfileUseCase refreshProfileUseCase() {
            return new RefreshProfileUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        // ViewModel classes mapped to their providers for the ViewModel factory.
        private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviders() {
            // The raw cast widens the typed provider to Provider<ViewModel> for the map.
            // ImmutableMap rejects duplicate keys and nulls, so the provider must already be
            // initialized. That holds because initialize runs in the constructor.
            return ImmutableMap.of(ProductDetailsViewModel.class, (javax.inject.Provider) productDetailsViewModelProvider);
        }

        private ChooseCardPresenter chooseCardPresenter() {
            return new ChooseCardPresenter(cardStateProvider.get(), getCartUseCase());
        }

        private GetBonusDetailsUseCase getBonusDetailsUseCase() {
            return new GetBonusDetailsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.loyaltyRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetCartTotalUseCase getCartTotalUseCase() {
            return new GetCartTotalUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()));
        }

        private CourierPositionPresenter courierPositionPresenter() {
            return new CourierPositionPresenter(getOrderAddressUseCase(), getOrderUseCase(), getRestaurantUseCase());
        }

        private GetUserLoyaltyUseCase getUserLoyaltyUseCase() {
            return new GetUserLoyaltyUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.loyaltyRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()));
        }

        private SetPaymentTypeUseCase setPaymentTypeUseCase() {
            return new SetPaymentTypeUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private DeleteAddressUseCase deleteAddressUseCase() {
            return new DeleteAddressUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetUserBonusStatusUseCase getUserBonusStatusUseCase() {
            return new GetUserBonusStatusUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.loyaltyRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        /**
         * Fourteen arguments in constructor order; the mappers are new per presenter.
         */
        private OrderPresenter orderPresenter() {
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

        private DeleteCardUseCase deleteCardUseCase() {
            return new DeleteCardUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        /**
         * The widest presenter in the graph. Every use case is newly built, so home state lives in
         * the presenter and the core repositories rather than in this component.
         */
        private HomePresenter homePresenter() {
            return new HomePresenter(Preconditions.checkNotNullFromComponent(coreComponent.appCache()),
                    Preconditions.checkNotNullFromComponent(coreComponent.homeConfig()),
                    Preconditions.checkNotNullFromComponent(coreComponent.analytics()), new HomeItemsMapper(),
                    getCartCountUseCase(), addToCartUseCase(), removeFromCartUseCase(), getBannersUseCase(),
                    isBonusEnabledUseCase(), getRestaurantsUseCase(), getBonusCardUseCase(), observeOrdersUseCase(),
                    isAuthorizedUseCase(), getUserBonusStatusUseCase(), getCatalogWithCartUseCase(),
                    getCategoriesUseCase(), getCurrentCityUseCase(), observeCartUseCase(), getActiveOrdersUseCase(),
                    getCartTotalUseCase(), getUserLoyaltyUseCase(), getUserIdUseCase(), getCartDeliveryTypeUseCase());
        }

        private OrdersHistoryPresenter ordersHistoryPresenter() {
            return new OrdersHistoryPresenter(getOrdersHistoryUseCase(), repeatOrderUseCase(), new OrdersStream(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), coreComponent.getMainScheduler(), coreComponent.getIoScheduler()));
        }

        private GetDeliveryTimeUseCase getDeliveryTimeUseCase() {
            return new GetDeliveryTimeUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        // Creates the providers that are shared across injections.
        private void initialize(AppModule appModule, AppComponent2 coreComponent,
                BaseActivityInjector dataComponent) {
            // DoubleCheck memoizes the module's result with double-checked locking, so every later
            // get() returns the same instance for this component.
            navigationHostProvider = DoubleCheck.provider(ProvideBaseFragmentFactory.create(appModule));
            routerProvider = DoubleCheck.provider(ProvideRouterFactory.create(appModule));
            navigationHolderProvider = DoubleCheck.provider(ProvideFragmentHolderFactory.create(appModule));
            // These thin providers do not cache. Each get() asks coreComponent again and applies
            // the not-null check.
            analyticsProvider = new AnalyticsProvider(coreComponent);
            cartRepositoryProvider = new CartRepositoryProvider(coreComponent);
            catalogRepositoryProvider = new CatalogRepositoryProvider(coreComponent);
            userRepositoryProvider = new UserRepositoryProvider(coreComponent);
            // PriceFormatter_Factory is passed twice because the constructor takes two formatter
            // dependencies. Each get() on the view model provider builds new formatters.
            productDetailsViewModelProvider = ProductDetailsViewModel_Factory.create(PriceFormatter_Factory.create(),
                    PriceFormatter_Factory.create(), analyticsProvider, cartRepositoryProvider, catalogRepositoryProvider,
                    userRepositoryProvider);
            // The state holders below are scoped to this component. Replacing DoubleCheck with the
            // bare factory would give each screen its own state and break sharing between them.
            deliverySearchStateProvider = DoubleCheck.provider(DeliverySearchState_Factory.create());
            cityStateProvider = DoubleCheck.provider(CityState_Factory.create());
            cartDeliveryStateProvider = DoubleCheck.provider(CartDeliveryState_Factory.create());
            cartCommentStateProvider = DoubleCheck.provider(CartCommentState_Factory.create());
            cardStateProvider = DoubleCheck.provider(CardState_Factory.create());
            appCacheProvider = new AppCacheProvider(coreComponent);
            // The inner assignment stores the raw presenter factory. The Impl wrapper adapts it to
            // PromoEventPresenter.Factory for the dialog.
            promoEventPresenterFactoryProvider = PromoEventPresenter_Factory_Impl.create(
                    promoEventPresenterProvider = PromoEventPresenter_Factory.create(cartRepositoryProvider));
        }

        /**
         * Argument order here is repository, logger, schedulers, matching this constructor.
         */
        private ObserveOrdersUseCase observeOrdersUseCase() {
            return new ObserveOrdersUseCase(Preconditions.checkNotNullFromComponent(coreComponent.orderRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()));
        }

        private GetAvailablePromotionsUseCase getAvailablePromotionsUseCase() {
            return new GetAvailablePromotionsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private AgreementFlowFragment injectAgreementFlowFragment(AgreementFlowFragment fragment) {
            BaseFragmentInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseFragmentInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            AgreementFlowFragmentInjector.injectRouter(fragment, routerProvider.get());
            AgreementFlowFragmentInjector.injectNavigationHolder(fragment, navigationHolderProvider.get());
            return fragment;
        }

        private RemovePromocodeUseCase removePromocodeUseCase() {
            return new RemovePromocodeUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private EditAddressesPresenter editAddressesPresenter() {
            return new EditAddressesPresenter(updateAddressUseCase(), deleteAddressUseCase());
        }

        private AgreementFragment injectAgreementFragment(AgreementFragment fragment) {
            fragment.cache = Preconditions.checkNotNullFromComponent(coreComponent.getAppCache());
            fragment.credentialStore = Preconditions.checkNotNullFromComponent(coreComponent.getCredentialStore());
            fragment.router = routerProvider.get();
            fragment.presenter = agreementPresenter();
            return fragment;
        }

        private SetBonusesUseCase setBonusesUseCase() {
            return new SetBonusesUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private EditProfilePresenter editProfilePresenter() {
            return new EditProfilePresenter(new ProfileMapper(),
                    new GetUserFromLocalUseCase(coreComponent.getConfig(), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()),
                    new UpdateProfileUseCase(coreComponent.getConfig(), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()),
                    new LogoutUserUseCase(coreComponent.getConfig(), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()),
                    new RemoveUserProfileUseCase(coreComponent.getConfig(), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()),
                    new GetSettingsUseCase(coreComponent.getOrderRepository(), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()));
        }

        private BonusDetailsFragment injectBonusDetailsFragment(BonusDetailsFragment fragment) {
            BaseScreenInjector.injectAppCache(fragment, Preconditions.checkNotNullFromComponent(coreComponent.appCache()));
            BaseScreenInjector.injectNetworkMonitor(fragment,
                    Preconditions.checkNotNullFromComponent(coreComponent.networkMonitor()));
            BaseScreenInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseScreenInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BonusDetailsFragmentInjector.injectRouter(fragment, routerProvider.get());
            BonusDetailsFragmentInjector.injectPresenter(fragment, bonusDetailsPresenter());
            return fragment;
        }

        private PromoConfirmationPresenter promoConfirmationPresenter() {
            return new PromoConfirmationPresenter(getCartUseCase());
        }

        private GetAppliedPromocodeUseCase getAppliedPromocodeUseCase() {
            return new GetAppliedPromocodeUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()));
        }

        private BonusProgramFragment injectBonusProgramFragment(BonusProgramFragment fragment) {
            BaseFragmentInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseFragmentInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BonusProgramFragmentInjector.injectNavigationHolder(fragment, navigationHolderProvider.get());
            BonusProgramFragmentInjector.injectRouter(fragment, routerProvider.get());
            BonusProgramFragmentInjector.injectPresenter(fragment, bonusProgramPresenter());
            return fragment;
        }

        private RatingOrderRedesignPresenter ratingOrderRedesignPresenter() {
            return new RatingOrderRedesignPresenter(getOrderDetailsUseCase(), rateOrderUseCase(), new RatingMapper(),
                    Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter()));
        }

        private FinishedOrderPresenter finishedOrderPresenter() {
            return new FinishedOrderPresenter(getOrderDetailsUseCase(), repeatOrderUseCase(), new AdditionalItemMapper(),
                    new EntityMapper());
        }

        private BonusProgramInfoDialog injectBonusProgramInfoDialog(BonusProgramInfoDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BonusProgramInfoDialogInjector.injectPresenter(dialog, new BonusProgramInfoPresenter());
            BonusProgramInfoDialogInjector.injectRouter(dialog, routerProvider.get());
            return dialog;
        }

        private RegistrationBonusPresenter registrationBonusPresenter() {
            return new RegistrationBonusPresenter(getBonusProgramUseCase(), getProfileUseCase(), refreshProfileUseCase(),
                    registerBonusCardUseCase(), getBonusRulesUseCase());
        }

        private GetRecommendationsUseCase getRecommendationsUseCase() {
            return new GetRecommendationsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.catalogRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private BonusesAndPromocodesFragment injectBonusesAndPromocodesFragment(BonusesAndPromocodesFragment fragment) {
            BaseScreenInjector.injectAppCache(fragment, Preconditions.checkNotNullFromComponent(coreComponent.appCache()));
            BaseScreenInjector.injectNetworkMonitor(fragment,
                    Preconditions.checkNotNullFromComponent(coreComponent.networkMonitor()));
            BaseScreenInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseScreenInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BonusesAndPromocodesFragmentInjector.injectPresenter(fragment, bonusesAndPromocodesPresenter());
            return fragment;
        }

        private RemoveFromCartUseCase removeFromCartUseCase() {
            return new RemoveFromCartUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetAddressByLocationUseCase getAddressByLocationUseCase() {
            return new GetAddressByLocationUseCase(Preconditions.checkNotNullFromComponent(coreComponent.addressRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private ContainerFlowFragment injectContainerFlowFragment(ContainerFlowFragment fragment) {
            BaseFragmentInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseFragmentInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            ContainerFlowFragmentInjector.injectRouter(fragment, routerProvider.get());
            ContainerFlowFragmentInjector.injectNavigationHolder(fragment, navigationHolderProvider.get());
            return fragment;
        }

        private GetStopListUseCase getStopListUseCase() {
            return new GetStopListUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetCartDeliveryTypeUseCase getCartDeliveryTypeUseCase() {
            return new GetCartDeliveryTypeUseCase(Preconditions.checkNotNullFromComponent(coreComponent.cartRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.settingsRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()));
        }

        private CancelOrderDialog injectCancelOrderDialog(CancelOrderDialog dialog) {
            injectBaseBottomSheet(dialog);
            dialog.presenter = cancelOrderDialogPresenter();
            return dialog;
        }

        private DeleteAccountUseCase deleteAccountUseCase() {
            return new DeleteAccountUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private GetBannersUseCase getBannersUseCase() {
            return new GetBannersUseCase(Preconditions.checkNotNullFromComponent(coreComponent.bannerApi()),
                    Preconditions.checkNotNullFromComponent(coreComponent.bannerCache()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private CartAdditionalDialog injectCartAdditionalDialog(CartAdditionalDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            CartAdditionalDialogInjector.injectPresenter(dialog, cartDeliveryAdditionalPresenter());
            return dialog;
        }

        private SearchProducts repeatOrderUseCase() {
            return new SearchProducts(Preconditions.checkNotNullFromComponent(coreComponent.getPreferences()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        private GetBonusProgramUseCase getBonusProgramUseCase() {
            return new GetBonusProgramUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private CartDeliveryFragment injectCartDeliveryFragment(CartDeliveryFragment fragment) {
            BaseScreenInjector.injectAppCache(fragment, Preconditions.checkNotNullFromComponent(coreComponent.appCache()));
            BaseScreenInjector.injectNetworkMonitor(fragment,
                    Preconditions.checkNotNullFromComponent(coreComponent.networkMonitor()));
            BaseScreenInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            BaseScreenInjector.injectAnalytics(fragment, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            CartDeliveryFragmentInjector.injectActivityContext(fragment,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            CartDeliveryFragmentInjector.injectRouter(fragment, routerProvider.get());
            CartDeliveryFragmentInjector.injectPresenter(fragment, cartDeliveryPresenter());
            return fragment;
        }

        private SavedAddressesPresenter savedAddressesPresenter() {
            return new SavedAddressesPresenter(getUserAddressesUseCase(), deleteAddressUseCase());
        }

        private GetBonusBalanceUseCase getBonusBalanceUseCase() {
            return new GetBonusBalanceUseCase(Preconditions.checkNotNullFromComponent(coreComponent.loyaltyRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private CartDetailsSelectAddressDialog injectCartDetailsSelectAddressDialog(CartDetailsSelectAddressDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            CartDetailsSelectAddressDialogInjector.injectPresenter(dialog, cartDetailsSelectAddressPresenter());
            return dialog;
        }

        private SavedCardsPresenter savedCardsPresenter() {
            return new SavedCardsPresenter(
                    new GetUserFromLocalUseCase(coreComponent.getConfig(), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()),
                    new CheckCardsUseCase(coreComponent.getConfig(), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()),
                    new IsRestaurantSavedUseCase(coreComponent.getConfig(), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()),
                    new GetUserFromRemoteUseCase(coreComponent.getConfig(), coreComponent.getIoScheduler(), coreComponent.getMainScheduler()));
        }

        private GetUnreadNotificationsUseCase getUnreadNotificationsUseCase() {
            return new GetUnreadNotificationsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.userRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.schedulers()),
                    Preconditions.checkNotNullFromComponent(coreComponent.logger()));
        }

        private CartItemDialog injectCartItemDialog(CartItemDialog dialog) {
            BaseDialogInjector.injectAnalytics(dialog, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
            BaseDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            CartItemDialogInjector.injectActivityContext(dialog,
                    Preconditions.checkNotNullFromComponent(activityInjector.activityContext()));
            CartItemDialogInjector.injectNetworkMonitor(dialog,
                    Preconditions.checkNotNullFromComponent(coreComponent.networkMonitor()));
            CartItemDialogInjector.injectRouter(dialog, routerProvider.get());
            CartItemDialogInjector.injectAppCache(dialog, Preconditions.checkNotNullFromComponent(coreComponent.appCache()));
            CartItemDialogInjector.injectPresenter(dialog, cartItemPresenter());
            return dialog;
        }

        private RateOrderUseCase rateOrderUseCase() {
            return new RateOrderUseCase(Preconditions.checkNotNullFromComponent(coreComponent.getBonusRepository()), Preconditions.checkNotNullFromComponent(coreComponent.getConfig()), coreComponent.getIoScheduler(), coreComponent.getMainScheduler());
        }

        /**
         * Each public inject delegates to the matching private method. The returned instance is
         * ignored because fields are set in place.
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

        @Override
        public void inject(ReferralSystemFragment fragment) {
            fragment.appRouter = activityInjector.getRouter();
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
            fragment.router = routerProvider.get();
            fragment.holder = navigationHolderProvider.get();
        }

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
        public void inject(ContainerFlowFragment fragment) {
            injectContainerFlowFragment(fragment);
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
        public void inject(CartFlowFragment fragment) {
            injectCartFlowFragment(fragment);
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
        public void inject(AgreementFlowFragment fragment) {
            injectAgreementFlowFragment(fragment);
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
        public void inject(OrderFlowFragment fragment) {
            injectOrderFlowFragment(fragment);
        }

        @Override
        public void inject(BonusDetailsFragment fragment) {
            injectBonusDetailsFragment(fragment);
        }

        @Override
        public void inject(SelectorOfComboMenuItemsFragment fragment) {
            injectSelectorOfComboMenuItemsFragment(fragment);
        }

        @Override
        public void inject(AddressesFlowFragment fragment) {
            injectAddressesFlowFragment(fragment);
        }

        /** The fields of BaseFragment2: the cache, the credentials and the analytics. */
        private void injectBaseFragment2(BaseFragment2 fragment) {
            fragment.cache = Preconditions.checkNotNullFromComponent(coreComponent.getAppCache());
            fragment.credentialStore = Preconditions.checkNotNullFromComponent(coreComponent.getCredentialStore());
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
        }

        /** The fields of BaseBottomSheet: the activity's router and the analytics. */
        private void injectBaseBottomSheet(BaseBottomSheet sheet) {
            sheet.mainRouter = activityRouter();
            sheet.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
        }

        /** The activity's router, which opens screens over the whole activity. */
        private Router activityRouter() {
            return ((BaseActivity) navigationHostActivity()).router;
        }

        private android.app.Activity navigationHostActivity() {
            return ((androidx.fragment.app.Fragment) navigationHostProvider.get()).requireActivity();
        }

        @Override
        public void inject(ObbeLiaFragment fragment) {
            fragment.appRouter = activityRouter();
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
            fragment.router = routerProvider.get();
            fragment.holder = navigationHolderProvider.get();
        }

        @Override
        public void inject(HistoryFlowFragment fragment) {
            fragment.appRouter = activityRouter();
            fragment.utility = Preconditions.checkNotNullFromComponent(coreComponent.getCrashReporter());
            fragment.router = routerProvider.get();
            fragment.holder = navigationHolderProvider.get();
        }

        @Override
        public void inject(RepeatOrderDialogFragment dialog) {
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
        public void inject(CourierFlowFragment fragment) {
            injectCourierFlowFragment(fragment);
        }

        @Override
        public void inject(ProductDetailsDialog dialog) {
            injectProductDetailsDialog(dialog);
        }

        /**
         * Both fields are assigned before initialize runs. initialize uses its parameters, but the
         * private builder methods read the fields, so no injection may happen before this
         * constructor returns.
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
         * Defers the analytics lookup until each get(), so no instance is held here.
         */
        private static final class AnalyticsProvider implements Provider<AnalyticsTracker> {
            private final AppComponent2 coreComponent;

            AnalyticsProvider(AppComponent2 coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public AnalyticsTracker get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.analytics());
            }
        }

        /**
         * Defers lookup in the same way; ProductDetailsViewModel and PromoEventPresenter reach the
         * cart repository through this provider.
         */
        private static final class CartRepositoryProvider implements Provider<CartRepository> {
            private final AppComponent2 coreComponent;

            CartRepositoryProvider(AppComponent2 coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public CartRepository get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.cartRepository());
            }
        }

        private static final class CatalogRepositoryProvider implements Provider<CatalogRepository> {
            private final AppComponent2 coreComponent;

            CatalogRepositoryProvider(AppComponent2 coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public CatalogRepository get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.catalogRepository());
            }
        }

        private static final class UserRepositoryProvider implements Provider<UserRepository> {
            private final AppComponent2 coreComponent;

            UserRepositoryProvider(AppComponent2 coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.userRepository());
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
     * The only entry point. The builder's private constructor keeps all construction going through
     * here.
     */
    public static Builder newBuilder() {
        return new Builder();
    }
}
