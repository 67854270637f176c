/*
 * Binds Moxy to CourierPositionFragment's single presenter field. The instance comes from the
 * fragment's providePresenter, and bind casts it and writes it back into the fragment's presenter
 * property.
 */
package ru.obterel.android.feature.courier

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CourierPositionFragment$$PresentersBinder` : PresenterBinder<CourierPositionFragment>() {

    inner class PresenterFieldBinder :
        PresenterField<CourierPositionFragment>("presenter", null, CourierPositionPresenter::class.java) {
        override fun bind(target: CourierPositionFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CourierPositionPresenter
        }

        override fun providePresenter(delegated: CourierPositionFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    /**
     * Each call builds a new list holding one binder.
     */
    override fun getPresenterFields(): List<PresenterField<in CourierPositionFragment>> =
        arrayListOf(PresenterFieldBinder())

}
