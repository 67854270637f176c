package ru.obterel.android.feature.address.screen.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the dialog's single presenter field.
 */
class `SelectDeliverySearchDialog$$PresentersBinder` : PresenterBinder<SelectDeliverySearchDialog>() {

	/**
	 * The class given here must agree with the cast in bind, which throws ClassCastException for
	 * any other presenter.
	 */
	inner class PresenterBinding : PresenterField<SelectDeliverySearchDialog>("presenter", null, SelectDeliverySearchPresenter::class.java) {
		override fun bind(where: SelectDeliverySearchDialog, presenter: MvpPresenter<*>) {
			where.presenter = presenter as SelectDeliverySearchPresenter
		}

		/**
		 * Goes through the dialog so the delivery type, city and location from the arguments are set first.
		 */
		override fun providePresenter(where: SelectDeliverySearchDialog): MvpPresenter<*> = where.run { providePresenter() }
	}

	override fun getPresenterFields(): List<PresenterField<in SelectDeliverySearchDialog>> {
		return listOf(PresenterBinding() as PresenterField<in SelectDeliverySearchDialog>)
	}
}
