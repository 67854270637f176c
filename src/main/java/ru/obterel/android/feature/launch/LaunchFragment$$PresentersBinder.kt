package ru.obterel.android.feature.launch

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * The presenter comes from providePresenter, which returns the injected one.
 */
class `LaunchFragment$$PresentersBinder` : PresenterBinder<LaunchFragment>() {

    override fun getPresenterFields(): List<PresenterField<in LaunchFragment>> {
        return arrayListOf(PresenterFieldBinder())
    }

    inner class PresenterFieldBinder : PresenterField<LaunchFragment>(
        "presenter",
        null,
        LaunchPresenter::class.java,
    ) {
        /**
         * Called only when Moxy has no stored presenter for this field; a recreated fragment is
         * bound to the kept one.
         */
        override fun providePresenter(delegateView: LaunchFragment): MvpPresenter<*> {
            return delegateView.providePresenter()
        }

        override fun bind(delegateView: LaunchFragment, presenter: MvpPresenter<*>) {
            // The cast must match the class given above.
            delegateView.presenter = presenter as LaunchPresenter
        }
    }
}
