package ru.obterel.android.feature.catalog.screens.home.dialog.sort

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the presenter field to the presenter that createPresenter returns, the injected one.
 */
class `SortCatalogDialog$$PresentersBinder` : PresenterBinder<SortCatalogDialog>() {

    override fun getPresenterFields(): List<PresenterField<in SortCatalogDialog>> = listOf(PresenterFieldBinder())

    inner class PresenterFieldBinder : PresenterField<SortCatalogDialog>("presenter", null, SortCatalogPresenter::class.java) {
        // Called only when no presenter is stored for this field; later dialogs skip it.
        override fun providePresenter(delegateView: SortCatalogDialog): MvpPresenter<*> = delegateView.createPresenter()

        override fun bind(delegateView: SortCatalogDialog, presenter: MvpPresenter<*>) {
            // Assigned on each dialog instance, recreated ones included.
            delegateView.presenter = presenter as SortCatalogPresenter
        }
    }
}
