package account

import app.data.repository.UserRepository2
import auth.AuthState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer

/** Whether the user is logged in, after each change, told on the main thread (the screens show it). */
class UserStateSubject(private val repository: UserRepository2) {
    /**
     * subscribe(Observer) returns nothing, so the caller cancels through the observer itself, for
     * example a DisposableObserver.
     */
    fun observe(observer: Observer<AuthState>) =
        repository.observeSettings().observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
}
