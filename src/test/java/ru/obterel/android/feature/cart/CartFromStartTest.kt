package ru.obterel.android.feature.cart

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RadioGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.confirmation.RootFragment
import app.cart.format.DateFormatter
import app.cart.format.PriceFormatter
import app.payment.ui.PaymentTypeAdapter
import app.shop.PaymentType
import app.shop.SelectedGift
import app.ui.binding.BarrierCardBinding
import app.ui.binding.DialogBinding
import app.ui.binding.ListScreenBinding4
import app.ui.binding.PromoListBinding
import app.stoplist.StopList
import backend.BackendServer
import backend.orderAddresses
import backend.orderChanges
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import data.model.AddressDto
import holder.ClientHolder
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.MainActivity
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.databinding.ComponentDateTimePickerBinding
import ru.obterel.android.databinding.DialogPartialPaymentBinding
import ru.obterel.android.databinding.DialogPromoEventBinding
import ru.obterel.android.databinding.DialogSbpPaymentBinding
import ru.obterel.android.databinding.FragmentCartCompensationBinding
import ru.obterel.android.databinding.FragmentCartAdditionalBinding
import ru.obterel.android.databinding.FragmentCartDeliveryBinding
import ru.obterel.android.databinding.FragmentCartDetailsBinding
import ru.obterel.android.databinding.FragmentSeparateBonusesAndPromocodesBinding
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog
import ru.obterel.android.feature.cart.confirmation.dialog.sbp.SbpPaymentDialog
import ru.obterel.android.feature.cart.delivery.CartDeliveryFragment
import ru.obterel.android.feature.cart.delivery.dialog.additional.CartAdditionalDialog
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.BonusesAndPromocodesFragment
import ru.obterel.android.feature.cart.delivery.dialog.promoevent.PromoEventDialog
import ru.obterel.android.feature.cart.details.CartDetailsFragment
import ru.obterel.android.feature.cart.details.dialogs.date.SelectDateTimeNewDialog
import ru.obterel.android.feature.cart.details.dialogs.select_address.CartDetailsSelectAddressDialog
import ru.obterel.android.feature.cart.details.view_components.CartDetailsDeliveryTimeRadioButton
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.network.service.GeoService
import ru.obterel.android.view.activity.PaymentActivity
import ru.obterel.android.view.dialog.StopListDialog
import ru.obterel.android.view.component.design_system.GoulashInputLayout
import app.order2.GetOrdersPagedUseCase
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * From the start: a signed-in user with a cart goes from the launch screen to the main tabs,
 * opens the cart from the home screen's cart button and goes on to checkout, each screen driven by its
 * views against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CartFromStartTest {
    private val standIn = OrdersStandIn()
    private val cart = standIn.graph.preferences

    private var started: ActivityController<MainActivity>? = null

    /** The activity goes as Android ends it (its screens let go of the app's streams), then the stand-in stops. */
    @After
    fun stop() {
        runCatching { started?.pause()?.stop()?.destroy() }
        standIn.close()
    }

    private fun line(productId: Int, quantity: Double) = app.shop.CartItem(
        productId, null, null, null, 0.0, null, null, 0.0, false, 1.0, quantity, false, null, null,
        emptyList(), emptyList(), null, productId, null, emptyList(),
    )

    /**
     * Starts the app, then fills the server's cart ([draft]: for delivery at a chosen time) and waits for the home screen's
     * cart button. The cart is filled once the home screen has loaded: the activity sets up the app's HTTP client, and
     * with it the device id the stand-in keeps the cart under.
     */
    private fun startWithCart(draft: Boolean, vararg items: app.shop.CartItem, address: app.shop.Address = mapChosen): MainActivity {
        standIn.graph.appCache.markTutorialShown()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        awaitMain { (home(activity)?.view?.findViewById<RecyclerView>(R.id.rvCatalog)?.adapter?.itemCount ?: 0) > 0 }
        cart.updateCartItems(items.toList(), false).blockingGet()
        if (draft) deliveryDraft(address)
        awaitMain { home(activity)!!.requireView().findViewById<View>(R.id.btnToCart).visibility == View.VISIBLE }
        return activity
    }

    private fun tabs(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<MainTabsFragment>().firstOrNull()

    private fun home(activity: MainActivity) =
        tabs(activity)?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()

    private fun checkout(activity: MainActivity) =
        activity.supportFragmentManager.find<RootFragment>() ?: tabs(activity)?.childFragmentManager?.find<RootFragment>()

    private inline fun <reified F : Fragment> FragmentManager.find(): F? = fragments.filterIsInstance<F>().firstOrNull()

    private fun openCart(activity: MainActivity): CartDeliveryFragment {
        home(activity)!!.requireView().findViewById<View>(R.id.btnToCart).performClick()
        awaitMain { tabs(activity)!!.childFragmentManager.find<CartDeliveryFragment>()?.view != null }
        return tabs(activity)!!.childFragmentManager.find()!!
    }

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 4000, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The screen's own view binding (a new one would find the first view of an id, which may sit in a list above). */
    @Suppress("UNCHECKED_CAST")
    private fun <B> Fragment.binding(): B = javaClass.getDeclaredMethod("getBinding").apply { isAccessible = true }.invoke(this) as B

    private fun serverCart() = cart.setSelectAll(false).blockingGet()

    /** A product as the stand-in's shop serves it (the shop keeps its own copy of the seed's products). */
    private fun product(id: Int): JsonObject {
        val shop = BackendServer::class.java.getDeclaredField("shop").apply { isAccessible = true }.get(standIn.server)
        val products = shop.javaClass.getDeclaredMethod("products").apply { isAccessible = true }.invoke(shop) as JsonArray
        return products.map { it.asJsonObject }.first { it.get("id").asInt == id }
    }

    @Test
    fun theCartIsEditedAndClearedFromItsScreen() {
        val activity = startWithCart(false, line(105, 1.0), line(101, 2.0))
        val screen = openCart(activity)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.cart_recycler)
        awaitMain { (list.adapter?.itemCount ?: 0) == 2 }

        // "+" on the first line: the server's cart has one more of it, and the line shows it.
        val name = list.row(0).findViewById<TextView>(R.id.subtitle_text).text.toString()
        val before = serverCart().items.first { it.name == name }.quantity
        list.row(0).findViewById<View>(R.id.plus_button).performClick()
        awaitMain { serverCart().items.first { it.name == name }.quantity == before + 1 }
        fun shown() = (0 until list.adapter!!.itemCount).map { list.row(it) }
            .first { it.findViewById<TextView>(R.id.subtitle_text).text == name }.findViewById<TextView>(R.id.item_quantity).text
        awaitMain { shown() == PriceFormatter.formatCount(before + 1) }
        awaitMain { !cart.clearCart().blockingGet().hasPendingChanges }

        // The toolbar's clear icon asks first; "clear" empties the server's cart and the screen closes.
        val toolbar = screen.requireView().findViewById<ViewGroup>(R.id.title)
        (toolbar.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        awaitMain { screen.childFragmentManager.find<cart.ClearCartDialog>()?.view != null }
        screen.childFragmentManager.find<cart.ClearCartDialog>()!!.requireView().findViewById<View>(R.id.negative_button).performClick()
        awaitMain { serverCart().items.isEmpty() }
        awaitMain { tabs(activity)!!.childFragmentManager.find<CartDeliveryFragment>() == null }
        awaitMain { home(activity)!!.requireView().findViewById<View>(R.id.btnToCart).visibility == View.GONE }
    }

    /** An address in the zone as the map leaves it, with no flat or comment yet. */
    private val mapChosen = app.shop.Address(56.8383, 60.5900, cityId = 1, title = "проспект Ленина, 30", street = "проспект Ленина", house = "30")

    /** The cart for delivery to [address] at a time three hours from now, as the address and time screens leave it. */
    private fun deliveryDraft(address: app.shop.Address) {
        cart.createOrderDraft(1, app.shop.OrderType.Mode.DELIVERY, address, null, false, app.shop.ComplaintAction.REMOVE).blockingGet()
        val time = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("GMT+5") }
        cart.applyDiscount(time.format(java.util.Date(System.currentTimeMillis() + 3 * 3600_000)), app.shop.ComplaintAction.REMOVE).blockingGet()
    }

    /** The cart's checkout button; the sauces sheet comes first, and its "next" leads on to the checkout screen. */
    private fun openCheckout(activity: MainActivity): CartDetailsFragment {
        val screen = openCart(activity)
        awaitMain { screen.childFragmentManager.find<BonusesAndPromocodesFragment>()?.view != null }
        screen.binding<FragmentCartDeliveryBinding>().paymentLayout.performClick()
        awaitMain { screen.childFragmentManager.find<CartAdditionalDialog>()?.view != null }
        screen.childFragmentManager.find<CartAdditionalDialog>()!!.binding<FragmentCartAdditionalBinding>().firstButton.performClick()
        fun details() = checkout(activity)?.childFragmentManager?.find<CartDetailsFragment>()
        awaitMain { details()?.view != null }
        return details()!!
    }

    /** Types into a field as a person does: focus, text, then the focus moves on (the screens read the field then). */
    private fun GoulashInputLayout.type(text: String) {
        focusInput(false)
        setText(text)
        clearInputFocus()
    }

    /** Picks a payment type in the checkout's list, as a tap on its row does. */
    private fun CartDetailsFragment.pay(type: PaymentType.PayMethod) {
        val list = binding<FragmentCartDetailsBinding>().rvPaymentTypes
        fun position() = (list.adapter as PaymentTypeAdapter).currentList.indexOfFirst { it.type == type }
        awaitMain { position() >= 0 }
        // The row as the list binds it (the rows fill the list's width, so only the first is laid out).
        val adapter = list.adapter as PaymentTypeAdapter
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position()))
        adapter.bindViewHolder(row, position())
        row.itemView.performClick()
    }

    /** Turns a wheel of the time sheet to [row] as a finger does: the wheel settles there and tells its listener. */
    private fun NumberPicker.turnTo(row: Int) {
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(this, row, true)
    }

    @Test
    fun theNearestTimeAndALaterSlotChosenAtCheckoutReachTheStandInsCart() {
        val activity = startWithCart(true, line(101, 2.0))
        val details = openCheckout(activity)
        val binding = details.binding<FragmentCartDetailsBinding>()
        fun CartDetailsDeliveryTimeRadioButton.checked() = (getChildAt(0) as RadioButton).isChecked
        val zone = serverCart().comment
        fun CartDetailsDeliveryTimeRadioButton.shows(date: Date, day: Boolean = true) = text.toString().let {
            it.contains(DateFormatter.format(DateFormatter.Format.TIME_24H, date, zone)) &&
                (!day || it.contains(DateFormatter.format(DateFormatter.Format.DATE_DAY_FULL_MONTH, date, zone)))
        }

        // The draft's time three hours on is the cart's own: "another time" is checked and shows it.
        val drafted = serverCart().deliveryDate!!
        awaitMain { binding.btnCustomTime.checked() && binding.btnCustomTime.shows(drafted) }

        // "Nearest" drops the chosen time: the stand-in's cart is back at its earliest time, and that row is checked.
        binding.btnNearestTime.performClick()
        awaitMain { serverCart().let { it.deliveryDate == it.createdAt } }
        val earliest = serverCart().createdAt!!
        awaitMain { binding.btnNearestTime.checked() && !binding.btnCustomTime.checked() && binding.btnNearestTime.shows(earliest, false) }

        // "Another time" opens the sheet: tomorrow, 12:30 on its wheels, then its button.
        binding.btnCustomTime.performClick()
        fun sheet() = details.childFragmentManager.find<SelectDateTimeNewDialog>()
        awaitMain { sheet()?.view != null }
        val wheels = sheet()!!.binding<ComponentDateTimePickerBinding>()
        wheels.picker.turnTo(2)
        wheels.secondPicker.turnTo(13)
        wheels.thirdPicker.turnTo(7)
        val picked = Calendar.getInstance(TimeZone.getTimeZone("GMT+05:00")).apply {
            time = sheet()!!.presenter.minDate
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 30)
        }.time
        wheels.button.performClick()
        awaitMain { serverCart().deliveryDate == picked }
        awaitMain { sheet() == null }
        awaitMain { binding.btnCustomTime.checked() && binding.btnCustomTime.shows(picked) }
    }

    @Test
    fun aPromoCodeTypedInTheCartLowersItsTotal() {
        val activity = startWithCart(false, line(102, 2.0))
        val screen = openCart(activity)
        awaitMain { screen.childFragmentManager.find<BonusesAndPromocodesFragment>()?.view != null }
        val before = serverCart().totalToPay
        val promo = screen.childFragmentManager.find<BonusesAndPromocodesFragment>()!!.requireView()
        promo.findViewById<TextView>(R.id.simpleSearchInput).text = "WELCOME"
        promo.findViewById<View>(R.id.searchButton).performClick()
        awaitMain { serverCart().discountAmount == 138.0 }
        val total = screen.binding<FragmentCartDeliveryBinding>().paymentAmount
        awaitMain { total.text == PriceFormatter.formatTotal(serverCart().totalToPay) }
        assertEquals(PriceFormatter.formatTotal(before - 138), total.text.toString())
    }

    @Test
    fun theCheckoutShowsTheCartsTotalAndCashAsksForChange() {
        val activity = startWithCart(true, line(101, 2.0))
        val details = openCheckout(activity)
        val binding = details.binding<FragmentCartDetailsBinding>()
        awaitMain { binding.summaryView.text == PriceFormatter.format(serverCart().totalToPay) }

        // Cash asks what to give change from: the sheet offers the sums the settings' banknotes make of the 1180 ₽ of dishes.
        details.pay(PaymentType.PayMethod.CASH)
        fun sheet() = details.childFragmentManager.find<CartChangeRedesignDialog>()
        awaitMain { sheet()?.view != null }
        val chips = sheet()!!.requireView().findViewById<ViewGroup>(R.id.chipGroup)
        awaitMain { chips.childCount > 0 }
        assertEquals(listOf("1500", "2000", "5000"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })

        // 2000 it is; the sheet closes.
        chips.getChildAt(1).performClick()
        awaitMain { sheet() == null }

        // The address block names the map's address beside its pencil; the flat typed into its labelled field and the
        // comment go with the order, which reaches the stand-in with change from 2000.
        val address = binding.address
        assertTrue(address.findViewById<TextView>(R.id.address_form_footnote).let { it.isShown && it.text == "проспект Ленина, 30" })
        assertTrue(address.findViewById<View>(R.id.address_form_pencil).isShown)
        val flat = address.findViewById<GoulashInputLayout>(R.id.second_input)
        assertEquals(activity.getString(R.string.checkout_flat), (flat.getChildAt(0) as TextView).text.toString())
        flat.type("12")
        address.findViewById<GoulashInputLayout>(R.id.first_input).also { assertTrue(it.isShown) }.type("Домофон не работает")
        binding.btnSubmit.performClick()
        awaitMain { orderChanges(standIn.server) == listOf(2000) }
        val sent = orderAddresses(standIn.server).single()!!
        assertEquals(listOf("12", "Домофон не работает"), listOf(sent.get("flat").asString, sent.get("comment").asString))
    }

    @Test
    fun aSavedAddressShowsItsDetailsAtCheckoutAndItsPencilOffersTheChange() {
        val saved = AddressDto(null, 1, "улица Малышева, 31", "Екатеринбург", "улица Малышева", "31", "14", "2", "5", "31", null, 56.835, 60.595, null)
        standIn.graph.networkApi.create(GeoService::class.java).updateUserAddress(saved).blockingGet()
        val address = app.shop.Address(56.835, 60.595, cityId = 1, title = "улица Малышева, 31", street = "улица Малышева", house = "31",
            flat = "14", entrance = "2", floor = "5", intercom = "31")
        val details = openCheckout(startWithCart(true, line(101, 2.0), address = address))
        val block = details.binding<FragmentCartDetailsBinding>().address
        fun shown(id: Int) = block.findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()
        awaitMain { shown(R.id.address_form_caption) == "14" }
        // The title, then the flat, entrance and floor (caption, title and hint rows, as the block fills them).
        assertEquals(listOf("улица Малышева, 31", "14", "2", "5"),
            listOf(R.id.address_form_footnote, R.id.address_form_caption, R.id.address_form_title, R.id.address_form_hint).map(::shown))

        // With one saved address the pencil offers the address sheet.
        block.findViewById<View>(R.id.address_form_pencil).performClick()
        awaitMain { details.childFragmentManager.find<CartDetailsSelectAddressDialog>()?.view != null }
    }

    @Test
    fun anOrderPaidOnlineReachesTheStandInAndOpensItsPaymentPage() {
        val activity = startWithCart(true, line(101, 2.0))
        val details = openCheckout(activity)
        details.pay(PaymentType.PayMethod.ONLINE)
        val binding = details.binding<FragmentCartDetailsBinding>()
        awaitMain { binding.ilEmail.visibility == View.VISIBLE }
        binding.ilEmail.type("a@b.ru")
        binding.address.findViewById<GoulashInputLayout>(R.id.first_input).type("Домофон не работает")
        binding.btnSubmit.performClick()

        var page: Intent? = null
        awaitMain { page = page ?: shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == PaymentActivity::class.java.name }; page != null }
        val order = GetOrdersPagedUseCase(standIn.graph.bonusRepository, standIn.graph.ioScheduler, standIn.graph.mainScheduler)
            .buildSingle(0).blockingGet().orders.single()
        assertEquals(standIn.server.baseUrl().replace("/api/", "/pay/") + order.id, page!!.getStringExtra("ru.goulash.yoyu.extra.PAYMENT_URL"))
    }

    @Test
    fun aDishThatRanOutStopsTheOrderAndLeavesTheCart() {
        val activity = startWithCart(true, line(101, 2.0), line(108, 1.0))
        val details = openCheckout(activity)
        product(108).addProperty("stop_listed", true)
        details.pay(PaymentType.PayMethod.CASHLESS)
        val binding = details.binding<FragmentCartDetailsBinding>()
        binding.address.findViewById<GoulashInputLayout>(R.id.first_input).type("Домофон не работает")
        binding.btnSubmit.performClick()

        awaitMain { activity.supportFragmentManager.find<StopList>()?.view != null }
        val sheet = activity.supportFragmentManager.find<StopList>()!!.requireView()
        val rows = sheet.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals(listOf(101), serverCart().items.map { it.id })
        assertEquals(0, GetOrdersPagedUseCase(standIn.graph.bonusRepository, standIn.graph.ioScheduler, standIn.graph.mainScheduler)
            .buildSingle(0).blockingGet().orders.size)

        // With dishes left in the cart the sheet offers the way back to the catalog.
        sheet.findViewById<View>(R.id.btn_back_to_catalog).performClick()
        awaitMain { checkout(activity) == null && home(activity)?.view != null }
    }

    /** The promo events list of the cart's bonuses and promo codes block. */
    private fun promoEvents(screen: CartDeliveryFragment): RecyclerView {
        awaitMain { screen.childFragmentManager.find<BonusesAndPromocodesFragment>()?.view != null }
        val block = screen.childFragmentManager.find<BonusesAndPromocodesFragment>()!!
        val list = PromoListBinding.bind(block.binding<FragmentSeparateBonusesAndPromocodesBinding>().promocodesView).rvPromocodes
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    @Test
    fun aGiftChosenOnceTheCartPassesItsThresholdJoinsTheCart() {
        val activity = startWithCart(false, line(101, 3.0))
        val screen = openCart(activity)
        val events = promoEvents(screen)

        // Past 1500 ₽ the roll event asks for its gift; its sheet offers the two rolls.
        BarrierCardBinding.bind(events.row(0)).btnChooseGifts.performClick()
        val block = screen.childFragmentManager.find<BonusesAndPromocodesFragment>()!!
        fun sheet() = block.childFragmentManager.find<PromoEventDialog>()
        awaitMain { sheet()?.view != null }
        val gifts = sheet()!!.binding<DialogPromoEventBinding>().itemsList
        awaitMain { gifts.adapter?.itemCount == 2 }
        // Leaving the app with the sheet open parcels its state, the promo it shows (its argument) with it.
        Parcel.obtain().apply { writeBundle(sheet()!!.requireArguments()); recycle() }
        // Each row shows the gift's photo (the placeholder, as the stand-in's rolls have none) beside its name.
        for (row in 0..1) gifts.row(row).findViewById<ImageView>(R.id.image).let { assertTrue(it.visibility == View.VISIBLE && it.drawable != null) }
        gifts.row(0).performClick()
        sheet()!!.binding<DialogPromoEventBinding>().checkoutButton.performClick()

        // The stand-in's cart holds the gift (POST cart/giftsAll); the card names it and the cart's list shows it under the pizza.
        awaitMain { serverCart().items.any { it.isGift && it.id == 105 } }
        awaitMain { sheet() == null }
        awaitMain { BarrierCardBinding.bind(events.row(0)).tvGiftSingle.text.toString() == "Филадельфия" }
        val list = screen.binding<FragmentCartDeliveryBinding>().cartRecycler
        awaitMain { list.adapter?.itemCount == 2 }
        assertEquals("Филадельфия", list.row(1).findViewById<TextView>(R.id.gift_title).text.toString())
    }

    @Test
    fun saucesAddedInTheAdditionalSheetAreChargedBeyondTheFreeOnes() {
        val activity = startWithCart(false, line(101, 2.0))
        val screen = openCart(activity)
        val binding = screen.binding<FragmentCartDeliveryBinding>()
        awaitMain { binding.additionalCard.visibility == View.VISIBLE }
        val before = serverCart().totalToPay

        // The sauces card opens the sheet; three soy sauces, two of them free, then its button.
        binding.additionalCard.performClick()
        fun sheet() = screen.childFragmentManager.find<CartAdditionalDialog>()
        awaitMain { sheet()?.view != null }
        val groups = sheet()!!.binding<FragmentCartAdditionalBinding>().recyclerView
        awaitMain { groups.adapter?.itemCount == 1 }
        fun soy() = ListScreenBinding4.bind(groups.row(0)).recyclerView.row(0)
        for (count in 1..3) {
            soy().findViewById<View>(R.id.plus_button).performClick()
            awaitMain { soy().findViewById<TextView>(R.id.product_count).text == count.toString() }
        }
        sheet()!!.binding<FragmentCartAdditionalBinding>().firstButton.performClick()

        // The stand-in's cart has them (POST cart/additionalProducts) and the cart's total shows the third one's 40 ₽.
        awaitMain { serverCart().additionalProducts!!.single().products.map { it.count } == listOf(3, 0, 0) }
        awaitMain { binding.paymentAmount.text == PriceFormatter.formatTotal(before + 40) }
    }

    @Test
    fun aPromoEventSwitchedOffLeavesItsGiftOutUntilItIsOnAgain() {
        val activity = startWithCart(false, line(101, 3.0))
        cart.changeItems(listOf(SelectedGift(501, listOf(SelectedGift.Product(106, 1))))).blockingGet()
        val screen = openCart(activity)
        val events = promoEvents(screen)
        fun card() = BarrierCardBinding.bind(events.row(0))
        awaitMain { card().switcher.isChecked && card().tvGiftSingle.text.toString() == "Калифорния" }

        // Off (POST cart/togglePromoevent): the gift leaves the stand-in's cart and the card shows the event off.
        card().switcher.performClick()
        awaitMain { serverCart().items.none { it.isGift } }
        awaitMain { !card().switcher.isChecked && !card().footer.isEnabled }

        // On again: the gift chosen before is back.
        card().switcher.performClick()
        awaitMain { serverCart().items.any { it.isGift && it.id == 106 } }
        awaitMain { card().switcher.isChecked && card().footer.isEnabled }
    }

    @Test
    fun bonusesChosenAtCheckoutPayPartOfTheOrder() {
        val activity = startWithCart(true, line(101, 2.0))
        val details = openCheckout(activity)
        awaitMain { details.childFragmentManager.find<BonusesAndPromocodesFragment>()?.view != null }
        val block = details.childFragmentManager.find<BonusesAndPromocodesFragment>()!!
        val bonuses = block.binding<FragmentSeparateBonusesAndPromocodesBinding>().bonusesView
        awaitMain { bonuses.visibility == View.VISIBLE }

        // The bonuses row opens the partial payment sheet: 100 of the 300 welcome bonuses.
        bonuses.findViewById<View>(R.id.actionButton).performClick()
        fun sheet() = block.childFragmentManager.find<PartialPaymentDialog>()
        awaitMain { sheet()?.view != null }
        val form = sheet()!!.binding<DialogPartialPaymentBinding>()
        form.searchInput.type("100")
        form.applyButton.performClick()

        // The stand-in's cart is paid 100 by bonuses (POST cart/paidByBonus) and the checkout's total drops by them.
        awaitMain { serverCart().bonusPoints == 100 }
        assertEquals(1180f + 150 - 100, serverCart().totalToPay, 0.001f)
        val binding = details.binding<FragmentCartDetailsBinding>()
        awaitMain { binding.summaryView.text == PriceFormatter.format(serverCart().totalToPay) }

        // Opened again (past the button's one-second throttle, which reads the wall clock), the sheet starts at the
        // 100 chosen, not at the most the order may be paid by.
        awaitMain { sheet() == null }
        Thread.sleep(1100)
        bonuses.findViewById<View>(R.id.actionButton).performClick()
        awaitMain { sheet()?.view != null }
        assertEquals("100", sheet()!!.binding<DialogPartialPaymentBinding>().searchInput.text.toString())
    }

    @Test
    fun aCompensationChosenAtCheckoutLowersTheTotal() {
        val activity = startWithCart(true, line(101, 2.0))
        val details = openCheckout(activity)
        val binding = details.binding<FragmentCartDetailsBinding>()
        awaitMain { binding.cartPayByCompensation.visibility == View.VISIBLE }
        val before = serverCart().totalToPay

        // The user's compensation is offered in its sheet; a tap on it applies it (POST cart/compensations). A tap, not
        // RadioGroup.check, which also reports the option it unchecks, so a second request raced to clear the choice.
        binding.cartPayByCompensation.performClick()
        fun sheet() = details.childFragmentManager.find<CompensationDialog>()
        awaitMain { sheet()?.view != null }
        val options = sheet()!!.binding<FragmentCartCompensationBinding>().optionGroup
        awaitMain { options.childCount == 2 }
        options.getChildAt(0).performClick()
        awaitMain { serverCart().compensations.map { it.id } == listOf(801) }
        awaitMain { sheet() == null }

        // The checkout names it and its total is 200 ₽ less.
        assertEquals(before - 200, serverCart().totalToPay, 0.001f)
        awaitMain { binding.summaryView.text == PriceFormatter.format(before - 200) }
        assertTrue(binding.cartPayByCompensation.text.contains("Опоздание заказа"))
    }

    @Test
    fun anIngredientChangeAgreedToAtCheckoutLetsTheOrderThrough() {
        val activity = startWithCart(true, line(104, 1.0), line(101, 1.0))
        val details = openCheckout(activity)
        details.pay(PaymentType.PayMethod.CASHLESS)
        val binding = details.binding<FragmentCartDetailsBinding>()
        binding.address.findViewById<GoulashInputLayout>(R.id.first_input).type("Домофон не работает")
        binding.btnSubmit.performClick()

        // The restaurant changed the Hawaiian pizza: the sheet tells so and lists that dish.
        fun sheet() = details.childFragmentManager.find<StopListDialog>()
        awaitMain { sheet()?.view != null }
        val form = DialogBinding.bind(sheet()!!.requireView())
        awaitMain { form.message.text == "Ветчину сегодня заменили на индейку" }
        assertEquals(1, form.list.adapter!!.itemCount)

        // Agreeing (POST cart/ingredientChangeApproval) sends the order on: the stand-in has it.
        form.negativeButton.performClick()
        val orders = GetOrdersPagedUseCase(standIn.graph.bonusRepository, standIn.graph.ioScheduler, standIn.graph.mainScheduler)
        awaitMain { orders.buildSingle(0).blockingGet().orders.size == 1 }
        assertEquals(listOf("Гавайская", "Маргарита"), orders.buildSingle(0).blockingGet().orders.single().items.map { it.name }.sorted())
    }

    /** The bank list's fixed address is sent to the stand-in's copy of the list (the app's client as it stands, plus that). */
    private fun sbpToStandIn() {
        val base = standIn.server.baseUrl().toHttpUrl()
        ClientHolder.set(ClientHolder.get()!!.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(if (request.url.host == base.host) request else request.newBuilder().url(standIn.server.sbpMembersUrl()).build())
        }.build())
    }

    @Test
    fun anOrderPaidBySbpListsTheBanksAndOpensTheChosenOne() {
        val activity = startWithCart(true, line(101, 2.0))
        val details = openCheckout(activity)
        details.pay(PaymentType.PayMethod.SBP)
        val binding = details.binding<FragmentCartDetailsBinding>()
        awaitMain { binding.ilEmail.visibility == View.VISIBLE }
        binding.ilEmail.type("a@b.ru")
        binding.address.findViewById<GoulashInputLayout>(R.id.first_input).type("Домофон не работает")
        sbpToStandIn()
        binding.btnSubmit.performClick()

        // The order waits for payment; the SBP sheet lists the banks and its search narrows them.
        fun sheet() = details.childFragmentManager.find<SbpPaymentDialog>()
        awaitMain { sheet()?.view != null }
        val banks = sheet()!!.binding<DialogSbpPaymentBinding>()
        fun names() = (0 until banks.recycler.adapter!!.itemCount).map { banks.recycler.row(it).findViewById<TextView>(R.id.bankName).text.toString() }
        awaitMain { banks.recycler.adapter?.itemCount == 3 }
        assertEquals(listOf("Сбербанк", "Т-Банк", "Альфа-Банк"), names())
        banks.search.setText("альфа")
        awaitMain { names() == listOf("Альфа-Банк") }

        // The bank chosen opens the order's payment page.
        banks.recycler.row(0).performClick()
        var page: Intent? = null
        awaitMain { page = page ?: shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == PaymentActivity::class.java.name }; page != null }
        val order = GetOrdersPagedUseCase(standIn.graph.bonusRepository, standIn.graph.ioScheduler, standIn.graph.mainScheduler)
            .buildSingle(0).blockingGet().orders.single()
        assertEquals(standIn.server.baseUrl().replace("/api/", "/pay/") + order.id, page!!.getStringExtra("ru.goulash.yoyu.extra.PAYMENT_URL"))
    }
}
