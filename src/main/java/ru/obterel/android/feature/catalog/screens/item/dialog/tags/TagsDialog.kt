/*
 * Shows a bottom sheet listing the tags of one catalog item whose id comes from the fragment
 * arguments. newInstance stores the id, providePresenter hands it to the injected presenter, and
 * the presenter returns the tag list through showTags into the adapter.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog.tags

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.ScreensInjector
import app.shop.TagItem
import app.tags.TagsAdapter
import app.tags.TagsView
import app.ui.ViewUtils
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obterel.android.R
import app.ui.binding.RecyclerFrameBinding as DialogTagsBinding
import ui.base.BaseBottomSheet
import by.kirich1409.viewbindingdelegate.viewBinding

class TagsDialog : BaseBottomSheet(), TagsView {

	@InjectPresenter
	lateinit var presenter: TagsDialogPresenter
	override fun getLayoutResId(): Int? = R.layout.fragment_recycler_layout

	private val binding by viewBinding(DialogTagsBinding::bind)

	companion object Factory {

		private const val EXTRA_ID_ITEM = "TagsDialog.EXTRA_ID_ITEM"

		fun newInstance(idItem: Int): TagsDialog {
			return TagsDialog().also {
				val args = Bundle()
				args.putInt(EXTRA_ID_ITEM, idItem)
				it.arguments = args
			}
		}
	}
	
	@ProvidePresenter
	fun providePresenter(): TagsDialogPresenter {
		// A missing key yields Int.MIN_VALUE, which is still passed on. Only null arguments skip
		// setItemId and leave the presenter's id at 0.
		val idItem = arguments?.getInt(EXTRA_ID_ITEM, Int.MIN_VALUE)
		idItem?.let { presenter.setItemId(it) }
		return presenter
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection must run before super.onCreate and providePresenter, because reading the
		// lateinit presenter before it is set throws.
		requireComponent(ScreensInjector::class.java).inject(this)
		super.onCreate(savedInstanceState)
	}

	/**
	 * Lazy, so the first showTags or onViewCreated call creates the adapter and later calls reuse
	 * it.
	 */
	private val adapter by lazy { createAdapter() }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setMaxHeightToScreen()
		binding.recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
		binding.recycler.adapter = adapter
	}

	// Keeps 102dp of the screen height uncovered by the dialog
	private fun setMaxHeightToScreen() {
		// For example, a screen height of 2000 px with dpToPx(102) returning 204 gives a max
		// height of 1796 px.
		val height = resources.displayMetrics.heightPixels - ViewUtils.dpToPx(102)
		binding.root.setMaxHeight(height)
	}
	
	override fun showTags(tags: List<TagItem>) {
		adapter.submitList(tags)
	}

	private fun createAdapter() = TagsAdapter()
}
