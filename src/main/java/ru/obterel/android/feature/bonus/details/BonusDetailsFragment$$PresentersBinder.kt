package ru.obterel.android.feature.bonus.details

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** Moxy finds a screen's presenter fields by this name (PresenterBinderLocator): [BonusDetailsFragment]'s presenter, provided by its providePresenter. */
class `BonusDetailsFragment$$PresentersBinder` : PresenterBinder<BonusDetailsFragment>() {

    /**
     * The class given here must agree with the cast in bind. A presenter of another class fails
     * there with ClassCastException.
     */
    inner class PresenterBinding : PresenterField<BonusDetailsFragment>("presenter", null, BonusDetailsPresenter::class.java) {
        override fun bind(target: BonusDetailsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BonusDetailsPresenter
        }

        override fun providePresenter(target: BonusDetailsFragment): MvpPresenter<*> = target.providePresenter()
    }

    /**
     * A single field, so one presenter is bound per fragment.
     */
    override fun getPresenterFields(): List<PresenterField<in BonusDetailsFragment>> = listOf(PresenterBinding())
}
