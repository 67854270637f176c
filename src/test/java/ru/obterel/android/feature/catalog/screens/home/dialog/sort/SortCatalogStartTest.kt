package ru.obterel.android.feature.catalog.screens.home.dialog.sort

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.catalog.model.CatalogAdapterModel.CatalogItemAdapterModel
import catalog.adapter.CatalogAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.row
import ru.obterel.android.feature.catalog.startHome
import ru.obterel.android.feature.order.OrdersStandIn

/** From the start: the home screen's sort button opens the sort dialog, and a sort chosen there reorders the catalog. */
@RunWith(RobolectricTestRunner::class)
class SortCatalogStartTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun sortingByPriceDownReordersTheCatalog() {
        val home = startHome(standIn)!!
        val catalog = home.requireView().findViewById<RecyclerView>(R.id.rvCatalog).adapter as CatalogAdapter
        // Only category 1's dishes, by title: headers and other kinds of row are dropped, so the
        // order compared is the pizzas' alone.
        fun pizzas() = catalog.currentList.filterIsInstance<CatalogItemAdapterModel>().filter { it.categoryId == 1 }.map { it.title }
        assertEquals(listOf("Маргарита", "Пепперони", "Четыре сыра", "Гавайская"), pizzas())

        home.requireView().findViewById<View>(R.id.btnFilter).performClick()
        // Waits for the dialog's view, not just the fragment, so findViewById below has something
        // to search.
        OrdersStandIn.awaitMain { home.childFragmentManager.fragments.any { it is SortCatalogDialog && it.view != null } }
        val dialog = home.childFragmentManager.fragments.filterIsInstance<SortCatalogDialog>().single()
        val options = dialog.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The options fill in after the view appears. Four rows are expected, so row(2) is the
        // third sort.
        OrdersStandIn.awaitMain { options.adapter!!.itemCount == 4 }
        // The rows share the gift sheet's radio row; theirs keep its image out.
        assertEquals(View.GONE, options.row(0).findViewById<View>(R.id.image).visibility)
        // The third option. The order asserted after it is the one the test's name calls price
        // down.
        options.row(2).performClick()

        // Choosing a sort closes the dialog. The new order lands later, so it is awaited before
        // the full list is compared.
        OrdersStandIn.awaitMain { dialog.isRemoving || !dialog.isAdded }
        OrdersStandIn.awaitMain { pizzas().first() == "Четыре сыра" }
        assertEquals(listOf("Четыре сыра", "Пепперони", "Гавайская", "Маргарита"), pizzas())
    }
}
