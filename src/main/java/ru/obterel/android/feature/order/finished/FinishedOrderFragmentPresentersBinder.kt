/*
 * Connects Moxy to the fragment's single presenter field. Moxy gets the instance from
 * createOrderPresenter and writes it back through bind, which casts it to FinishedOrderPresenter.
 */
package ru.obterel.android.feature.order.finished

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `FinishedOrderFragment$$PresentersBinder` :
    PresenterBinder<FinishedOrderFragment>() {
    override fun getPresenterFields():
            MutableList<PresenterField<in FinishedOrderFragment>> {
        return mutableListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding :
        PresenterField<FinishedOrderFragment>(
            "presenter",
            null,
            FinishedOrderPresenter::class.java
        ) {
        public override fun bind(
            target: FinishedOrderFragment,
            presenter: MvpPresenter<*>,
        ) {
            target.presenter = presenter as FinishedOrderPresenter
        }

        public override fun providePresenter(target: FinishedOrderFragment): MvpPresenter<*> {
            // Providing goes through createOrderPresenter, so the order id from the arguments is
            // set before Moxy keeps the presenter.
            return target.createOrderPresenter()
        }
    }
}
