package ru.obterel.android.feature.catalog.screens.item

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import app.catalog.model.CatalogAdapterModel.CatalogItemAdapterModel
import app.shop.CartItem
import backend.cartLines
import catalog.adapter.CatalogAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.row
import ru.obterel.android.feature.catalog.startHome
import ru.obterel.android.feature.order.OrdersStandIn
import ru.obterel.android.view.component.design_system.GoulashProductModifier

/** From the start: a dish of the home catalog opens its card, where a size and a kitchen comment are chosen and the
 * dish put in the cart, counted on its button and taken out again. */
@RunWith(RobolectricTestRunner::class)
class CartItemStartTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    /** Taps a view as a finger does (the card's cart button counts on the release, in its own onTouchEvent). */
    private fun tap(view: View, x: Float = 0f) {
        val now = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 0f, 0))
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 0f, 0))
    }

    @Test
    fun theCardPutsTheDishWithTheChosenSizeInTheCart() {
        val home = startHome(standIn)!!
        val list = home.requireView().findViewById<RecyclerView>(R.id.rvCatalog)
        val position = (list.adapter as CatalogAdapter).currentList.indexOfFirst { it is CatalogItemAdapterModel && it.id == 101 }
        list.scrollToPosition(position)
        list.row(position).performClick()

        OrdersStandIn.awaitMain { home.childFragmentManager.fragments.any { it is CartItemDialog && it.view != null } }
        val card = home.childFragmentManager.fragments.filterIsInstance<CartItemDialog>().single().requireView()
        OrdersStandIn.awaitMain { card.findViewById<TextView>(R.id.titleView).text.isNotEmpty() }
        assertEquals("Маргарита", card.findViewById<TextView>(R.id.titleView).text.toString())
        // Its portion (450 г) has 250 kcal, shown with the portion's caption.
        assertEquals("250\n" + card.context.getString(R.string.nutrients_calory_per_portion), card.findViewById<TextView>(R.id.calories).text.toString())

        // "40 см" instead of the default "30 см", one kitchen comment ticked, then the cart button: the stand-in's cart gets
        // the dish in that size with that comment only.
        card.findViewById<View>(R.id.replacementModifier).findViewWithTag<View>(1002).performClick()
        (card as ViewGroup).descendants.filterIsInstance<CheckBox>().single { it.text == "Порезать на 8 кусков" }.performClick()
        val button = card.findViewById<ViewGroup>(R.id.item_cart_button)
        fun counts(n: Int) = button.descendants.any { it is TextView && " × $n " in it.text }
        // A tap at [x], then the stand-in's answer with [quantity] of the dish, which the card has had too.
        val carts = standIn.graph.preferences.observeCart().test()
        fun tapTill(x: Float, quantity: Double): CartItem? {
            tap(button, x)
            OrdersStandIn.awaitMain { carts.values().last().let { !it.hasPendingChanges && (it.items.singleOrNull()?.quantity ?: 0.0) == quantity } }
            shadowOf(Looper.getMainLooper()).idle()
            return carts.values().last().items.singleOrNull()
        }
        assertEquals(listOf(2), tapTill(0f, 1.0)!!.comments!!.map { it.id })
        assertEquals(listOf("101:1002"), cartLines(standIn.server))
        // The card's button then counts the one in the cart, and its right half adds another.
        assertTrue(counts(1))
        tapTill(button.width.toFloat(), 2.0)
        assertTrue(counts(2))
        // With a count, the button's left half takes one off, then the last: the line leaves the stand-in's cart.
        tapTill(0f, 1.0)
        assertTrue(counts(1))
        tapTill(0f, 0.0)
        assertEquals(emptyList<String>(), cartLines(standIn.server))
    }

    /** A combo dish's card offers each of its parts (the roll, the drink) to choose; the combo goes to the cart with the chosen ones. */
    @Test
    fun theComboGoesToTheCartWithTheChosenRollAndDrink() {
        val home = startHome(standIn)!!
        val list = home.requireView().findViewById<RecyclerView>(R.id.rvCatalog)
        val position = (list.adapter as CatalogAdapter).currentList.indexOfFirst { it is CatalogItemAdapterModel && it.id == 111 }
        list.scrollToPosition(position)
        list.row(position).performClick()

        OrdersStandIn.awaitMain { home.childFragmentManager.fragments.any { it is CartItemDialog && it.view != null } }
        val card = home.childFragmentManager.fragments.filterIsInstance<CartItemDialog>().single().requireView()
        fun choice(name: String) = (card as ViewGroup).descendants.filterIsInstance<GoulashProductModifier>().firstOrNull { it.name == name }
        OrdersStandIn.awaitMain { choice("Калифорния, 4 шт") != null }
        assertEquals("Комбо «Обед»", card.findViewById<TextView>(R.id.titleView).text.toString())
        // The defaults come chosen; another roll and another drink take their place.
        assertEquals(1, choice("Филадельфия, 4 шт")!!.count)
        choice("Калифорния, 4 шт")!!.performClick()
        choice("Лимонад, 0,3 л")!!.performClick()
        OrdersStandIn.awaitMain { choice("Лимонад, 0,3 л")!!.count == 1 }
        assertEquals(listOf(0, 1, 0, 1), listOf("Филадельфия, 4 шт", "Калифорния, 4 шт", "Морс, 0,3 л", "Лимонад, 0,3 л").map { choice(it)!!.count })

        val button = card.findViewById<ViewGroup>(R.id.item_cart_button)
        tap(button)
        OrdersStandIn.awaitMain { cartLines(standIn.server).isNotEmpty() }
        assertEquals(listOf("111:1102:1104"), cartLines(standIn.server))
        OrdersStandIn.awaitMain { button.descendants.any { it is TextView && " × 1 " in it.text } }
    }

    /** A link to a dish opens the app on its card. */
    @Test
    fun aProductLinkOpensTheDishCard() {
        val activity = standIn.startMain(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/menu/product/101")))
        fun title() = OrdersStandIn.shown(activity, CartItemDialog::class.java)?.view?.findViewById<TextView>(R.id.titleView)?.text?.toString()
        OrdersStandIn.awaitMain { title() == "Маргарита" }
    }
}
