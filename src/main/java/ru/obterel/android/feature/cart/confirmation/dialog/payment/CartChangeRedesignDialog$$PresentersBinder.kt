package ru.obterel.android.feature.cart.confirmation.dialog.payment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the presenter field to the injected presenter that providePresenter returns; without this
 * binder Moxy never attaches the sheet to its presenter, and the sheet shows no amount or options.
 */
class `CartChangeRedesignDialog$$PresentersBinder` : PresenterBinder<CartChangeRedesignDialog>() {

    override fun getPresenterFields(): List<PresenterField<in CartChangeRedesignDialog>> = listOf(PresenterFieldBinder())

    inner class PresenterFieldBinder : PresenterField<CartChangeRedesignDialog>("presenter", null, CartChangePresenter::class.java) {
        // Moxy asks for a new presenter only when it has none stored for this field, so a kept
        // presenter outlives the sheet's recreation.
        override fun providePresenter(delegateView: CartChangeRedesignDialog): MvpPresenter<*> = delegateView.providePresenter()

        override fun bind(delegateView: CartChangeRedesignDialog, presenter: MvpPresenter<*>) {
            // The cast holds while providePresenter returns a CartChangePresenter.
            delegateView.presenter = presenter as CartChangePresenter
        }
    }
}
