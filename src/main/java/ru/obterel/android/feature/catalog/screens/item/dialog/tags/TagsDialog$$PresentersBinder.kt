package ru.obterel.android.feature.catalog.screens.item.dialog.tags

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder: takes the presenter from the dialog's providePresenter, the injected one with the
 * product id set, and assigns it to the "presenter" field.
 */
class `TagsDialog$$PresentersBinder` : PresenterBinder<TagsDialog>() {

    override fun getPresenterFields(): List<PresenterField<in TagsDialog>> = listOf(PresenterFieldBinder())

    inner class PresenterFieldBinder : PresenterField<TagsDialog>("presenter", null, TagsDialogPresenter::class.java) {
        // Moxy calls this only when no presenter is stored for this field yet.
        override fun providePresenter(delegateView: TagsDialog): MvpPresenter<*> = delegateView.providePresenter()

        override fun bind(delegateView: TagsDialog, presenter: MvpPresenter<*>) {
            // Runs for every dialog instance, replacing whatever the field held with the stored
            // presenter.
            delegateView.presenter = presenter as TagsDialogPresenter
        }
    }
}
