package ru.obterel.android.feature.catalog.screens.home.dialog.sort

import android.os.Looper
import app.domain.usecase.GetSortedDepartmentsUseCase
import app.domain.usecase.IsSortOptionAppliedUseCase
import app.shop.CatalogSortModel
import app.shop.CatalogSortModel.SortField
import app.shop.CatalogSortModel.SortOrder
import app.sort.ui.SortView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.ObterelApplication

/** The sort dialog's presenter over the app's catalog repository (the sort is kept on the device). */
@RunWith(RobolectricTestRunner::class)
class SortCatalogPresenterTest {
    private class Dialog : SortView {
        var options: List<CatalogSortModel> = emptyList()
        var selected: CatalogSortModel? = null
        var closed = false
        override fun showSortModels(sortLabels: List<CatalogSortModel>, selected: CatalogSortModel) {
            options = sortLabels
            this.selected = selected
        }
        override fun closeSortDialog() { closed = true }
        override fun showDefaultError() {}
        override fun showMessage(messageResId: Int) {}
        override fun showMessage(message: String?) {}
        override fun showError(e: Throwable) {}
    }

    /**
     * This is the application's own graph, so a sort saved through one presenter is what the next
     * open() reads.
     */
    private val graph = (RuntimeEnvironment.getApplication() as ObterelApplication).appComponent!!

    private fun open(): Pair<SortCatalogPresenter, Dialog> {
        val presenter = SortCatalogPresenter(
            IsSortOptionAppliedUseCase(graph.catalogRepository, graph.ioScheduler, graph.mainScheduler),
            GetSortedDepartmentsUseCase(graph.catalogRepository, graph.ioScheduler, graph.mainScheduler),
        )
        val dialog = Dialog()
        presenter.attachView(dialog)
        // settle returns on timeout without failing, so the !! and asserts after it are what catch
        // a dialog that never loaded.
        settle { dialog.selected != null }
        return presenter to dialog
    }

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun choosingASortClosesTheDialogAndChoosingItAgainRestoresTheDefault() {
        val (presenter, dialog) = open()
        assertEquals(
            listOf(SortField.TOP to SortOrder.DESC, SortField.PRICE to SortOrder.ASK, SortField.PRICE to SortOrder.DESC, SortField.RATING to SortOrder.DESC),
            dialog.options.map { it.type to it.order },
        )
        // The default is selected even though it is not among the four options offered.
        assertEquals(SortField.DEFAULT, dialog.selected!!.type)

        presenter.applySort(dialog.options[1])
        settle { dialog.closed }
        // A fresh presenter reads the stored sort, which shows that the choice outlived the dialog
        // that made it.
        assertEquals(SortField.PRICE to SortOrder.ASK, open().second.selected!!.let { it.type to it.order })

        // Applying the option that is already selected turns the sort back to the default.
        presenter.applySort(dialog.options[1])
        // Every pass opens a fresh dialog, so the wait lasts until the stored sort itself reads
        // DEFAULT.
        settle { open().second.selected!!.type == SortField.DEFAULT }
        assertEquals(SortField.DEFAULT, open().second.selected!!.type)
    }
}
