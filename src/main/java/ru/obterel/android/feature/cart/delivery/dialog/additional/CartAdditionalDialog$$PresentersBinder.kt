package ru.obterel.android.feature.cart.delivery.dialog.additional

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** Moxy finds a screen's presenter fields by this name (PresenterBinderLocator): [CartAdditionalDialog]'s presenter, provided by its providePresenter. */
class `CartAdditionalDialog$$PresentersBinder` : PresenterBinder<CartAdditionalDialog>() {

    /**
     * The presenter comes from the dialog's providePresenter; the cast in bind holds while that
     * returns a CartDeliveryAdditionalPresenter.
     */
    inner class PresenterBinding : PresenterField<CartAdditionalDialog>("presenter", null, CartDeliveryAdditionalPresenter::class.java) {
        override fun bind(target: CartAdditionalDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CartDeliveryAdditionalPresenter
        }

        override fun providePresenter(target: CartAdditionalDialog): MvpPresenter<*> = target.providePresenter()
    }

    /**
     * The dialog has one presenter field, so the list has one entry.
     */
    override fun getPresenterFields(): List<PresenterField<in CartAdditionalDialog>> = listOf(PresenterBinding())
}
