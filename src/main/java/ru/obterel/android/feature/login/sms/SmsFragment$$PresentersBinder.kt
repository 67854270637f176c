package ru.obterel.android.feature.login.sms

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * The presenter comes from createPresenterWithArguments, which returns the injected one.
 */
class `SmsFragment$$PresentersBinder` : PresenterBinder<SmsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SmsFragment>> {
        return arrayListOf(PresenterFieldBinder())
    }

    inner class PresenterFieldBinder : PresenterField<SmsFragment>(
        "presenter",
        null,
        SmsCodePresenter::class.java,
    ) {
        override fun providePresenter(delegateView: SmsFragment): MvpPresenter<*> {
            // Unlike its siblings, this fragment supplies the presenter through
            // createPresenterWithArguments; Moxy calls it only when no presenter is stored.
            return delegateView.createPresenterWithArguments()
        }

        override fun bind(delegateView: SmsFragment, presenter: MvpPresenter<*>) {
            // Any other returned type fails this cast.
            delegateView.presenter = presenter as SmsCodePresenter
        }
    }
}
