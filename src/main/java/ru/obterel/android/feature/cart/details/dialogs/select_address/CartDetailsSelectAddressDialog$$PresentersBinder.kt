package ru.obterel.android.feature.cart.details.dialogs.select_address

/** [CartDetailsSelectAddressDialog]'s class to bind presenters */
open class `CartDetailsSelectAddressDialog$$PresentersBinder` : moxy.PresenterBinder<CartDetailsSelectAddressDialog>() {

	/** Connects the field named "presenter" to Moxy; the presenter itself comes from the dialog's createPresenter. */
	open inner class PresenterFieldBinding : moxy.presenter.PresenterField<CartDetailsSelectAddressDialog>(
			"presenter",
			null,
			CartDetailsSelectAddressPresenter::class.java,
	) {

		override fun bind(target: CartDetailsSelectAddressDialog, presenter: moxy.MvpPresenter<*>) {
			// Moxy assigns the field on every dialog instance; a presenter of another type would
			// throw ClassCastException here.
			target.presenter = presenter as CartDetailsSelectAddressPresenter
		}

		/**
		 * Used only to create the first presenter; later dialog instances get the stored one.
		 */
		override fun providePresenter(target: CartDetailsSelectAddressDialog): moxy.MvpPresenter<*> {
			return target.createPresenter()
		}
	}

	override fun getPresenterFields(): kotlin.collections.List<moxy.presenter.PresenterField<in CartDetailsSelectAddressDialog>> {
		return kotlin.collections.listOf(PresenterFieldBinding())
	}

}
