/*
 * Wires Moxy presenter creation for SelectCityFragment: the single PresenterBinding names the
 * field "presenter", creates the instance through the fragment's providePresenter, and bind casts
 * the result to SelectCityPresenter before assigning it back to the fragment.
 */
package ru.obterel.android.feature.address.screen.city

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SelectCityFragment$$PresentersBinder` : PresenterBinder<SelectCityFragment>() {

	inner class PresenterBinding : PresenterField<SelectCityFragment>("presenter", null, SelectCityPresenter::class.java) {
		override fun bind(where: SelectCityFragment, presenter: MvpPresenter<*>) {
			where.presenter = presenter as SelectCityPresenter
		}

		override fun providePresenter(where: SelectCityFragment): MvpPresenter<*> = where.run { providePresenter() }
	}

	override fun getPresenterFields(): List<PresenterField<in SelectCityFragment>> {
		return listOf(PresenterBinding() as PresenterField<in SelectCityFragment>)
	}
}
