package ru.obterel.android.feature.burger

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DialogEditAddressesBinding
import app.ui.binding.DrawerScreenBinding
import app.ui.binding.TextRowBinding
import app.ui.binding.FragmentSavedAddressesBinding
import backend.AddressState
import data.model.AddressDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.MainTabsFragment
import ru.obterel.android.R
import ru.obterel.android.databinding.FragmentHomeNewBinding
import ru.obterel.android.feature.burger.address.SavedAddressesRedesignFragment
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog
import ru.obterel.android.feature.catalog.screens.home.HomeFragment
import ru.obterel.android.feature.catalog.row
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain
import ru.obterel.android.feature.order.OrdersStandIn.Companion.screens
import ru.obterel.android.feature.order.OrdersStandIn.Companion.shown
import ru.obterel.android.network.service.GeoService

/**
 * From the start: the burger menu's saved addresses list the user's addresses at the backend stand-in; one is
 * edited (its flat) and another removed in the edit sheet, and the stand-in and the list follow.
 */
@RunWith(RobolectricTestRunner::class)
class SavedAddressesScreenTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    private fun saved(street: String, house: String, flat: String) = AddressDto(null, 1, "$street, $house", "Екатеринбург",
        street, house, flat, "1", "2", null, null, 56.8383, 60.59, null)

    @Test
    fun aSavedAddressIsEditedAndAnotherRemoved() {
        val geo = standIn.graph.networkApi.create(GeoService::class.java)
        // Both addresses are saved through the app's own GeoService before the app starts, so the
        // first load of the list already holds two rows.
        geo.updateUserAddress(saved("проспект Ленина", "12", "7")).blockingGet()
        geo.updateUserAddress(saved("улица Малышева", "3", "40")).blockingGet()
        val activity = standIn.startMain()
        fun home() = shown(activity, HomeFragment::class.java)?.view?.let(FragmentHomeNewBinding::bind)
        awaitMain { home() != null }
        home()!!.btnMenu.performClick()
        val menu = DrawerScreenBinding.bind(shown(activity, MainTabsFragment::class.java)!!.requireView()).recycler
        val title = activity.getString(R.string.burger_menu_addresses)
        // The drawer fills its rows asynchronously; until the addresses item is bound, a lookup by
        // its title would find nothing.
        awaitMain { (0 until (menu.adapter?.itemCount ?: 0)).any { (menu.row(it) as TextView).text == title } }
        (0 until menu.adapter!!.itemCount).map { menu.row(it) }.first { (it as TextView).text == title }.performClick()

        fun list() = shown(activity, SavedAddressesRedesignFragment::class.java)?.view
            ?.let(FragmentSavedAddressesBinding::bind)?.addresses
        awaitMain { list()?.adapter?.itemCount == 2 }
        fun edit() = shown(activity, EditAddressesDialog::class.java)?.view?.let(DialogEditAddressesBinding::bind)
        list()!!.row(0).performClick()
        awaitMain { edit() != null }
        edit()!!.settingsForm.editAddressFlatTil.setText("15")
        edit()!!.saveButton.performClick()
        // The edit sheet must be gone and the row rebound; the flat leads the row's subtitle, so
        // "15" shows the new value reached the list.
        awaitMain { edit() == null && TextRowBinding.bind(list()!!.row(0)).addressSubtitle.text.startsWith("15") }
        assertEquals("15", AddressState.addresses(standIn.server, OrdersStandIn.PHONE)[0].get("flat").asString)

        list()!!.row(1).performClick()
        awaitMain { edit() != null }
        edit()!!.removeButton.performClick()
        // The removal question is the one dialog fragment on screen that is not the edit sheet
        // itself.
        fun question() = screens(activity).filterIsInstance<AppCompatDialogFragment>().firstOrNull { it !is EditAddressesDialog }?.dialog as AlertDialog?
        awaitMain { question() != null }
        question()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { edit() == null && list()?.adapter?.itemCount == 1 }
        assertEquals(listOf("проспект Ленина, 12"), AddressState.addresses(standIn.server, OrdersStandIn.PHONE).map { it.get("title").asString })
    }
}
