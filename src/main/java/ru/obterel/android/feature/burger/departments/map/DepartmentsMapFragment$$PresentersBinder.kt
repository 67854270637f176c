/*
 * Registers one presenter field with Moxy for DepartmentsMapFragment: Moxy calls providePresenter,
 * which takes the instance from the fragment's createPresenter, and then calls bind to store that
 * instance in the fragment's presenter property.
 */
package ru.obterel.android.feature.burger.departments.map

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DepartmentsMapFragment$$PresentersBinder` : PresenterBinder<DepartmentsMapFragment>() {

	override fun getPresenterFields(): MutableList<PresenterField<in DepartmentsMapFragment>> {
		return mutableListOf(
			// Delegating providing presenter to the fragment (see createPresenter() method)
			PresenterProvider()
		)
	}

	inner class PresenterProvider :
		PresenterField<DepartmentsMapFragment>(
			"presenter", null,
			DepartmentsMapPresenter::class.java
		) {
		override fun bind(
			delegated: DepartmentsMapFragment,
			presenter: MvpPresenter<*>
		) {
			// The cast throws ClassCastException if the given presenter is not a
			// DepartmentsMapPresenter.
			delegated.presenter = (presenter as DepartmentsMapPresenter)
		}

		override fun providePresenter(delegated: DepartmentsMapFragment): MvpPresenter<*> {
			return delegated.createPresenter()
		}
	}
}
