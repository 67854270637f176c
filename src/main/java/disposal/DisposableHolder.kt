package disposal

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Subscriptions kept together; [current] is the one added last, so it can be cancelled alone. */
class DisposableHolder {
    private val all = CompositeDisposable()
    private var last: Disposable? = null

    fun add(disposable: Disposable) {
        // Only the newest is kept alone; older ones can be cancelled only all together.
        last = disposable
        all.add(disposable)
    }

    fun current(): Disposable? = last

    /**
     * Anything added after this is disposed at once.
     */
    fun dispose() = all.dispose()
}

fun <D : Disposable> D.addTo(holder: DisposableHolder): D = also { holder.add(it) }
