/*
 * Loads one catalog item by id and passes the tags that have an icon to the view. It dismisses the
 * view when no such tags remain or when both sources fail. setItemId has to be called before the
 * first view attach, because loading starts there with whatever id is set.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog.tags

import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import app.domain.usecase.GetDepartmentDetailsUseCase
import app.domain.usecase.GetDepartmentUseCase
import app.shop.CatalogItem
import app.tags.TagsView
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class TagsDialogPresenter constructor(
	private val getCatalogItemFromLocalUseCase: GetDepartmentUseCase,
	private val getCatalogItemFromRemoteUseCase: GetDepartmentDetailsUseCase
) : BasePresenter<TagsView>() {
	
	/**
	 * Stays 0 if setItemId is never called.
	 */
	private var idItem = 0
	
	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		loadTags()
	}
	
	fun setItemId(idItem: Int) {
		this.idItem = idItem
	}
	
	// Loads from the local source first and retries once from the remote source on failure
	private fun loadTags(force: Boolean = false) {
		(if(force) getCatalogItemFromRemoteUseCase else getCatalogItemFromLocalUseCase).execute(object: UseCaseCallback<CatalogItem>() {
			override fun onSuccess(data: CatalogItem) {
				val tags = data.tagsItem
						.filter {
							it.icon != null
						}
				if (tags.isEmpty()) {
					viewState.dismiss()
				} else {
					viewState.showTags(tags)
				}
			}
			
			override fun onError(error: Throwable) {
				// force marks the remote attempt, so a second failure dismisses the view instead
				// of retrying again.
				if (force) {
					viewState.dismiss()
				} else {
					loadTags(force = true)
				}
			}
		}, idItem)
	}
}
