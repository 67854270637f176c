package ru.obterel.android.feature.login

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * The presenter comes from providePresenter, which returns the injected one.
 */
class `LoginFromCartFragment$$PresentersBinder` : PresenterBinder<LoginFromCartFragment>() {

    override fun getPresenterFields(): List<PresenterField<in LoginFromCartFragment>> {
        return arrayListOf(PresenterFieldBinder())
    }

    inner class PresenterFieldBinder : PresenterField<LoginFromCartFragment>(
        "presenter",
        null,
        LoginFromCartPresenter::class.java,
    ) {
        /**
         * Only used when Moxy holds no presenter for this field yet, so it is not called on every
         * recreation.
         */
        override fun providePresenter(delegateView: LoginFromCartFragment): MvpPresenter<*> {
            return delegateView.providePresenter()
        }

        override fun bind(delegateView: LoginFromCartFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the provided presenter is another type.
            delegateView.presenter = presenter as LoginFromCartPresenter
        }
    }
}
