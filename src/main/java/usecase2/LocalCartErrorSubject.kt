package usecase2

import app.data.repository.CheckoutRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/** The errors of the local (optimistically edited) cart, as the cart repository reports them. */
class LocalCartErrorSubject(private val repository: CheckoutRepository) : Observable<Throwable>() {
    /**
     * Each subscriber gets its own subscription to the repository's stream; nothing is cached or
     * shared here.
     */
    override fun subscribeActual(observer: Observer<in Throwable>) {
        repository.observeCartErrors().subscribe(observer)
    }
}
