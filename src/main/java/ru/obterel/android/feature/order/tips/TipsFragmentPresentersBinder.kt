package ru.obterel.android.feature.order.tips

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy how to fill and create the presenter field of the fragment.
 */
class `TipsFragment$$PresentersBinder` : PresenterBinder<TipsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TipsFragment>> {
        return mutableListOf(PresenterBinding())
    }

    inner class PresenterBinding : PresenterField<TipsFragment>("presenter", null, TipsPresenter::class.java) {

        override fun bind(target: TipsFragment, presenter: MvpPresenter<*>) {
            // Fails on any other type.
            target.presenter = presenter as TipsPresenter
        }

        override fun providePresenter(delegateTarget: TipsFragment): MvpPresenter<*> {
            // Moxy calls this only while no TipsPresenter is stored for the field; otherwise bind
            // receives the stored one.
            return delegateTarget.createPresenter()
        }
    }
}
