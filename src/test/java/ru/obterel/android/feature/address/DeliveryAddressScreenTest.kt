package ru.obterel.android.feature.address

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DialogSelectDeliverySearchBinding
import app.ui.binding.FragmentSelectDeliveryBinding
import backend.AddressState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.MainActivity
import ru.obterel.android.databinding.FragmentHomeNewBinding
import ru.obterel.android.feature.address.screen.map.SelectAddressOnMapFragment
import ru.obterel.android.feature.address.screen.search.SelectDeliverySearchDialog
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain

/**
 * J06 from the start: the address header of the catalog opens the map, whose search finds a typed address at the
 * backend stand-in; confirmed, it becomes the cart's delivery address and the catalog's header shows it.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryAddressScreenTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    private fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }

    private fun RecyclerView.clickRow(position: Int) {
        awaitMain { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun anAddressFoundOnTheMapBecomesTheCartsDeliveryAddress() {
        standIn.graph.appCache.markTutorialShown()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun fragments() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.all() }
        fun home() = fragments().filterIsInstance<HomeFragment>().firstOrNull()?.view?.let(FragmentHomeNewBinding::bind)
        awaitMain { (home()?.rvCatalog?.adapter?.itemCount ?: 0) > 0 }
        home()!!.cntrAddress.performClick()

        fun mapFragment() = fragments().filterIsInstance<SelectAddressOnMapFragment>().firstOrNull()
        fun map() = mapFragment()?.view?.let(FragmentSelectDeliveryBinding::bind)
        awaitMain { map()?.btnCurrentCity?.getText()?.toString() == "Екатеринбург" }
        map()!!.addressText.performClick()

        fun search() = fragments().filterIsInstance<SelectDeliverySearchDialog>().firstOrNull()?.view?.let(DialogSelectDeliverySearchBinding::bind)
        awaitMain { search() != null }
        search()!!.searchInput.setText("малышева 7")
        awaitMain { (search()?.addressList?.adapter?.itemCount ?: 0) > 0 }
        search()!!.addressList.clickRow(0)

        awaitMain { map()!!.distanceText.text.toString() == "улица Малышева, 7" && map()!!.addressButton.isEnabled }
        map()!!.addressButton.performClick()

        awaitMain { mapFragment() == null && home()?.tvAddress?.text?.toString() == "улица Малышева," }
        assertEquals("7", home()!!.tvAddressNumber.text.toString())
        assertEquals("delivery", AddressState.cartType(standIn.server))
        assertEquals("улица Малышева, 7", AddressState.cartAddress(standIn.server)!!.get("title").asString)
    }
}
