package ru.obterel.android.feature.burger

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.location.LocationDenialDialog
import app.ui.binding.DepartmentItemBinding
import app.ui.binding.DrawerScreenBinding
import app.ui.binding.FragmentDepartmentsListBinding
import app.ui.binding.FragmentDepartmentsMapBinding
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentHomeNewBinding
import ru.obterel.android.feature.burger.departments.list.DepartmentsListFragment
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.answerLocationRequest
import ru.obterel.android.feature.catalog.row
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.drawn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.screens
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown

/**
 * From the start: the burger menu's restaurants list the city's restaurants from the backend stand-in, and
 * "show on the map" opens the map with their placemarks and the chosen one's card (its address).
 */
@RunWith(RobolectricTestRunner::class)
class DepartmentsScreenTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun MapObjectCollection.placemarks(): Int = drawn().count { it is PlacemarkMapObject && it.isVisible }

    @Test
    fun theCitysRestaurantsAreListedAndShownOnTheMap() {
        val activity = standIn.startMain()
        awaitMain { shown(activity, HomeFragment::class.java)?.view != null }
        FragmentHomeNewBinding.bind(shown(activity, HomeFragment::class.java)!!.requireView()).btnMenu.performClick()
        val menu = DrawerScreenBinding.bind(shown(activity, MainTabsFragment::class.java)!!.requireView()).recycler
        val title = activity.getString(R.string.burger_menu_restaurants)
        awaitMain { (0 until (menu.adapter?.itemCount ?: 0)).any { (menu.row(it) as TextView).text == title } }
        (0 until menu.adapter!!.itemCount).map { menu.row(it) }.first { (it as TextView).text == title }.performClick()

        fun list() = shown(activity, DepartmentsListFragment::class.java)?.view?.let(FragmentDepartmentsListBinding::bind)?.list
        awaitMain { list()?.adapter?.itemCount == 2 }
        val rows = (0 until 2).map { list()!!.row(it) }
        assertEquals(listOf("Обтерель на Ленина", "Обтерель на Уралмаше"),
            rows.map { row -> listOf("Обтерель на Ленина", "Обтерель на Уралмаше").single { it in row.texts() } }.sorted())
        // a tap opens the restaurant's card in the list, whose "show on the map" goes to the map page
        rows.first { "Обтерель на Ленина" in it.texts() }.performClick()
        fun card() = (0 until 2).map { DepartmentItemBinding.bind(list()!!.row(it)) }.first { "Обтерель на Ленина" in it.root.texts() }
        awaitMain { card().btnShowOnMap.isShown }
        card().btnShowOnMap.performClick()

        fun map() = shown(activity, DepartmentsMapFragment::class.java)?.view?.let(FragmentDepartmentsMapBinding::bind)
        // the pager scrolls to the map page over animation frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        awaitMain { map()?.mapView?.map?.mapObjects?.placemarks() == 2 && "проспект Ленина, 24" in map()!!.header.root.texts() }
        val page = screens(activity).single { it is DepartmentsMapFragment }
        assertTrue(page.isResumed)

        // The locate button asks for the location. Refused for good, the sheet that offers the app's settings comes up.
        map()!!.zoomInButton.performClick()
        answerLocationRequest(activity, null)
        (page.childFragmentManager.findFragmentByTag("LocationDenialDialogTag") as LocationDenialDialog).dismissNow()
        // Only the approximate location granted: the map shows where the user is.
        map()!!.zoomInButton.performClick()
        answerLocationRequest(activity, 56.84 to 60.61)
        awaitMain { map()!!.mapView.map.mapObjects.placemarks() == 3 }
        assertTrue(page.childFragmentManager.findFragmentByTag("LocationDenialDialogTag") == null)
    }
}
