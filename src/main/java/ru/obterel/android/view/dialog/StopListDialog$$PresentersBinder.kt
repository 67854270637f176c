package ru.obterel.android.view.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obterel.android.presenter.StopListPresenter

/** Moxy finds a screen's presenter fields by this name (PresenterBinderLocator): [StopListDialog]'s presenter, provided by its providePresenter. */
class `StopListDialog$$PresentersBinder` : PresenterBinder<StopListDialog>() {

    inner class PresenterBinding : PresenterField<StopListDialog>("presenter", null, StopListPresenter::class.java) {
        override fun bind(target: StopListDialog, presenter: MvpPresenter<*>) {
            // The cast holds while Moxy hands back the presenter made by this field's
            // providePresenter.
            target.presenter = presenter as StopListPresenter
        }

        override fun providePresenter(target: StopListDialog): MvpPresenter<*> = target.providePresenter()
    }

    /**
     * There is one binding because the dialog has a single presenter field.
     */
    override fun getPresenterFields(): List<PresenterField<in StopListDialog>> = listOf(PresenterBinding())
}
