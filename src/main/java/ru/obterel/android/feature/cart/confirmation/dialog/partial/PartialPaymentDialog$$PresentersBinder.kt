package ru.obterel.android.feature.cart.confirmation.dialog.partial

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** Moxy finds a screen's presenter fields by this name (PresenterBinderLocator): [PartialPaymentDialog]'s presenter, provided by its providePresenter. */
class `PartialPaymentDialog$$PresentersBinder` : PresenterBinder<PartialPaymentDialog>() {

    inner class PresenterBinding : PresenterField<PartialPaymentDialog>("presenter", null, PartialPaymentPresenter::class.java) {
        override fun bind(target: PartialPaymentDialog, presenter: MvpPresenter<*>) {
            // The presenter here is the one providePresenter made, or the one Moxy kept, so the
            // cast to PartialPaymentPresenter holds.
            target.presenter = presenter as PartialPaymentPresenter
        }

        override fun providePresenter(target: PartialPaymentDialog): MvpPresenter<*> = target.providePresenter()
    }

    /**
     * The dialog has a single presenter field, so the list has one entry.
     */
    override fun getPresenterFields(): List<PresenterField<in PartialPaymentDialog>> = listOf(PresenterBinding())
}
