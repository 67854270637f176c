package feature.catalog.search

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CatalogItemModel
import backend.searchHistory
import backend.searches
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.row
import ru.obterel.android.feature.catalog.startHome
import ru.obterel.android.feature.order.OrdersStandIn

/** From the start: the home screen's search field opens the search sheet, which finds dishes on the stand-in and lists
 * the user's earlier requests (a cross removes one). */
@RunWith(RobolectricTestRunner::class)
class SearchDishStartTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    /** Opens the search sheet from the home screen's search field and gives its view. */
    private fun openSheet(): View {
        val home = startHome(standIn)!!
        home.requireView().findViewById<View>(R.id.etSearch).performClick()
        OrdersStandIn.awaitMain { home.childFragmentManager.fragments.any { it is SearchDishDialog && it.view != null } }
        return home.childFragmentManager.fragments.filterIsInstance<SearchDishDialog>().single().requireView()
    }

    @Test
    fun withNoCartHeldAndTheBackendDownTheSheetShowsTheError() {
        val home = startHome(standIn)!!
        standIn.graph.preferences.resetCart().blockingAwait()
        standIn.close()
        home.requireView().findViewById<View>(R.id.etSearch).performClick()
        OrdersStandIn.awaitMain { ShadowToast.shownToastCount() > 0 }
    }

    /** What the sheet's list holds above the dishes: the history header, the history requests, the dishes' header. */
    private fun heads(sheet: View): List<String> =
        (sheet.findViewById<RecyclerView>(R.id.rv_content).adapter as ConcatAdapter).adapters.take(3).flatMap { (it as ListAdapter<*, *>).currentList.map { it as String } }

    @Test
    fun crossRemovesARequestFromTheHistory() {
        searches(standIn.server, OrdersStandIn.PHONE) += listOf("роллы", "пицца")
        val sheet = openSheet()
        OrdersStandIn.awaitMain { heads(sheet).size == 4 }
        // The lists are diffed apart, so the dishes may be laid out first and the history land above the view.
        sheet.findViewById<RecyclerView>(R.id.rv_content).scrollToPosition(0)
        (sheet.findViewById<RecyclerView>(R.id.rv_content).row(1) as ViewGroup).getChildAt(1).performClick()
        OrdersStandIn.awaitMain { heads(sheet).size == 3 }
        assertEquals(listOf("Search history", "пицца", "Catalog all dishes"), heads(sheet))
        assertEquals(listOf("пицца"), searchHistory(standIn.server))
    }

    @Test
    fun searchingListsTheFoundDishesAndKeepsTheRequest() {
        val sheet = openSheet()
        val dishes = (sheet.findViewById<RecyclerView>(R.id.rv_content).adapter as ConcatAdapter).adapters.last() as ListAdapter<*, *>
        fun titles() = dishes.currentList.map { (it as CatalogItemModel).title }
        // Before a request: what the stand-in recommends.
        OrdersStandIn.awaitMain { titles().isNotEmpty() }
        assertEquals(listOf("Морс клюквенный", "Лимонад домашний", "Филадельфия"), titles())

        sheet.findViewById<EditText>(R.id.search_input).setText("пицца")
        OrdersStandIn.awaitMain { titles().size == 4 }
        assertEquals(listOf("Маргарита", "Пепперони", "Четыре сыра", "Гавайская"), titles())
        assertEquals(listOf("пицца"), searchHistory(standIn.server))
    }
}
