/*
 * Tells Moxy that CancelOrderDialog has one presenter field, "presenter", with no tag. Moxy gets
 * the instance from the dialog's providePresenter and writes it into that field through bind.
 */
package ru.obterel.android.feature.order.current.dialog.cancel

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CancelOrderDialog$$PresentersBinder` : PresenterBinder<CancelOrderDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CancelOrderDialog>> {
        val presenterFields = ArrayList<PresenterField<in CancelOrderDialog>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    inner class PresenterFieldBinding : PresenterField<CancelOrderDialog>("presenter", null, CancelOrderDialogPresenter::class.java) {
        override fun bind(partialView: CancelOrderDialog, presenter: MvpPresenter<*>) {
            partialView.presenter = presenter as CancelOrderDialogPresenter
        }

        /**
         * The call goes back to the dialog, so Moxy keeps the injected presenter that was filled
         * from the arguments.
         */
        override fun providePresenter(partialView: CancelOrderDialog): MvpPresenter<*> {
            return partialView.providePresenter()
        }
    }
}
