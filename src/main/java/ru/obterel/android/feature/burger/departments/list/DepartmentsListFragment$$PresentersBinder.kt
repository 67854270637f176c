package ru.obterel.android.feature.burger.departments.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** The presenter is the injected one, handed over by createPresenter. */
class `DepartmentsListFragment$$PresentersBinder` : PresenterBinder<DepartmentsListFragment>() {

    override fun getPresenterFields(): List<PresenterField<in DepartmentsListFragment>> = listOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<DepartmentsListFragment>("presenter", null, DepartmentsListPresenter::class.java) {
        override fun bind(target: DepartmentsListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DepartmentsListPresenter
        }

        override fun providePresenter(target: DepartmentsListFragment): MvpPresenter<*> = target.createPresenter()
    }
}
