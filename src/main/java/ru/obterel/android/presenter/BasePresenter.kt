package ru.obterel.android.presenter

import io.reactivex.rxjava3.disposables.CompositeDisposable
import moxy.MvpPresenter
import moxy.MvpView

/**
 * Presenter base: subscriptions added to [disposables] live as long as the presenter and are
 * disposed when it is destroyed.
 */
abstract class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    val disposables = CompositeDisposable()

    override fun onDestroy() {
        // Anything added after this is disposed at once, since the composite stays disposed.
        disposables.dispose()
        super.onDestroy()
    }
}
