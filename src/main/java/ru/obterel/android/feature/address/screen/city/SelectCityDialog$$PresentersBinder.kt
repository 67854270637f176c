/*
 * Connects SelectCityDialog to Moxy's presenter machinery through one field binding: Moxy asks the
 * dialog's providePresenter for the instance, then bind casts it to SelectCityPresenter and stores
 * it in the dialog's presenter property.
 */
package ru.obterel.android.feature.address.screen.city

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SelectCityDialog$$PresentersBinder` : PresenterBinder<SelectCityDialog>() {

	inner class PresenterBinding : PresenterField<SelectCityDialog>("presenter", null, SelectCityPresenter::class.java) {
		override fun bind(where: SelectCityDialog, presenter: MvpPresenter<*>) {
			where.presenter = presenter as SelectCityPresenter
		}

		override fun providePresenter(where: SelectCityDialog): MvpPresenter<*> = where.run { providePresenter() }
	}

	override fun getPresenterFields(): List<PresenterField<in SelectCityDialog>> {
		return listOf(PresenterBinding() as PresenterField<in SelectCityDialog>)
	}
}
