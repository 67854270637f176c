/*
 * Tells Moxy how to fill the presenter field of SavedAddressesRedesignFragment. A single binding
 * names the field "presenter", gets the instance from the fragment's createPresenter and writes it
 * back into the fragment with a cast.
 */
package ru.obterel.android.feature.burger.address

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SavedAddressesRedesignFragment$$PresentersBinder` : PresenterBinder<SavedAddressesRedesignFragment>() {

    inner class PresenterBinding : PresenterField<SavedAddressesRedesignFragment>(
        "presenter",
        null,
        SavedAddressesPresenter::class.java
    ) {
        override fun bind(target: SavedAddressesRedesignFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SavedAddressesPresenter
        }

        override fun providePresenter(delegated: SavedAddressesRedesignFragment): MvpPresenter<*> {
            // Creation of the instance is left to the fragment's @ProvidePresenter method.
            return delegated.createPresenter()
        }
    }

    /**
     * @see PresenterBinder.getPresenterFields
     */
    override fun getPresenterFields(): MutableList<PresenterField<in SavedAddressesRedesignFragment>> {
        // The list has exactly one entry, matching the fragment's single @InjectPresenter field.
        val fields = mutableListOf<PresenterField<in SavedAddressesRedesignFragment>>()
        fields.add(PresenterBinding())
        return fields
    }

}
