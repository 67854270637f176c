package Ad

import app.data.repository.UserRepository2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * The logins the auth socket confirms (the confirmation the messenger sent), as the user repository
 * reports them, delivered on the main thread.
 */
class SocketAuthSubject(private val repository: UserRepository2) : Observable<String>() {
    /**
     * Each subscriber gets its own subscription to the repository stream; nothing is shared or
     * replayed here.
     */
    override fun subscribeActual(observer: Observer<in String>) {
        repository.observeUserPhone().observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }
}
