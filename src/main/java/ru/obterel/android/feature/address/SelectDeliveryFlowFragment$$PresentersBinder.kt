package ru.obterel.android.feature.address

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** The presenter is the injected one, handed over by createPresenter. */
class `SelectDeliveryFlowFragment$$PresentersBinder` : PresenterBinder<SelectDeliveryFlowFragment>() {

    /**
     * One entry, because the fragment has a single presenter field for Moxy to fill.
     */
    override fun getPresenterFields(): List<PresenterField<in SelectDeliveryFlowFragment>> = listOf(PresenterBinding())

    /**
     * The class given here must agree with the cast in bind, or binding fails with
     * ClassCastException.
     */
    inner class PresenterBinding : PresenterField<SelectDeliveryFlowFragment>("presenter", null, SelectDeliveryFlowPresenter::class.java) {
        override fun bind(target: SelectDeliveryFlowFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SelectDeliveryFlowPresenter
        }

        override fun providePresenter(target: SelectDeliveryFlowFragment): MvpPresenter<*> = target.createPresenter()
    }
}
