package ru.obterel.android.feature.address.screen.map

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the fragment's single presenter field.
 */
class `SelectAddressOnMapFragment$$PresentersBinder` : PresenterBinder<SelectAddressOnMapFragment>() {

	/**
	 * The class given here must agree with the cast in bind, or binding fails with
	 * ClassCastException.
	 */
	inner class PresenterBinding : PresenterField<SelectAddressOnMapFragment>("presenter", null, SelectAddressOnMapPresenter::class.java) {
		override fun bind(where: SelectAddressOnMapFragment, presenter: MvpPresenter<*>) {
			where.presenter = presenter as SelectAddressOnMapPresenter
		}

		/**
		 * Goes through the fragment so the permission state and the preset order type are set first.
		 */
		override fun providePresenter(where: SelectAddressOnMapFragment): MvpPresenter<*> = where.run { createPresenter() }
	}

	override fun getPresenterFields(): List<PresenterField<in SelectAddressOnMapFragment>> {
		return listOf(PresenterBinding() as PresenterField<in SelectAddressOnMapFragment>)
	}
}
