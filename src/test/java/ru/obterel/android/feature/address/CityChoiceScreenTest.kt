package ru.obterel.android.feature.address

import android.widget.TextView
import app.ui.binding.FragmentCitiesBinding
import app.ui.binding.FragmentSelectDeliveryBinding
import backend.AddressState
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.R
import ru.obterel.android.Screens
import ru.obterel.android.databinding.FragmentHomeNewBinding
import ru.obterel.android.feature.address.screen.city.SelectCityDialog
import ru.obterel.android.feature.address.screen.city.SelectCityFragment
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown

/**
 * From the start: a signed-in user with no city yet is sent to the delivery choice, picks a city from the
 * backend stand-in's list, and the cart gets that city while the map opens on it.
 */
@RunWith(RobolectricTestRunner::class)
class CityChoiceScreenTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun theChosenCityBecomesTheCartsCityAndTheMapOpensOnIt() {
        val activity = standIn.startMain()
        // no city chosen yet, as after the login of a first start, which then opens the delivery choice
        standIn.app.getSharedPreferences("app_cache", 0).edit().remove("key_city").commit()
        activity.router.navigateTo(Screens.selectDeliveryScreen())

        fun cities() = shown(activity, SelectCityFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        // The server lists two cities. The wait ends only when both are in the adapter, so
        // position 1 is the second city.
        awaitMain { (cities()?.adapter?.itemCount ?: 0) == 2 }
        val list = cities()!!
        // An item count does not mean the rows are laid out. The view holder for position 1 exists
        // only after a layout pass.
        awaitMain { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("Челябинск", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.city_name).text.toString())
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        fun map() = shown(activity, SelectAddressOnMapFragment::class.java)?.view?.let(FragmentSelectDeliveryBinding::bind)
        awaitMain { map()?.btnCurrentCity?.getText()?.toString() == "Челябинск" }
        // The server's cart keeps the city by id: the second city, Челябинск, is 2.
        assertEquals(2, AddressState.cartCity(standIn.server))
    }

    /** On the delivery map, the city button opens the city sheet; the city picked there becomes the cart's city and the map's. */
    @Test
    fun theCityPickedFromTheMapsCityButtonBecomesTheCartsCity() {
        val activity = standIn.startMain()
        fun home() = shown(activity, HomeFragment::class.java)?.view?.let(FragmentHomeNewBinding::bind)
        awaitMain { (home()?.rvCatalog?.adapter?.itemCount ?: 0) > 0 }
        home()!!.cntrAddress.performClick()
        fun map() = shown(activity, SelectAddressOnMapFragment::class.java)?.view?.let(FragmentSelectDeliveryBinding::bind)
        // Before any choice the map shows the city already in the cart, Екатеринбург.
        awaitMain { map()?.btnCurrentCity?.getText()?.toString() == "Екатеринбург" }
        map()!!.btnCurrentCity.performClick()

        fun cities() = shown(activity, SelectCityDialog::class.java)?.view?.let(FragmentCitiesBinding::bind)?.recyclerView
        awaitMain { cities()?.findViewHolderForAdapterPosition(1) != null }
        val row = cities()!!.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Челябинск", row.findViewById<TextView>(R.id.city_name).text.toString())
        row.performClick()

        // Both conditions are awaited, so the cart is read only once the sheet has closed and the
        // map has taken the new city.
        awaitMain { shown(activity, SelectCityDialog::class.java) == null && map()?.btnCurrentCity?.getText()?.toString() == "Челябинск" }
        assertEquals(2, AddressState.cartCity(standIn.server))
    }
}
