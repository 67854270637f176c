/*
 * A bottom sheet that lists catalog sort options in a vertical recycler and hands each choice to
 * SortCatalogPresenter. The presenter pushes the option list and the current choice into the
 * adapter through showSortModels. Tapping an option calls applySort, and the presenter closes the
 * sheet through closeSortDialog once that call succeeds.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.sort

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.di3.ScreensInjector
import app.shop.CatalogSortModel
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import ru.obterel.android.databinding.DialogSortCatalogBinding
import app.sort.ui.SortAdapter as SortCatalogAdapter
import app.sort.ui.SortView as SortCatalogView
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

class SortCatalogDialog : BaseBottomSheet(), SortCatalogView {

    @InjectPresenter
    lateinit var presenter: SortCatalogPresenter

    private val binding by viewBinding(DialogSortCatalogBinding::bind)
    /**
     * The adapter's click callback sends the chosen model straight to the presenter.
     */
    private val sortAdapter = SortCatalogAdapter {
        presenter.applySort(it)
    }

    override fun getLayoutResId(): Int? {
        return R.layout.dialog_sort_catalog
    }

    override fun closeSortDialog() {
        dismiss()
    }

    @ProvidePresenter
    fun createPresenter(): SortCatalogPresenter {
        return presenter
    }

    override fun showSortModels(
        sortList: List<CatalogSortModel>,
        currentSortModel: CatalogSortModel
    ) {
        sortAdapter.updateSortModel(sortList, currentSortModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set when the base class
        // starts. When no ScreensInjector component is available, injection is skipped.
        if (hasComponent(ScreensInjector::class.java)) {
            requireComponent(ScreensInjector::class.java).inject(this)
        }
        super.onCreate(savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler is wired only once the view exists, because the binding reads the created
        // view.
        setupRecycler()
    }

    private fun setupRecycler() {
        with(binding) {
            recycler.adapter = sortAdapter
            recycler.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    companion object {
        fun create(): SortCatalogDialog {
            return SortCatalogDialog()
        }
    }
}
