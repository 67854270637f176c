/*
 * Connects the fragment's presenter field to Moxy. A single binding for "presenter" asks the
 * fragment's providePresenter for the instance and writes the presenter Moxy hands back into that
 * field, cast to CartDeliveryPresenter.
 */
package ru.obterel.android.feature.cart.delivery

/** [CartDeliveryFragment]'s class to bind presenters */
open class `CartDeliveryFragment$$PresentersBinder` : moxy.PresenterBinder<CartDeliveryFragment>() {

	open inner class PresenterFieldBinding : moxy.presenter.PresenterField<CartDeliveryFragment>(
			"presenter",
			null,
			CartDeliveryPresenter::class.java,
	) {

		override fun bind(target: CartDeliveryFragment, presenter: moxy.MvpPresenter<*>) {
			target.presenter = presenter as CartDeliveryPresenter
		}

		override fun providePresenter(target: CartDeliveryFragment): moxy.MvpPresenter<*> {
			return target.providePresenter()
		}
	}

	override fun getPresenterFields(): kotlin.collections.List<moxy.presenter.PresenterField<in CartDeliveryFragment>> {
		return kotlin.collections.listOf(PresenterFieldBinding())
	}

}
