/*
 * Connects the dialog's presenter property to Moxy by declaring one presenter field, named
 * "presenter" and typed EditAddressesPresenter. Moxy obtains the instance from the dialog's own
 * providePresenter, and bind then casts it and stores it back into the dialog's lateinit
 * presenter.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EditAddressesDialog$$PresentersBinder` : PresenterBinder<EditAddressesDialog>() {

    override fun getPresenterFields(): List<PresenterField<in EditAddressesDialog>> {
        val list = ArrayList<PresenterField<in EditAddressesDialog>>(1)
        list.add(PresenterFieldBinding())
        return list
    }

    inner class PresenterFieldBinding : PresenterField<EditAddressesDialog>(
        "presenter",
        null,
        EditAddressesPresenter::class.java
    ) {

        override fun bind(
            target: EditAddressesDialog,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as EditAddressesPresenter
        }

        override fun providePresenter(
            target: EditAddressesDialog
        ): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
