package ru.obterel.android.feature.catalog.screens.item

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder: takes the presenter from the dialog's providePresenter, the injected one with the
 * card's arguments bound, and assigns it to the "presenter" field.
 */
class `CartItemDialog$$PresentersBinder` : PresenterBinder<CartItemDialog>() {

    override fun getPresenterFields(): List<PresenterField<in CartItemDialog>> = listOf(PresenterFieldBinder())

    inner class PresenterFieldBinder : PresenterField<CartItemDialog>("presenter", null, CartItemPresenter::class.java) {
        // Only the first creation goes through here, so bindArguments runs once per stored
        // presenter.
        override fun providePresenter(delegateView: CartItemDialog): MvpPresenter<*> = delegateView.providePresenter()

        override fun bind(delegateView: CartItemDialog, presenter: MvpPresenter<*>) {
            // Overwrites the injected field with the presenter Moxy keeps.
            delegateView.presenter = presenter as CartItemPresenter
        }
    }
}
