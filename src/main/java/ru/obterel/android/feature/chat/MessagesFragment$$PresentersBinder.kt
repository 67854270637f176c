package ru.obterel.android.feature.chat

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Moxy binder for the chat screen: the presenter comes from providePresenter (the injected one) and
 * is written back into the field.
 */
class `MessagesFragment$$PresentersBinder` : PresenterBinder<MessagesFragment>() {
    /**
     * The list is mutable, so Moxy may add fields to it.
     */
    override fun getPresenterFields(): List<PresenterField<in MessagesFragment>> = mutableListOf(
        object : PresenterField<MessagesFragment>("presenter", null, MessagesPresenter::class.java) {
            override fun bind(delegated: MessagesFragment, presenter: MvpPresenter<*>) {
                // Fails with ClassCastException unless the provider returns a MessagesPresenter.
                delegated.presenter = presenter as MessagesPresenter
            }

            // Moxy calls this only when no presenter is stored for the field, so a recreated
            // fragment keeps its presenter.
            override fun providePresenter(delegated: MessagesFragment): MvpPresenter<*> {
                return delegated.providePresenter()
            }
        },
    )
}
