package ru.obterel.android.feature.burger.cards

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * The presenter comes from createPresenter, which returns the injected one.
 */
class `SavedCardsFragment$$PresentersBinder` : PresenterBinder<SavedCardsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SavedCardsFragment>> {
        // A single field, so one presenter is bound to the fragment.
        return arrayListOf(PresenterFieldBinder())
    }

    /**
     * The class passed here must agree with the cast in bind, which throws ClassCastException for
     * any other presenter.
     */
    inner class PresenterFieldBinder : PresenterField<SavedCardsFragment>(
        "presenter",
        null,
        SavedCardsPresenter::class.java,
    ) {
        override fun providePresenter(delegateView: SavedCardsFragment): MvpPresenter<*> {
            return delegateView.createPresenter()
        }

        override fun bind(delegateView: SavedCardsFragment, presenter: MvpPresenter<*>) {
            delegateView.presenter = presenter as SavedCardsPresenter
        }
    }
}
