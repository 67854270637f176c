package ru.obterel.android

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obterel.android.presenter.BurgerMenuPresenter

/**
 * Binds the burgerMenuPresenter field to the presenter that provideBurgerMenuPresenter returns, the injected one.
 */
class `MainTabsFragment$$PresentersBinder` : PresenterBinder<MainTabsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MainTabsFragment>> = listOf(PresenterFieldBinder())

    /**
     * The presenter is found under the field name with a null tag and is typed as
     * BurgerMenuPresenter.
     */
    inner class PresenterFieldBinder : PresenterField<MainTabsFragment>("burgerMenuPresenter", null, BurgerMenuPresenter::class.java) {
        override fun providePresenter(delegateView: MainTabsFragment): MvpPresenter<*> = delegateView.provideBurgerMenuPresenter()

        override fun bind(delegateView: MainTabsFragment, presenter: MvpPresenter<*>) {
            // Moxy may bind a presenter it kept from before, so after this the field can hold
            // something other than the instance Dagger injected.
            delegateView.burgerMenuPresenter = presenter as BurgerMenuPresenter
        }
    }
}
