package ru.obterel.android.feature.cart

import app.catalog.PaymentItem
import app.catalog.PaymentTypeModel
import app.checkout.logic.CheckoutStepResolver
import app.checkout2.CheckoutInteractor
import app.delivery.usecase.DeliveryOptionsUseCase
import app.mapping.TipsMapper
import app.settings.DateProvider
import app.shop.Address
import app.shop.Cart
import app.shop.CartItem
import app.shop.Compensation
import app.shop.ComplaintAction
import app.shop.OrderType
import app.shop.PaymentType
import app.usecase.ClearUserDataUseCase
import account.UserStateSubject
import cart.CartDetailsView
import cart.details.presenter.CartDetailsStore
import mapper.UserMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import restaurant.usecase.RestaurantByIdUseCase
import ru.obterel.android.feature.cart.details.CartDetailsPresenter
import ru.obterel.android.feature.cart.details.view_components.CartDetailsAddress
import subject.CartSubject
import subject.CheckDeliveryTimeSubject
import usecase2.AddCartItems
import usecase2.CheckoutCart
import usecase2.IsTypeAvailable
import usecase2.ScheduleOrder
import usecase3.ClearCartUseCase
import usecase3.GetAvailableDeliveryTypesUseCase
import usecase3.ObtainCartUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The checkout screen's presenter, built as the cart feature graph builds it, against the
 * stand-in: it shows the cart's sums and payment types; with the address details, an email and a payment
 * type chosen, submitting places the order (POST cart/deliveryInfo, POST cart/send) and shows it.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPresenterTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own CartStandIn, closed
     * again by stop().
     */
    private val standIn = CartStandIn()

    @After
    fun stop() = standIn.close()

    /** The checkout screen as the presenter drives it. */
    private class Screen : CartDetailsView {
        // Each field is set only by the view callback that fills it, so a test can wait on it and
        // assert on it.
        var payments: List<PaymentItem>? = null
        var total: Float? = null
        var address: CartDetailsAddress.AddressState? = null
        var order: Int? = null
        // placed and order are set only by showBadge, so they show that the order went out and
        // which number came back.
        var placed = false
        // Each callback that prompts or fails adds its own label or value here, so a test can
        // assert exactly which prompts came and in what order.
        val messages = mutableListOf<Any>()
        override fun showOrderButton(show: Boolean, dialog: Boolean) {}
        override fun showCartCount(visible: Boolean, totalPrice: Int) {}
        override fun showDeliverySlot(address: OrderType.Mode, storeAddress: Date?, shipping_price: String?, cartItems: Date?, cartPrices: String?, total_price: Date?) {}
        override fun showCartItems(bonusProgram: List<Compensation>?, primaryCard: Compensation?) {}
        override fun showDeliveryMethod(mode: OrderType.Mode) {}
        override fun showEmptyCart() {}
        override fun updateEmail(email: String?) {}
        override fun showProducts(items: List<PaymentItem>) { payments = items }
        override fun hideProgress() {}
        override fun showPrice(discounts: Double?, isSelf: Float, shoppingList: Int?, price: Int?, progress: Float?, mode: Int) { total = isSelf }
        override fun setRefreshing(plus: Boolean) {}
        override fun showCheckoutSuccess() { messages += "no delivery type" }
        override fun showOrderError() { messages += "address details" }
        override fun showDateRange(orderDate: Date?, orderTime: Date?, payment: Boolean, cancelled: String?) {}
        override fun showPriceSummary(copyWith: PaymentTypeModel?) {}
        override fun showCartLines(discounts: List<CartItem>, canton: Boolean) {}
        override fun showEmptyState() { messages += "no address" }
        override fun showTotal(isScalable: PaymentTypeModel?) {}
        override fun showAddresses(hashIds: List<OrderType>, deliveryType: OrderType.Mode) {}
        override fun showCartInfo(report: Cart) {}
        override fun showLoading() {}
        override fun setButtonEnabled(enabled: Boolean) { messages += "email" }
        override fun showStoreInfo(customerCode: String, homeAddress: String) {}
        override fun showBadge(latitude: Int?) { placed = true; order = latitude }
        override fun showPaymentMethod(mode: OrderType.Mode) {}
        override fun showRetry() {}
        override fun showAddressDetails(address: String, s: String?, phone: String?, incentivePrice: String?) {}
        override fun showSuccess() {}
        override fun showAddressPicker(address: CartDetailsAddress.AddressState) { this.address = address }
        override fun showDeliveryText(text: String, title: String) {}
        override fun showHint() { messages += "payment type" }
        override fun showMessageRes(message: Int) { messages += message }
        override fun showDefaultError() { messages += "error" }
        override fun showMessage(messageResId: Int) { messages += messageResId }
        override fun showMessage(message: String?) { messages += message.toString() }
        override fun showError(e: Throwable) { messages += e }
        override fun showProgress(show: Boolean) {}
    }

    /**
     * Each call builds a new presenter over new use cases, all sharing graph.preferences as the
     * cart. This way state set through preferences is what the presenter loads.
     */
    private fun presenter() = with(standIn.graph) {
        val cart = preferences
        CartDetailsPresenter(
            appCache, crashReporter,
            CartDetailsStore(
                crashReporter, appCache,
                CheckoutInteractor(
                    ioScheduler, cart, config, orderRepository,
                    ScheduleOrder(cart, ioScheduler, mainScheduler),
                    CheckoutCart(cart, ioScheduler, mainScheduler),
                    AddCartItems(cart, ioScheduler, mainScheduler),
                    ClearCartUseCase(cart, ioScheduler),
                    ClearUserDataUseCase(config, ioScheduler),
                    ObtainCartUseCase(cart, ioScheduler),
                    GetAvailableDeliveryTypesUseCase(cart, DeliveryOptionsUseCase(cartRepository, ioScheduler, mainScheduler), appCache, ioScheduler),
                ),
                CartSubject(cart, ioScheduler), UserStateSubject(config), CheckDeliveryTimeSubject(cart, ioScheduler),
                TipsMapper(appCache), UserMapper(), IsTypeAvailable(cart, ioScheduler, mainScheduler),
                CheckoutStepResolver(credentialStore),
            ),
            RestaurantByIdUseCase(cartRepository, ioScheduler),
            DateProvider(orderRepository, ioScheduler),
        )
    }

    /** A cart for delivery to an address in the zone, at a time three hours from now. */
    private fun cartForDelivery() = with(standIn.graph.preferences) {
        // The steps run in order and each blocks: log in, fill the cart, create the delivery
        // draft, then set the time. Every step works on the cart the one before it left.
        standIn.login()
        updateCartItems(listOf(standIn.line(101, 2.0)), false).blockingGet()
        val address = Address(56.8383, 60.5900, cityId = 1, title = "проспект Ленина, 1", street = "проспект Ленина", house = "1")
        createOrderDraft(1, OrderType.Mode.DELIVERY, address, null, false, ComplaintAction.REMOVE).blockingGet()
        // The pattern, Locale.US and GMT+5 are fixed, so the written time doesn't depend on the
        // JVM's default zone or locale.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT+5") }
        // 3 * 3600_000 = 10,800,000 ms, which is three hours ahead of the current clock.
        applyDiscount(time.format(Date(System.currentTimeMillis() + 3 * 3600_000)), ComplaintAction.REMOVE).blockingGet()
    }

    @Test
    fun theCheckoutShowsTheCartAndPlacesTheOrder() {
        cartForDelivery()
        val screen = Screen()
        val presenter = presenter()
        presenter.attachView(screen)
        // Payment types and the total arrive separately through the schedulers, so the wait lasts
        // until both have been shown.
        standIn.await("the payment types") { screen.payments != null && screen.total != null }
        assertEquals(1330f, screen.total)
        assertTrue(screen.address is CartDetailsAddress.AddressState.DeliveryTypeUnknownAddress)

        presenter.onChangeComment("Домофон не работает")
        // first throws NoSuchElementException if the shown payment types hold no CASHLESS entry.
        presenter.onPaymentTypeClick(screen.payments!!.first { it.type == PaymentType.PayMethod.CASHLESS })
        presenter.onSubmitBtnClick()
        // This waits for either outcome, so a failed order ends in a message mismatch rather than
        // a timeout.
        standIn.await("the order") { screen.placed || screen.messages.isNotEmpty() }
        // Messages are checked before the number, so a failure shows the recorded prompt or error
        // instead of a bare null order.
        assertEquals(emptyList<Any>(), screen.messages)
        assertEquals(1001, screen.order)
    }

    @Test
    fun withoutAPaymentTypeTheOrderIsNotSent() {
        cartForDelivery()
        val screen = Screen()
        val presenter = presenter()
        presenter.attachView(screen)
        standIn.await("the payment types") { screen.payments != null }
        presenter.onChangeComment("Домофон не работает")
        // The comment and the address draft are set and only the payment type is missing. The one
        // expected prompt is therefore "payment type".
        presenter.onSubmitBtnClick()
        standIn.await("the prompt") { screen.messages.isNotEmpty() }
        assertEquals(listOf<Any>("payment type"), screen.messages)
    }
}
