package ru.obterel.android.feature.cart.delivery.dialog.promoevent

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obterel.android.presenter.cart.BonusesAndPromocodesPresenter

/** Moxy finds a screen's presenter fields by this name (PresenterBinderLocator): [BonusesAndPromocodesFragment]'s presenter, provided by its providePresenter. */
class `BonusesAndPromocodesFragment$$PresentersBinder` : PresenterBinder<BonusesAndPromocodesFragment>() {

    inner class PresenterBinding : PresenterField<BonusesAndPromocodesFragment>("presenter", null, BonusesAndPromocodesPresenter::class.java) {
        override fun bind(target: BonusesAndPromocodesFragment, presenter: MvpPresenter<*>) {
            // The presenter comes from the fragment's providePresenter, so the cast holds while
            // that returns a BonusesAndPromocodesPresenter.
            target.presenter = presenter as BonusesAndPromocodesPresenter
        }

        override fun providePresenter(target: BonusesAndPromocodesFragment): MvpPresenter<*> = target.providePresenter()
    }

    /**
     * The fragment has one presenter field, so the list has one entry.
     */
    override fun getPresenterFields(): List<PresenterField<in BonusesAndPromocodesFragment>> = listOf(PresenterBinding())
}
