/*
 * Connects CartDetailsFragment to Moxy by exposing one PresenterField for its presenter field.
 * That field creates the presenter through the fragment's providePresenter and then writes it back
 * into the fragment's lateinit presenter after a cast.
 */
package ru.obterel.android.feature.cart.details

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CartDetailsFragment$$PresentersBinder` : PresenterBinder<CartDetailsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CartDetailsFragment>> =
        mutableListOf(PresenterFieldBinder())

    class PresenterFieldBinder : PresenterField<CartDetailsFragment>(
        "presenter",
        null,
        CartDetailsPresenter::class.java
    ) {
        override fun providePresenter(delegate: CartDetailsFragment) =
            delegate.providePresenter()

        override fun bind(delegate: CartDetailsFragment, presenter: MvpPresenter<*>) {
            delegate.presenter = presenter as CartDetailsPresenter
        }
    }
}
