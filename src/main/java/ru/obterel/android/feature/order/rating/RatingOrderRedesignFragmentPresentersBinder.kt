/*
 * Moxy presenter binder for RatingOrderRedesignFragment. Its single field binding writes the bound
 * presenter into the fragment's presenter field and gets the instance from the fragment's
 * providePresenter, so Moxy uses the injected presenter rather than building one.
 */
package ru.obterel.android.feature.order.rating

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RatingOrderRedesignFragment$$PresentersBinder` : PresenterBinder<RatingOrderRedesignFragment>() {
    class PresenterFieldBinding :
        PresenterField<RatingOrderRedesignFragment>(
            "presenter",
            null,
            RatingOrderRedesignPresenter::class.java
        ) {
        override fun bind(
            delegated: RatingOrderRedesignFragment,
            presenter: MvpPresenter<*>
        ) {
            delegated.presenter = presenter as RatingOrderRedesignPresenter
        }

        override fun providePresenter(delegated: RatingOrderRedesignFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields() = arrayListOf(
        PresenterFieldBinding()
    )
}
