/*
 * Tells Moxy which field of SelectorOfComboMenuItemsFragment holds its presenter. The one field
 * entry gets an instance through the fragment's providePresenter, and bind writes that presenter
 * into the fragment's presenter property.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SelectorOfComboMenuItemsFragment$$PresentersBinder`
    : PresenterBinder<SelectorOfComboMenuItemsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SelectorOfComboMenuItemsFragment>> {
        return arrayListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding :
        PresenterField<SelectorOfComboMenuItemsFragment>(
            "presenter",
            null,
            SelectorOfComboMenuItemsPresenter::class.java
        ) {
        override fun bind(
            target: SelectorOfComboMenuItemsFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because this field is declared for SelectorOfComboMenuItemsPresenter.
            target.presenter =
                    presenter as SelectorOfComboMenuItemsPresenter
        }

        override fun providePresenter(target: SelectorOfComboMenuItemsFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
