/*
 * Declares the closed set of checkout events, each carrying only the data one action needs:
 * navigation, dialogs, loading or shimmer indicators, or refreshed values. Two import aliases
 * matter here: DeliveryType is app.shop.OrderType, while OrderType is its nested Mode type.
 */
package app.checkout

import app.catalog.PaymentItem
import app.catalog.PaymentTypeModel
import app.shop.Cart
import app.shop.CartItem
import app.shop.Compensation
import app.shop.OrderType as DeliveryType
import app.shop.OrderType.Mode as OrderType
import java.util.Date

/**
 * Because the interface is sealed, every implementation lives in this file, so adding a case makes
 * each exhaustive `when` over CheckoutEvent fail to compile until it handles that case.
 */
sealed interface CheckoutEvent {
    data class ChangeEnablingPayBtn(val isEnable: Boolean) : CheckoutEvent
    /**
     * A data object has no payload and only one instance, so every emission of it is equal to
     * every other.
     */
    data object NavigateToCatalog : CheckoutEvent
    data class NavigateToQuasaVia(val key: String, val gateway: String) : CheckoutEvent
    data class NavigateToPayment(val paymentUrl: String, val qrUrl: String?, val bankInvoiceId: String?, val packageName: String?) : CheckoutEvent
    data class NavigateToSberPay(val invoiceId: String, val paymentUrl: String) : CheckoutEvent
    /**
     * OrderType here is the aliased Mode, not a full app.shop.OrderType entry.
     */
    data class ShowChangeDeliveryTypeDialog(val selectedDeliveryType: OrderType) : CheckoutEvent
    data class ShowChangeOrderTimeDialog(
        val minimalDeliveryTime: Date?,
        val currentDeliveryTime: Date?,
        val isRestaurant: Boolean,
        val displayTimeZone: String?
    ) : CheckoutEvent
    data class ShowDeliveryTermsDialog(val cart: Cart) : CheckoutEvent
    data class ShowError(val error: CheckoutError) : CheckoutEvent
    data class ShowLoading(val isLoading: Boolean) : CheckoutEvent
    data class ShowMap(val orderType: OrderType) : CheckoutEvent
    data class ShowOrder(val orderId: Int?) : CheckoutEvent
    data class ShowSelectChangeDialog(val forType: PaymentTypeModel?) : CheckoutEvent
    data object ShowSelfFasterThanDelivery : CheckoutEvent
    data class ShowShimmer(val isVisible: Boolean, val withDeliveryTypes: Boolean) : CheckoutEvent
    data class ShowStopListDialog(val stopList: List<CartItem>, val isCartEmpty: Boolean) : CheckoutEvent
    data object ShowWarningChangeDeliveryTime : CheckoutEvent
    data class UpdateAddress(val address: CheckoutState.DeliveryPlace, val cityId: Int?) : CheckoutEvent
    /**
     * The numeric fields use mixed types (Double?, Float, Int?, Int), so callers must convert
     * values to match when building this event.
     */
    data class UpdateCartInfo(
        val deliveryPrice: Double?,
        val amount: Float,
        val gainedBonuses: Int?,
        val usedBonuses: Int?,
        val discount: Float?,
        val cleanAmount: Int
    ) : CheckoutEvent

    data class UpdateChangeLayout(val isVisible: Boolean, val change: Int) : CheckoutEvent
    data class UpdateCompensations(val userCompensations: List<Compensation>?, val selectedCompensation: Compensation?) :
        CheckoutEvent

    /**
     * The list holds full app.shop.OrderType entries, while the selection is only their Mode, so
     * matching the two means comparing against each entry's mode.
     */
    data class UpdateDeliveryTypes(val deliveryTypes: List<DeliveryType>, val selectedDeliveryType: OrderType) : CheckoutEvent
    data class UpdateEmailAddress(val address: String?) : CheckoutEvent
    data class UpdatePaymentTypes(val paymentTypes: List<PaymentItem>) : CheckoutEvent
    data class UpdateSelectedDeliveryTime(
        val currentDeliveryType: OrderType,
        val currentDeliveryTime: Date?,
        val minimalDeliveryTime: Date?,
        val timeMessage: String?,
        val currentTimeZone: String?
    ) : CheckoutEvent

    data class UpdateViewByPaymentType(val type: PaymentTypeModel?) : CheckoutEvent
}
