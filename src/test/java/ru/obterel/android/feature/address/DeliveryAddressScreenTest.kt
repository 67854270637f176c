/*
 * Each test starts MainActivity under Robolectric against an OrdersStandIn server and polls with
 * awaitMain until the views settle. It then checks what the screens show and, through
 * AddressState, the cart the server keeps. The screen helpers re-find and re-bind their fragment
 * on every call, so they return null while that screen is not shown and never hold a stale
 * binding. openMap sets the activity every test relies on, so it runs first in each test.
 */
package ru.obterel.android.feature.address

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DialogSelectDeliverySearchBinding
import app.ui.binding.FragmentSelectDeliveryBinding
import backend.AddressState
import delivery.DeliveryTermsDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.MainActivity
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentHomeNewBinding
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.feature.catalog.answerLocationRequest
import ru.obterel.android.feature.catalog.row
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown

/**
 * From the start: the address header of the catalog opens the map, whose search finds a typed address at the
 * backend stand-in; confirmed, it becomes the cart's delivery address and the catalog's header shows it. For pickup the
 * same search lists the city's restaurants. The chosen address's delivery time and minimum order (geo/priceTime) show on
 * the map, and its terms sheet lists the delivery levels.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryAddressScreenTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server and cart
     * state.
     */
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * A freshly filled list may not have bound a holder at that position yet, so the click waits
     * for one. Without the wait, the !! could throw.
     */
    private fun RecyclerView.clickRow(position: Int) {
        awaitMain { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Walks the tree depth-first and keeps children in order, with invisible views included. An
     * EditText counts, since it is a TextView. A row holding a title and a price yields
     * listOf(title, price).
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Reading this before openMap() assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    private fun home() = shown(activity, HomeFragment::class.java)?.view?.let(FragmentHomeNewBinding::bind)
    private fun mapFragment() = shown(activity, SelectAddressOnMapFragment::class.java)
    private fun map() = mapFragment()?.view?.let(FragmentSelectDeliveryBinding::bind)
    private fun search() = shown(activity, SelectDeliverySearchDialog::class.java)?.view?.let(DialogSelectDeliverySearchBinding::bind)

    /** From the start to the map, opened by the catalog's address header. */
    private fun openMap() {
        activity = standIn.startMain()
        awaitMain { (home()?.rvCatalog?.adapter?.itemCount ?: 0) > 0 }
        home()!!.cntrAddress.performClick()
        // The map counts as ready once its city button shows the server's city. Tapping before
        // that would hit a screen still loading.
        awaitMain { map()?.btnCurrentCity?.getText()?.toString() == "Екатеринбург" }
    }

    @Test
    fun anAddressFoundOnTheMapBecomesTheCartsDeliveryAddress() {
        openMap()
        // opened from the catalog, with no city list before it, the map asks for the location at once
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
        map()!!.addressText.performClick()
        awaitMain { search() != null }
        search()!!.searchInput.setText("малышева 7")
        awaitMain { (search()?.addressList?.adapter?.itemCount ?: 0) > 0 }
        search()!!.addressList.clickRow(0)

        awaitMain { map()!!.distanceText.text.toString() == "улица Малышева, 7" && map()!!.addressButton.isEnabled }
        map()!!.addressButton.performClick()

        // The header splits the chosen title. "улица Малышева, 7" becomes "улица Малышева," in
        // tvAddress and "7" in tvAddressNumber. The map fragment must also be gone, which shows
        // the confirm closed it.
        awaitMain { mapFragment() == null && home()?.tvAddress?.text?.toString() == "улица Малышева," }
        assertEquals("7", home()!!.tvAddressNumber.text.toString())
        assertEquals("delivery", AddressState.cartType(standIn.server))
        assertEquals("улица Малышева, 7", AddressState.cartAddress(standIn.server)!!.get("title").asString)
    }

    @Test
    fun theApproximateLocationAloneFindsTheUsersAddress() {
        openMap()
        // The map first shows the address at the point it starts on.
        awaitMain { map()!!.distanceText.text.isNotEmpty() }
        // The map's own request answered with the approximate location only; the device stands at Malysheva 7.
        answerLocationRequest(activity, 56.83752 to 60.59584)
        // Only the coarse location is given, and the map must still resolve those coordinates to
        // the house address.
        awaitMain { map()!!.distanceText.text.toString() == "улица Малышева, 7" }
    }

    @Test
    fun aRestaurantChosenForPickupBecomesTheCartsPickupPoint() {
        openMap()
        val self = activity.getString(R.string.order_by_self_button_tab_title)
        // The selector's children are either TextViews or groups of them, so the lookup flattens
        // one level and picks the view whose text is the pickup tab title. If none matches,
        // first() throws NoSuchElementException.
        fun selfButton() = map()!!.deliverySelector.let { selector ->
            (0 until selector.childCount).map { selector.getChildAt(it) }.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: listOf(it) }
                .first { it is TextView && it.text.toString() == self }
        }
        selfButton().performClick()
        map()!!.addressText.performClick()
        // In pickup mode the search lists the city's restaurants, and the server has exactly two.
        awaitMain { (search()?.addressList?.adapter?.itemCount ?: 0) == 2 }
        // The rows are not assumed to be bound together, so each position is waited for on its
        // own.
        val rows = (0 until 2).map { search()!!.addressList.let { list -> awaitMain { list.findViewHolderForAdapterPosition(it) != null }; list.findViewHolderForAdapterPosition(it)!!.itemView } }
        // The row is chosen by its text because the test does not rely on the order of the
        // restaurants.
        rows.first { row -> row.texts().any { "Ленина" in it } }.performClick()

        awaitMain { search() == null && map()!!.addressButton.isEnabled }
        map()!!.addressButton.performClick()
        awaitMain { mapFragment() == null && home()?.tvAddress?.text?.toString() == "проспект Ленина," }
        assertEquals("24", home()!!.tvAddressNumber.text.toString().trim())
        assertEquals("self", AddressState.cartType(standIn.server))
        assertEquals(1, AddressState.cartDepartment(standIn.server))
    }

    @Test
    fun theMapShowsThePriceAndTimeOfTheAddressChosenAndItsTerms() {
        openMap()
        map()!!.addressText.performClick()
        awaitMain { search() != null }
        search()!!.searchInput.setText("малышева 7")
        awaitMain { (search()?.addressList?.adapter?.itemCount ?: 0) > 0 }
        search()!!.addressList.clickRow(0)

        awaitMain { map()!!.distanceText.text.toString() == "улица Малышева, 7" && map()!!.btnDeliveryTerms.visibility == View.VISIBLE }
        assertEquals(listOf("Доставим за 45 мин", "Заказ от 500 ₽"), map()!!.bubble.texts().filter { it.isNotEmpty() })

        map()!!.btnDeliveryTerms.performClick()
        fun terms() = shown(activity, DeliveryTermsDialog::class.java)?.view
        awaitMain { (terms()?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0) > 0 }
        val list = terms()!!.findViewById<RecyclerView>(R.id.list)
        // Formatted sums may group digits with a no-break or narrow no-break space. Both are
        // turned into plain spaces, so "1 500 ₽" compares equal whichever separator the locale
        // used.
        val levels = (0 until list.adapter!!.itemCount).map { list.row(it).texts().map { t -> t.replace('\u00A0', ' ').replace('\u202F', ' ') } }
        // The rows are the minimum order first, then one row per delivery fee tier with the order
        // sum it starts from.
        assertEquals(listOf(listOf("Минимальный заказ", "500 ₽"), listOf("Доставка 150 ₽", "от 0 ₽"), listOf("Доставка 0 ₽", "от 1 500 ₽")), levels)
    }
}
