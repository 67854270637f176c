package ru.obterel.android.feature.burger.departments

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** The presenter is the injected one, handed over by createPresenter. */
class `DepartmentsInfoFlowFragment$$PresentersBinder` : PresenterBinder<DepartmentsInfoFlowFragment>() {

    /**
     * One entry, because the fragment has a single presenter field.
     */
    override fun getPresenterFields(): List<PresenterField<in DepartmentsInfoFlowFragment>> = listOf(PresenterBinding())

    /**
     * The class given here must agree with the cast in bind, or binding fails with
     * ClassCastException.
     */
    inner class PresenterBinding : PresenterField<DepartmentsInfoFlowFragment>("presenter", null, DepartmentsInfoPresenter::class.java) {
        override fun bind(target: DepartmentsInfoFlowFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DepartmentsInfoPresenter
        }

        override fun providePresenter(target: DepartmentsInfoFlowFragment): MvpPresenter<*> = target.createPresenter()
    }
}
