/*
 * Tells Moxy that ChooseCardFragment has one presenter field. bind stores the held presenter into
 * the fragment's presenter property. providePresenter gets the instance from the fragment's
 * createPresenter, so the injected presenter is the one Moxy keeps.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChooseCardFragment$$PresentersBinder` :
    PresenterBinder<ChooseCardFragment>() {
    override fun getPresenterFields() =
        ArrayList<PresenterField<in ChooseCardFragment>>(1).apply {
            add(CardPresenterField())
        }

    inner class CardPresenterField : PresenterField<ChooseCardFragment>(
        "presenter",
        null,
        ChooseCardPresenter::class.java
    ) {
        override fun bind(target: ChooseCardFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChooseCardPresenter
        }

        override fun providePresenter(target: ChooseCardFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
