/*
 * Signs a user in by passing the phone and the optional code and socketCode from LoginParams to
 * repository.registerUser, then emits the resulting User.
 */
package domain.usecase

import app.data.repository.UserRepository2
import app.shop.User
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class LoginUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<User, LoginUseCase.LoginParams>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: LoginParams): Single<User> {
        return repository.registerUser(params.phone, params.code, params.socketCode)
    }

    data class LoginParams(val phone: String, val code: String?, val socketCode: String?) {
        /**
         * This hand-written toString replaces the data-class default, which would be prefixed with
         * LoginParams. It prints all three fields.
         */
        override fun toString(): String {
            return "Params(phone=$phone, code=$code, socketCode=$socketCode)"
        }
    }
}
