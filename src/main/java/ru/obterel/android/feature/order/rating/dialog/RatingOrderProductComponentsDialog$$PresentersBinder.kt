package ru.obterel.android.feature.order.rating.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder of the dish components sheet: fills its presenter field with the presenter from
 * createPresenter, which hands it the components from the arguments first.
 */
class `RatingOrderProductComponentsDialog$$PresentersBinder` : PresenterBinder<RatingOrderProductComponentsDialog>() {
    /**
     * A nested class, not inner: it uses nothing from the binder.
     */
    class PresenterFieldBinding :
        PresenterField<RatingOrderProductComponentsDialog>(
            "presenter",
            null,
            RatingOrderProductComponentsPresenter::class.java
        ) {
        override fun bind(delegated: RatingOrderProductComponentsDialog, presenter: MvpPresenter<*>) {
            // Fails with ClassCastException for any other presenter type.
            delegated.presenter = presenter as RatingOrderProductComponentsPresenter
        }

        override fun providePresenter(delegated: RatingOrderProductComponentsDialog): MvpPresenter<*> =
            delegated.createPresenter()
    }

    /**
     * The inferred ArrayList<PresenterFieldBinding> passes as the declared list type because
     * Kotlin's List is covariant.
     */
    override fun getPresenterFields() = arrayListOf(PresenterFieldBinding())
}
