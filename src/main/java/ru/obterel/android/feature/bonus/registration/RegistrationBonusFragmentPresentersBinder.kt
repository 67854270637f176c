/*
 * Connects the fragment's presenter field to Moxy. getPresenterFields lists one field named
 * presenter with no tag. bind casts the presenter Moxy holds and assigns it to the fragment, and
 * providePresenter asks the fragment's createPresenter for the instance Moxy keeps.
 */
package ru.obterel.android.feature.bonus.registration

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RegistrationBonusFragment$$PresentersBinder` : PresenterBinder<RegistrationBonusFragment>() {
    override fun getPresenterFields(): List<PresenterField<in RegistrationBonusFragment>> = mutableListOf(
        object : PresenterField<RegistrationBonusFragment>("presenter", null, RegistrationBonusPresenter::class.java) {
            override fun bind(delegated: RegistrationBonusFragment, presenter: MvpPresenter<*>) {
                delegated.presenter = presenter as RegistrationBonusPresenter
            }

            override fun providePresenter(delegated: RegistrationBonusFragment): MvpPresenter<*> {
                return delegated.createPresenter()
            }
        },
    )
}
