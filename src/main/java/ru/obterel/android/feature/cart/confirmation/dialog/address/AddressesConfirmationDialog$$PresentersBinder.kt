package ru.obterel.android.feature.cart.confirmation.dialog.address

/** [AddressesConfirmationDialog]'s class to bind presenters */
open class `AddressesConfirmationDialog$$PresentersBinder` : moxy.PresenterBinder<AddressesConfirmationDialog>() {

	/** Connects the field named "presenter" to Moxy; the presenter itself comes from the dialog's providePresenter. */
	open inner class PresenterFieldBinding : moxy.presenter.PresenterField<AddressesConfirmationDialog>(
			"presenter",
			null,
			AddressesConfirmationPresenter::class.java,
	) {

		/**
		 * Moxy hands back the presenter that providePresenter made, or the one it kept for this
		 * field, so the cast holds while providePresenter returns an
		 * AddressesConfirmationPresenter.
		 */
		override fun bind(target: AddressesConfirmationDialog, presenter: moxy.MvpPresenter<*>) {
			target.presenter = presenter as AddressesConfirmationPresenter
		}

		override fun providePresenter(target: AddressesConfirmationDialog): moxy.MvpPresenter<*> {
			return target.providePresenter()
		}
	}

	/**
	 * One entry for each presenter field; this dialog has only the field named "presenter".
	 */
	override fun getPresenterFields(): kotlin.collections.List<moxy.presenter.PresenterField<in AddressesConfirmationDialog>> {
		return kotlin.collections.listOf(PresenterFieldBinding())
	}

}
