package ru.obterel.android.feature.burger

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.R
import ru.obterel.android.feature.burger.cards.SavedCardsFragment
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.feature.order.OrdersStandIn.Companion.PHONE
import ru.obterel.android.feature.order.OrdersStandIn.Companion.awaitMain

/** From the start: the menu's cards item lists the user's saved cards; another one is made the default, or one is deleted. */
@RunWith(RobolectricTestRunner::class)
class SavedCardsStartTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    /** The user's cards at the stand-in (a paid order saves them; the payment path is PaymentActivityTest's). */
    @Suppress("UNCHECKED_CAST")
    private val cards: MutableList<JsonObject> = run {
        val users = BackendServer::class.java.getDeclaredField("users").apply { isAccessible = true }.get(standIn.server) as Map<String, Any>
        val user = users.getValue(PHONE)
        user.javaClass.getDeclaredField("cards").apply { isAccessible = true }.get(user) as MutableList<JsonObject>
    }

    private fun card(id: Int, mask: String, default: Boolean) = JsonObject().apply {
        addProperty("id", id); addProperty("mask", mask); addProperty("system", "mir"); addProperty("is_default", default)
    }

    /** The user's cards 901 "**** 1111" (the default) and 902 "**** 2222", opened from the menu until both are listed. */
    private fun openCards(): Pair<MenuStart, View> {
        // Only card 901 is marked default, so each test starts from exactly one default.
        cards += card(901, "**** 1111", true)
        cards += card(902, "**** 2222", false)
        val menu = MenuStart(standIn)
        menu.open(R.string.burger_menu_cards)
        val screen = menu.await(SavedCardsFragment::class.java).requireView()
        // childCount counts the rows laid out, so this waits until both cards are actually on
        // screen, not just in the adapter.
        awaitMain { screen.findViewById<RecyclerView>(R.id.saved_cards_recycler_view).childCount == 2 }
        return menu to screen
    }

    @Test
    fun makesTheSecondCardTheDefault() {
        val (menu, screen) = openCards()
        val list = screen.findViewById<RecyclerView>(R.id.saved_cards_recycler_view)
        assertEquals("**** 2222", list.getChildAt(1).findViewById<TextView>(R.id.card_mask).text.toString())
        list.getChildAt(1).findViewById<CompoundButton>(R.id.default_card).performClick()
        screen.findViewById<TextView>(R.id.save).performClick()
        awaitMain { menu.screen(SavedCardsFragment::class.java) == null }
        assertEquals(listOf(false, true), cards.map { it.get("is_default").asBoolean })
    }

    @Test
    fun deletesACard() {
        val (menu, screen) = openCards()
        val list = screen.findViewById<RecyclerView>(R.id.saved_cards_recycler_view)
        list.getChildAt(0).findViewById<TextView>(R.id.delete_card).performClick()
        awaitMain { list.childCount == 1 }
        assertEquals("**** 2222", list.getChildAt(0).findViewById<TextView>(R.id.card_mask).text.toString())
        screen.findViewById<TextView>(R.id.save).performClick()
        awaitMain { menu.screen(SavedCardsFragment::class.java) == null }
        assertEquals(listOf(902), cards.map { it.get("id").asInt })
    }
}
