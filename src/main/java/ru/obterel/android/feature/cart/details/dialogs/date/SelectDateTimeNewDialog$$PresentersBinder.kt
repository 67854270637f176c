package ru.obterel.android.feature.cart.details.dialogs.date

/** [SelectDateTimeNewDialog]'s class to bind presenters */
open class `SelectDateTimeNewDialog$$PresentersBinder` : moxy.PresenterBinder<SelectDateTimeNewDialog>() {

	/** Connects the field named "presenter" to Moxy; the presenter itself comes from the dialog's providePresenter. */
	open inner class PresenterFieldBinding : moxy.presenter.PresenterField<SelectDateTimeNewDialog>(
			"presenter",
			null,
			SelectDateTimePresenter::class.java,
	) {

		/**
		 * Runs for each new dialog instance, recreated ones included, which get the presenter Moxy
		 * kept.
		 */
		override fun bind(target: SelectDateTimeNewDialog, presenter: moxy.MvpPresenter<*>) {
			target.presenter = presenter as SelectDateTimePresenter
		}

		/**
		 * Called only when Moxy holds no presenter for this field yet.
		 */
		override fun providePresenter(target: SelectDateTimeNewDialog): moxy.MvpPresenter<*> {
			return target.providePresenter()
		}
	}

	override fun getPresenterFields(): kotlin.collections.List<moxy.presenter.PresenterField<in SelectDateTimeNewDialog>> {
		return kotlin.collections.listOf(PresenterFieldBinding())
	}

}
