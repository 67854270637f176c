/*
 * Holds the scores being edited in the components dialog. setComponents keeps the caller's list
 * and edits go to copies of it. saveScores writes each score back by index and closes the view, so
 * dismissing without saving leaves the original scores unchanged.
 */
package ru.obterel.android.feature.order.rating.dialog

import products.Product
import moxy.InjectViewState
import ratingviews.RatingOrderProductComponentsView
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class RatingOrderProductComponentsPresenter : BasePresenter<RatingOrderProductComponentsView>() {
    private var components: List<Product> = emptyList()
    private var sourceComponents: ArrayList<Product> = arrayListOf()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showComponents()
    }

    private fun showComponents() {
        viewState.displayComponents(components)
    }

    fun changeDishScore(rate: Float, position: Int) {
        // position is an index into the list given to displayComponents, so it must lie inside
        // that list.
        val product = components[position]
        product.score = rate
    }

    fun setComponents(components: ArrayList<Product>?) {
        // Null or empty input is ignored, which leaves both lists empty.
        if (components.isNullOrEmpty()) return

        this.sourceComponents = components

        // Scores are edited on copies and written back to the source list in saveScores()
        val copies = ArrayList<Product>(components.size).apply {
            for (c in components) {
                add(c.copy())
            }
        }
        this.components = copies
    }

    fun saveScores() {
        // Pairs entries by index, relying on the copies having the same order and count as
        // sourceComponents.
        components.forEachIndexed { index, product ->
            sourceComponents[index].score = product.score
        }
        viewState.close()
    }
}
