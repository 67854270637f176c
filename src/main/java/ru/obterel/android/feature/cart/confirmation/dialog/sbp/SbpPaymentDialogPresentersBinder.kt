/*
 * Tells Moxy about the dialog's single presenter field, named "presenter" with a null tag. Moxy
 * gets the instance from the dialog's providePresenter and assigns it back to that field through
 * bind.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SbpPaymentDialog$$PresentersBinder` : PresenterBinder<SbpPaymentDialog>(){
    override fun getPresenterFields(): MutableList<PresenterField<in SbpPaymentDialog>> =
        mutableListOf<PresenterField<in SbpPaymentDialog>>(PresenterFieldBinder())

    inner class PresenterFieldBinder : PresenterField<SbpPaymentDialog>(
            "presenter",
            null as String?,
            SbpPaymentPresenter::class.java
        ) {
        public override fun bind(targetView: SbpPaymentDialog, presenter: MvpPresenter<*>) {
            // The cast matches the SbpPaymentPresenter class given to the field above.
            targetView.presenter = presenter as SbpPaymentPresenter
        }
        public override fun providePresenter(targetView: SbpPaymentDialog): MvpPresenter<*> =
            targetView.providePresenter()
    }
}
