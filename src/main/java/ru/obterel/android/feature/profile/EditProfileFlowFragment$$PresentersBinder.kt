package ru.obterel.android.feature.profile

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * The presenter comes from providePresenter, which returns the injected one.
 */
class `EditProfileFlowFragment$$PresentersBinder` : PresenterBinder<EditProfileFlowFragment>() {

    override fun getPresenterFields(): List<PresenterField<in EditProfileFlowFragment>> {
        return arrayListOf(PresenterFieldBinder())
    }

    inner class PresenterFieldBinder : PresenterField<EditProfileFlowFragment>(
        "presenter",
        null,
        EditProfilePresenter::class.java,
    ) {
        /**
         * Moxy uses this only when no presenter is stored for the field, so the injected one is
         * not requested on recreation.
         */
        override fun providePresenter(delegateView: EditProfileFlowFragment): MvpPresenter<*> {
            return delegateView.providePresenter()
        }

        override fun bind(delegateView: EditProfileFlowFragment, presenter: MvpPresenter<*>) {
            // The cast must match EditProfilePresenter above.
            delegateView.presenter = presenter as EditProfilePresenter
        }
    }
}
