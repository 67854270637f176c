/*
 * Tells Moxy how to fill TipsReceiptFragment's "presenter" field. The presenter is built through
 * the fragment's createPresenter, then cast to TipsReceiptPresenter and assigned back to the
 * fragment.
 */
package ru.obterel.android.feature.order.tips

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TipsReceiptFragment$$PresentersBinder` : PresenterBinder<TipsReceiptFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TipsReceiptFragment>> {
        return mutableListOf(PresenterBinding())
    }

    inner class PresenterBinding : PresenterField<TipsReceiptFragment>("presenter", null, TipsReceiptPresenter::class.java) {

        override fun bind(target: TipsReceiptFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TipsReceiptPresenter
        }

        override fun providePresenter(delegateTarget: TipsReceiptFragment): MvpPresenter<*> {
            return delegateTarget.createPresenter()
        }
    }
}
