package ru.obterel.android.view.base

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obterel.android.presenter.BaseActivityPresenter

/**
 * The presenter comes from providePresenter, which returns the injected one. Moxy finds this
 * binder for every activity that extends BaseActivity.
 */
class `BaseActivity$$PresentersBinder` : PresenterBinder<BaseActivity>() {

    override fun getPresenterFields(): List<PresenterField<in BaseActivity>> {
        return arrayListOf(PresenterFieldBinder())
    }

    /**
     * One binding for BaseActivity serves every subclass, so each must return a
     * BaseActivityPresenter from providePresenter.
     */
    inner class PresenterFieldBinder : PresenterField<BaseActivity>(
        "presenter",
        null,
        BaseActivityPresenter::class.java,
    ) {
        /**
         * Moxy calls this only when no presenter is stored for the field yet.
         */
        override fun providePresenter(delegateView: BaseActivity): MvpPresenter<*> {
            return delegateView.providePresenter()
        }

        override fun bind(delegateView: BaseActivity, presenter: MvpPresenter<*>) {
            delegateView.presenter = presenter as BaseActivityPresenter
        }
    }
}
