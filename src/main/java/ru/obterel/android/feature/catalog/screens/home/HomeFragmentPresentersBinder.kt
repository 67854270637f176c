/*
 * Connects Moxy to HomeFragment's single presenter field. Moxy gets the instance through
 * HomeFragment.createPresenter, and bind casts it to HomePresenter and writes it back into that
 * field.
 */
package ru.obterel.android.feature.catalog.screens.home

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `HomeFragment$$PresentersBinder` : PresenterBinder<HomeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in HomeFragment>> {
        return mutableListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<HomeFragment>(
        "presenter",
        null,
        HomePresenter::class.java
    ) {

        override fun bind(target: HomeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as HomePresenter
        }

        override fun providePresenter(target: HomeFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }
}
