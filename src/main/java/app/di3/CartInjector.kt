/*
 * Lists the inject overloads for the cart flow: the root and confirmation screens, details,
 * payment, card choice, delivery-time and address dialogs, plus the address-selection screens the
 * flow reuses.
 */
package app.di3

import ru.obterel.android.feature.address.screen.city.SelectCityDialog
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.feature.cart.confirmation.CartConfirmationFragment
import ru.obterel.android.feature.cart.confirmation.dialog.address.AddressesConfirmationDialog
import ru.obterel.android.feature.cart.confirmation.dialog.card.ChooseCardFragment
import ru.obterel.android.feature.cart.confirmation.dialog.closestself.DeliveryClosestSelfDialog
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog
import ru.obterel.android.feature.cart.confirmation.dialog.deliverytomorrow.DeliveryTomorrowDialog
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.cart.details.CartDetailsFragment
import ru.obterel.android.feature.cart.details.dialogs.date.SelectDateTimeNewDialog
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog
import ru.obterel.android.view.dialog.StopListDialog
import app.cart.confirmation.RootFragment

interface CartInjector {

    /**
     * SelectDeliverySearchDialog, SelectCityDialog and SelectAddressOnMapFragment are also
     * declared in SelectDeliveryInjector and ScreensInjector. Because the signatures are
     * identical, an interface extending more than one of these still has a single inject per type.
     */
    fun inject(fragment: SelectDeliverySearchDialog)
    fun inject(fragment: SelectCityDialog)
    fun inject(fragment: RootFragment)
    fun inject(fragment: BonusesAndPromocodesFragment)
    /**
     * ScreensInjector declares this same type under the import alias SavedAddressesFragment.
     */
    fun inject(fragment: AddressesConfirmationDialog)
    fun inject(fragment: CartDetailsSelectAddressDialog)
    /**
     * ScreensInjector declares this same type under the import alias PaymentInfoFragment.
     */
    fun inject(fragment: CartPaymentFragment)
    fun inject(fragment: StopListDialog)
    fun inject(fragment: CompensationDialog)
    fun inject(fragment: SelectAddressOnMapFragment)
    fun inject(fragment: ChooseCardFragment)
    fun inject(fragment: DeliveryTomorrowDialog)
    fun inject(fragment: CartChangeRedesignDialog)
    fun inject(fragment: DeliveryClosestSelfDialog)
    fun inject(fragment: PartialPaymentDialog)
    fun inject(fragment: SbpPaymentDialog)
    fun inject(fragment: SelectDateTimeNewDialog)
    fun inject(fragment: CartConfirmationFragment)
    fun inject(fragment: CartDetailsFragment)
}
