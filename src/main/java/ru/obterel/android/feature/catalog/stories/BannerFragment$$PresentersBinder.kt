package ru.obterel.android.feature.catalog.stories

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the presenter field to the presenter that providePresenter returns, the injected one.
 */
class `BannerFragment$$PresentersBinder` : PresenterBinder<BannerFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BannerFragment>> = listOf(PresenterFieldBinder())

    inner class PresenterFieldBinder : PresenterField<BannerFragment>("presenter", null, BannerNewPresenter::class.java) {
        // Called once per stored presenter; a recreated fragment gets the kept one instead.
        override fun providePresenter(delegateView: BannerFragment): MvpPresenter<*> = delegateView.providePresenter()

        override fun bind(delegateView: BannerFragment, presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException if providePresenter yields another presenter
            // type.
            delegateView.presenter = presenter as BannerNewPresenter
        }
    }
}
