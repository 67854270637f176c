/*
 * Gives Moxy the fragment's single presenter field. providePresenter gets the instance through
 * createPresenter, and bind writes it back into the fragment's presenter property.
 */
package ru.obterel.android.feature.common.agreement

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AgreementFragment$$PresentersBinder` : PresenterBinder<AgreementFragment>() {

    override fun getPresenterFields(): List<PresenterField<in AgreementFragment>> {
        return arrayListOf(PresenterFieldBinder())
    }

    inner class PresenterFieldBinder : PresenterField<AgreementFragment>(
        "presenter",
        null,
        AgreementPresenter::class.java,
    ) {

        override fun providePresenter(delegateView: AgreementFragment): MvpPresenter<*> {
            return delegateView.createPresenter()
        }

        override fun bind(delegateView: AgreementFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if Moxy passes any presenter other than an
            // AgreementPresenter.
            delegateView.presenter = presenter as AgreementPresenter
        }
    }
}
