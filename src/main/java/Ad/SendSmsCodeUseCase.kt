package Ad

import app.data.repository.UserRepository2
import app.shop.SendSms
import auth.LoginType
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/** Asks the server to send a login code to the phone the given way (SMS, call, WhatsApp message). */
class SendSmsCodeUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<SendSms, SendSmsCodeUseCase.Params>(
    executionScheduler,
    postExecutionScheduler
) {

    /**
     * Params carry the phone and the channel as given; neither is checked here.
     */
    override fun buildSingle(params: Params): Single<SendSms> {
        return repository.loginWithSocial(params.phone, params.loginType)
    }

    class Params(val phone: String, val loginType: LoginType)
}
