package ru.obterel.android.feature.cart.confirmation.dialog.compensation

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** Moxy finds a screen's presenter fields by this name (PresenterBinderLocator): [CompensationDialog]'s presenter, provided by its providePresenter. */
class `CompensationDialog$$PresentersBinder` : PresenterBinder<CompensationDialog>() {

    inner class PresenterBinding : PresenterField<CompensationDialog>("presenter", null, CompensationPresenter::class.java) {
        override fun bind(target: CompensationDialog, presenter: MvpPresenter<*>) {
            // The presenter here is the one providePresenter made, or the one Moxy kept, so the
            // cast to CompensationPresenter holds.
            target.presenter = presenter as CompensationPresenter
        }

        override fun providePresenter(target: CompensationDialog): MvpPresenter<*> = target.providePresenter()
    }

    /**
     * The dialog has a single presenter field, so the list has one entry.
     */
    override fun getPresenterFields(): List<PresenterField<in CompensationDialog>> = listOf(PresenterBinding())
}
