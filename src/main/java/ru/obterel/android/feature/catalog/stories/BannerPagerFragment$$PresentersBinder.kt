package ru.obterel.android.feature.catalog.stories

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the presenter field to the presenter that createPresenter returns, the injected one.
 */
class `BannerPagerFragment$$PresentersBinder` : PresenterBinder<BannerPagerFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BannerPagerFragment>> = listOf(PresenterFieldBinder())

    inner class PresenterFieldBinder : PresenterField<BannerPagerFragment>("presenter", null, BannersPagerPresenter::class.java) {
        // Only creates the first presenter; Moxy reuses it for fragments recreated later.
        override fun providePresenter(delegateView: BannerPagerFragment): MvpPresenter<*> = delegateView.createPresenter()

        override fun bind(delegateView: BannerPagerFragment, presenter: MvpPresenter<*>) {
            // Assigned on every fragment instance, whether just created or taken from the stored
            // presenter.
            delegateView.presenter = presenter as BannersPagerPresenter
        }
    }
}
