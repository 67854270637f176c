package feature.catalog.search

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CatalogItemModel
import backend.searchHistory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.R
import ru.obterel.android.feature.catalog.startHome
import ru.obterel.android.feature.order.OrdersStandIn

/** J12 from the start: the home screen's search field opens the search sheet, which finds dishes on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchDishStartTest {
    private val standIn = OrdersStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun searchingListsTheFoundDishesAndKeepsTheRequest() {
        val home = startHome(standIn)!!
        home.requireView().findViewById<View>(R.id.etSearch).performClick()
        OrdersStandIn.awaitMain { home.childFragmentManager.fragments.any { it is SearchDishDialog && it.view != null } }
        val sheet = home.childFragmentManager.fragments.filterIsInstance<SearchDishDialog>().single().requireView()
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
