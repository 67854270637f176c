package ru.obterel.android.feature.order.current

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy how to fill and create the presenter field of the fragment.
 */
class `OrderFragmentRemake$$PresentersBinder` : PresenterBinder<OrderFragmentRemake>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OrderFragmentRemake>> {
        return mutableListOf(PresenterBinding())
    }

    inner class PresenterBinding : PresenterField<OrderFragmentRemake>("presenter", null, OrderPresenter::class.java) {

        override fun bind(target: OrderFragmentRemake, presenter: MvpPresenter<*>) {
            // The cast follows the class passed to PresenterField.
            target.presenter = presenter as OrderPresenter
        }

        override fun providePresenter(delegateTarget: OrderFragmentRemake): MvpPresenter<*> {
            // Called by Moxy only when no OrderPresenter is stored for the field; recreations
            // reuse the stored one.
            return delegateTarget.createPresenter()
        }
    }
}
