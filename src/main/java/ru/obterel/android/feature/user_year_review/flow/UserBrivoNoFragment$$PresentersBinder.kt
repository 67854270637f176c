package ru.obterel.android.feature.user_year_review.flow

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the presenter field to the presenter that providePresenter returns, the injected one.
 */
class `UserBrivoNoFragment$$PresentersBinder` : PresenterBinder<UserBrivoNoFragment>() {

    override fun getPresenterFields(): List<PresenterField<in UserBrivoNoFragment>> = listOf(PresenterFieldBinder())

    inner class PresenterFieldBinder : PresenterField<UserBrivoNoFragment>("presenter", null, UserBrivoNoPresenter::class.java) {
        // Moxy calls this only while no presenter is stored for the field; a recreated fragment is
        // bound to the stored one.
        override fun providePresenter(delegateView: UserBrivoNoFragment): MvpPresenter<*> = delegateView.providePresenter()

        override fun bind(delegateView: UserBrivoNoFragment, presenter: MvpPresenter<*>) {
            // Any other type throws here.
            delegateView.presenter = presenter as UserBrivoNoPresenter
        }
    }
}
