package account

import app.data.repository.UserRepository2
import auth.AuthState
import io.reactivex.rxjava3.core.Observer

/** Whether the user is logged in, now and after each change. */
class UserStateSubject(private val repository: UserRepository2) {
    fun observe(observer: Observer<AuthState>) = repository.observeSettings().subscribe(observer)
}
