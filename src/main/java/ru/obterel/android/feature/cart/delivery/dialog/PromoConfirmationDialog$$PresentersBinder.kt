package ru.obterel.android.feature.cart.delivery.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** Moxy finds a screen's presenter fields by this name (PresenterBinderLocator): [PromoConfirmationDialog]'s presenter, provided by its providePromoPresenter. */
class `PromoConfirmationDialog$$PresentersBinder` : PresenterBinder<PromoConfirmationDialog>() {

    inner class PresenterBinding : PresenterField<PromoConfirmationDialog>("presenter", null, PromoConfirmationPresenter::class.java) {
        override fun bind(target: PromoConfirmationDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PromoConfirmationPresenter
        }

        /**
         * The presenter comes from providePromoPresenter, not providePresenter. The cast in bind
         * holds only while that method returns a PromoConfirmationPresenter.
         */
        override fun providePresenter(target: PromoConfirmationDialog): MvpPresenter<*> = target.providePromoPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in PromoConfirmationDialog>> = listOf(PresenterBinding())
}
