/*
 * Requests an AuthToken by passing the phone and the chosen LoginType from SendCodeParams to
 * repository.registerWithSocial.
 */
package domain.usecase

import auth.AuthToken
import auth.LoginType
import app.data.repository.UserRepository2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class SendCodeUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<AuthToken, SendCodeUseCase.SendCodeParams>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: SendCodeParams): Single<AuthToken> {
        return repository.registerWithSocial(params.phone, params.authType)
    }

    /**
     * Both fields are non-null. Because this is a plain class, two params objects holding equal
     * values are still not equal.
     */
    class SendCodeParams(val phone: String, val authType: LoginType)
}
