/*
 * Holds the page ids and the selected id for the pager view; on first attach it shows all pages
 * and jumps without animation to the selected id's index.
 */
package ru.obterel.android.feature.catalog.stories

import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import catalog.promo.BannersView as BannersPagerView
import kotlin.properties.Delegates

@InjectViewState
class BannersPagerPresenter : BasePresenter<BannersPagerView>() {

    private var pageId: Int by Delegates.notNull()
    private lateinit var pageIdArray: IntArray

    fun setPageData(
        pageId: Int,
        pageIdArray: IntArray,
    ) {
        this.pageIdArray = pageIdArray
        this.pageId = pageId
    }

    private fun scrollToSelectedPage() {
        val page = pageId
        // indexOf gives -1 when the id is absent from the array.
        val index = pageIdArray.indexOf(page)
        viewState.navigateToPageByIndex(index, false)
    }

    override fun onFirstViewAttach() {
        viewState.showItems(pageIdArray)
        scrollToSelectedPage()
    }
}
