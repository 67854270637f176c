/*
 * Collects inject overloads for a broad set of screens: catalog, cart delivery, orders, tips,
 * bonuses, profile, saved cards and addresses, referral and history. Three imports are aliases for
 * classes that other injectors name directly, so some names declared here do not match class
 * names. Many of these types also appear in CartInjector, SelectDeliveryInjector or LoginInjector.
 * An interface that extends several of them still has one inject per type, because the signatures
 * are identical.
 */
package app.di3

import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment as UserBonusFragment
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment as PaymentInfoFragment
import feature.catalog.search.SearchDishDialog
import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationDialog as SavedAddressesFragment
import app.auth.ui.ClearFocusFragment
import obbelia.ObbeLiaFragment
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.feature.address.screen.city.SelectCityDialog
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.feature.bonus.details.BonusDetailsFragment
import ru.obterel.android.feature.bonus.details.dialog.BonusProgramInfoDialog
import ru.obterel.android.feature.bonus.program.BonusProgramFragment
import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment
import ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog
import ru.obterel.android.feature.burger.cards.SavedCardsFragment
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.cart.delivery.dialog.PromoConfirmationDialog
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventDialog
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.screens.home.dialog.sort.SortCatalogDialog
import ru.obterel.android.feature.catalog.screens.item.CartItemDialog
import ru.obterel.android.feature.catalog.screens.item.dialog.SelectorOfComboMenuItemsFragment
import ru.obterel.android.feature.catalog.screens.item.dialog.tags.TagsDialog
import ru.obterel.android.feature.common.agreement.AgreementFragment
import ru.obterel.android.feature.courier.CourierPositionFragment
import ru.obterel.android.feature.order.current.OrderFragmentRemake
import ru.obterel.android.feature.order.current.dialog.cancel.CancelOrderDialog
import ru.obterel.android.feature.order.finished.FinishedOrderFragment
import ru.obterel.android.feature.order.history.OrdersHistoryFragment
import ru.obterel.android.feature.order.rating.RatingOrderRedesignFragment
import ru.obterel.android.feature.order.rating.dialog.RatingOrderProductComponentsDialog
import ru.obterel.android.feature.order.tips.TipsFragment
import ru.obterel.android.feature.order.tips.TipsReceiptFragment
import ru.obterel.android.feature.profile.EditProfileFlowFragment
import ru.obterel.android.view.dialog.StopListDialog
import referral.ui.ReferralSystemFragment
import history.ui.HistoryFlowFragment
import ui.repeatorder.RepeatOrderDialogFragment

interface ScreensInjector {
    fun inject(fragment: RegistrationBonusFragment)
    fun inject(fragment: SavedCardsFragment)
    fun inject(fragment: SortCatalogDialog)
    fun inject(fragment: OrdersHistoryFragment)
    /**
     * PaymentInfoFragment aliases CartPaymentFragment, the type CartInjector declares. A second
     * overload here that takes CartPaymentFragment would clash with this one.
     */
    fun inject(fragment: PaymentInfoFragment)
    fun inject(fragment: CartItemDialog)
    fun inject(fragment: RatingOrderProductComponentsDialog)
    fun inject(fragment: TipsFragment)
    fun inject(fragment: PromoEventDialog)
    /**
     * SavedAddressesFragment aliases the cart AddressesConfirmationDialog. It is not
     * SavedAddressesRedesignFragment, which has its own overload.
     */
    fun inject(fragment: SavedAddressesFragment)
    fun inject(fragment: EditAddressesDialog)
    fun inject(fragment: FinishedOrderFragment)
    fun inject(fragment: CartAdditionalDialog)
    fun inject(fragment: ReferralSystemFragment)
    /**
     * This overload and the next two repeat types from CartInjector with the same signatures.
     */
    fun inject(fragment: PartialPaymentDialog)
    fun inject(fragment: BonusesAndPromocodesFragment)
    fun inject(fragment: CartDetailsSelectAddressDialog)
    fun inject(fragment: ObbeLiaFragment)
    fun inject(fragment: TagsDialog)
    fun inject(fragment: CartDeliveryFragment)
    fun inject(fragment: HomeFragment)
    /**
     * This is a different class from the SavedAddressesFragment alias, so both overloads can exist
     * together.
     */
    fun inject(fragment: SavedAddressesRedesignFragment)
    fun inject(fragment: SearchDishDialog)
    fun inject(fragment: HistoryFlowFragment)
    fun inject(fragment: ClearFocusFragment)
    fun inject(fragment: CancelOrderDialog)
    fun inject(fragment: BonusProgramInfoDialog)
    /**
     * Also declared in CartInjector.
     */
    fun inject(fragment: ChooseCardFragment)
    fun inject(fragment: BonusProgramFragment)
    fun inject(fragment: TipsReceiptFragment)
    fun inject(fragment: CourierPositionFragment)
    /**
     * Also declared in LoginInjector.
     */
    fun inject(fragment: AgreementFragment)
    /**
     * StopListDialog is declared in CartInjector and SelectDeliveryInjector as well.
     */
    fun inject(fragment: StopListDialog)
    fun inject(fragment: EditProfileFlowFragment)
    /**
     * This type, SelectCityDialog and SelectDeliverySearchDialog also appear in CartInjector and
     * SelectDeliveryInjector.
     */
    fun inject(fragment: SelectAddressOnMapFragment)
    fun inject(fragment: RatingOrderRedesignFragment)
    fun inject(fragment: SelectCityDialog)
    fun inject(fragment: OrderFragmentRemake)
    fun inject(fragment: PromoConfirmationDialog)
    fun inject(fragment: SelectDeliverySearchDialog)
    fun inject(fragment: BonusDetailsFragment)
    /**
     * MainTabsFragment is also the type that withMainTabs in app.main casts to.
     */
    fun inject(fragment: MainTabsFragment)
    fun inject(fragment: SelectorOfComboMenuItemsFragment)
    /**
     * UserBonusFragment aliases UserBrivoNoFragment, the same type BannerInjector injects.
     */
    fun inject(fragment: UserBonusFragment)
    /**
     * Overloads are chosen by parameter type, so the different parameter name only matters for
     * calls that use named arguments.
     */
    fun inject(dialog: RepeatOrderDialogFragment)
}
