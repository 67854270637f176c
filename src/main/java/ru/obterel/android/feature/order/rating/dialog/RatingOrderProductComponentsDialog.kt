/*
 * Shows a full-height bottom sheet where the user scores each component product of one order item.
 * newInstance packs a title and the product list into the arguments. createPresenter reads the
 * list back and hands it to the presenter. Rating changes from the adapter go to changeDishScore,
 * and the confirm button calls saveScores; the presenter then closes the sheet through close().
 */
package ru.obterel.android.feature.order.rating.dialog

import ui.adapters.RatingAdapter
import android.os.Build
import android.os.Bundle
import android.view.View
import ui.base.FullHeightBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.DialogRatingOrderProdcutComponentsBinding
import app.di3.ScreensInjector
import products.Product
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ratingviews.RatingOrderProductComponentsView
import ru.obterel.android.R

class RatingOrderProductComponentsDialog : FullHeightBottomSheet(), RatingOrderProductComponentsView {
    override fun getTopGapDp(): Int = 22
    override fun getLayoutResId() = R.layout.dialog_rating_order_prodcut_components

    @InjectPresenter
    lateinit var presenter: RatingOrderProductComponentsPresenter

    @ProvidePresenter
    fun createPresenter(): RatingOrderProductComponentsPresenter {
        // On API 33 and later the typed overload is used and older releases fall back to the
        // deprecated untyped call; either returns null when the key is absent, and the presenter
        // then ignores the list.
        val components: ArrayList<Product>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelableArrayList("androidx.multidex.rating_components.components", Product::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelableArrayList("androidx.multidex.rating_components.components")
        }
        // The list is handed over before the presenter is returned, so its copies exist by the
        // time onFirstViewAttach displays them.
        presenter.setComponents(components)
        return presenter
    }

    private val binding by viewBinding(DialogRatingOrderProdcutComponentsBinding::bind)
    /**
     * Created lazily on first use in onViewCreated, so the bound presenter::changeDishScore
     * reference is taken from a presenter that is already set.
     */
    private val adapter: RatingAdapter by lazy { createAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.titleText = buildTitle()
        binding.recyclerView.adapter = adapter
        binding.button.setOnClickListener { onConfirmClicked(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's own creation steps.
        requireComponent(ScreensInjector::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun displayComponents(components: List<Product>) {
        adapter.submitList(components)
    }

    override fun close() {
        dismiss()
    }

    private fun createAdapter(): RatingAdapter {
        return RatingAdapter(presenter::changeDishScore)
    }

    private fun buildTitle(): String {
        val title = StringBuilder()
        // A missing title defaults to empty and no suffix is added; for example, "Pizza" yields
        // the localized heading followed by a space and "Pizza" in quotes.
        val parentTitle = requireArguments().getString("androidx.multidex.rating_components.title", "")
        title.append(getString(R.string.RATING_CHANGE_PRODUCTS_TITLE))
        if (parentTitle.isNotEmpty()) {
            title.append(" \"$parentTitle\"")
        }
        return title.toString()
    }

    private fun onConfirmClicked(view: View) {
        presenter.saveScores()
    }

    companion object {
        /**
         * The argument keys written here must match those read in createPresenter and buildTitle.
         */
        fun newInstance(componentsParentTitle: String, components: ArrayList<Product>): RatingOrderProductComponentsDialog {
            val dialog = RatingOrderProductComponentsDialog()
            dialog.arguments = Bundle(2).apply {
                putString("androidx.multidex.rating_components.title", componentsParentTitle)
                putParcelableArrayList("androidx.multidex.rating_components.components", components)
            }
            return dialog
        }
    }
}
