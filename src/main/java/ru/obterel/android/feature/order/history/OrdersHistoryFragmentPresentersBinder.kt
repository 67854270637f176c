package ru.obterel.android.feature.order.history

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy how to fill and create the presenter field of the fragment.
 */
class `OrdersHistoryFragment$$PresentersBinder` : PresenterBinder<OrdersHistoryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OrdersHistoryFragment>> {
        return mutableListOf(PresenterBinding())
    }

    inner class PresenterBinding : PresenterField<OrdersHistoryFragment>("presenter", null, OrdersHistoryPresenter::class.java) {

        override fun bind(target: OrdersHistoryFragment, presenter: MvpPresenter<*>) {
            // Must agree with the class above.
            target.presenter = presenter as OrdersHistoryPresenter
        }

        override fun providePresenter(delegateTarget: OrdersHistoryFragment): MvpPresenter<*> {
            // Moxy asks for a new presenter only when none is stored for this field, so rotations
            // keep the same one.
            return delegateTarget.providePresenter()
        }
    }
}
