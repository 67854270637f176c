package rx

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** A presenter's single: the work runs in the background and its result reaches the view on the main thread. */
fun <T : Any> Single<T>.toBaseSingle(): Single<T> = view()

/** Subscribes with an error handler first and a result handler second; every error goes to the handler. */
fun <T : Any> Single<T>.subscribeWithHandling(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { onError(it) })

/** Keeps the subscription in the presenter's disposables, so it ends when the presenter is destroyed. */
fun Disposable.disposeOnDestroy(disposables: CompositeDisposable): Disposable = also { disposables.add(it) }
