/*
 * Drives the login code screen: it requests a code over the channel set in configure, counts down
 * until a resend is allowed, and verifies the result. configure must run before onFirstViewAttach,
 * which shows the phone, listens on socketAuthSubject and then calls resend at once. SMS-like
 * types go through sendSmsCodeUseCase and a countdown. Messenger types fetch an AuthToken and hand
 * its channels to the view one second later. A session token arriving on the subject cancels that
 * pending hand-off and verifies with the token, while a typed four-character code verifies with
 * the code.
 */
package ru.obterel.android.feature.login.sms

import domain.usecase.LoginUseCase as CheckCodeUseCase
import domain.usecase.SendCodeUseCase as GetAuthSocketUseCase
import Ad.SendSmsCodeUseCase
import Ad.SocketAuthSubject
import credentials.CredentialStore
import app.shop.SendSms
import app.shop.User
import auth.AuthToken
import auth.LoginType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.os.Handler
import android.os.Looper
import app.error.TooOftenException as RateLimitException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class SmsCodePresenter(
    private val credentialStore: CredentialStore,
    private val checkCodeUseCase: CheckCodeUseCase,
    private val socketAuthSubject: SocketAuthSubject,
    private val sendSmsCodeUseCase: SendSmsCodeUseCase,
    private val getAuthSocketUseCase: GetAuthSocketUseCase
) : BasePresenter<SmsView>() {

    private var phone: String? = null
    private var isResend = false
    private var enteredCode: String? = null

    /**
     * Bound to the main looper, so delayed callbacks run on the UI thread; it holds only the
     * delayed openMessenger posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var codeType: LoginType = LoginType.SMS

    /**
     * Exactly one of code and sessionToken is passed: onCodeEntered supplies the code, and the
     * socket subscription supplies the token.
     */
    private fun verifyCode(
        phone: String,
        code: String?,
        sessionToken: String?
    ) {
        viewState.showProgress(true)
        checkCodeUseCase.execute(object : UseCaseCallback<User>() {
            override fun onSuccess(userModel: User) {
                viewState.updateErrors()
                viewState.showProgress(false)
                viewState.setButtonEnabled(false, codeType)
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
                viewState.updateErrors(true)
            }
        }, CheckCodeUseCase.LoginParams(phone, code, sessionToken))
    }

    /**
     * For time 3, interval ticks 0, 1 and 2 are kept and mapped to 2, 1 and 0, so the view ends on
     * 0. A non-positive time shows 0 at once.
     */
    private fun startCountdown(time: Long) {
        if (time > 0) {
            // Added to disposables so the ticking stops when the presenter's disposables are
            // cleared.
            disposables.add(Observable.interval(1, TimeUnit.SECONDS)
                .take(time)
                // converts elapsed ticks into the seconds left
                .map(object : Function<Long, Long> {

                    private val initial = time

                    override fun apply(t: Long): Long {
                        return this.initial - 1 - t
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {

                    override fun accept(time: Long) {
                        viewState.showResendResult(time.toInt(), codeType)
                    }
                }))
        } else {
            viewState.showResendResult(0, codeType)
        }
    }

    fun onCodeEntered(code: String) {
        enteredCode = code
        if (code.length == 4) {
            // Throws if configure was given a null phone.
            verifyCode(phone!!, code, null)
        }
    }

    fun openMessenger(authToken: AuthToken) {
        viewState.showProgress(false)
        when (codeType) {
            LoginType.Telegram -> {
                viewState.showErrorMessage(authToken.telegramAppChannel, authToken.telegramWebChannel)
            }

            LoginType.WhatsApp -> {
                viewState.showErrorMessage(authToken.whatsappAppChannel, authToken.whatsappWebChannel)
            }

            else -> {
            }
        }
    }

    fun resend() {
        when (codeType) {
            // Telegram, WhatsApp and any other type fall to the socket path.
            LoginType.SMS, LoginType.Call, LoginType.WhatsAppSms -> sendSmsCode()
            else -> requestAuthSocket()
        }
    }

    private fun sendSmsCode() {
        viewState.showProgress(true)
        sendSmsCodeUseCase.execute(object : UseCaseCallback<SendSms>() {

            override fun onSuccess(result: SendSms) {
                viewState.showProgress(false)
                // A successful send still starts a countdown before another resend.
                startCountdown(result.retrySeconds.toLong())
                viewState.showCodeSent()
            }

            override fun onError(e: Throwable) {
                viewState.showProgress(false)
                if (e is RateLimitException) {
                    // A rate-limit error counts down from the server's wait, or shows 0 at once
                    // when none is given.
                    startCountdown(e.retrySeconds?.toLong() ?: 0L)
                    viewState.showCodeSent()
                } else {
                    viewState.showError(e)
                }
            }
        }, SendSmsCodeUseCase.Params(phone!!, codeType))
    }

    fun configure(phone: String?, isResend: Boolean, codeType: LoginType) {
        this.isResend = isResend
        this.codeType = codeType
        this.phone = phone
    }

    private fun requestAuthSocket() {
        viewState.showProgress(true)
        getAuthSocketUseCase.execute(object : UseCaseCallback<AuthToken>() {

            override fun onSuccess(authToken: AuthToken) {
                // Progress stays visible during this one-second delay. A session token arriving
                // first removes this post.
                handler.postDelayed(
                    { openMessenger(authToken) },
                    1000
                )
            }

            override fun onError(e: Throwable) {
                viewState.showError(e)
                viewState.showProgress(false)
            }
        }, GetAuthSocketUseCase.SendCodeParams(phone!!, codeType))
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // phone must already be set by configure.
        viewState.showPhoneNumber(phone!!, codeType)
        socketAuthSubject.subscribe(object : Observer<String> {

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(sessionToken: String) {
                // Drops any pending openMessenger so the view is not sent to a messenger after
                // login has started.
                handler.removeCallbacksAndMessages(null)
                verifyCode(phone!!, null, sessionToken)
            }

            override fun onSubscribe(d: Disposable) {
                // The subscription shares the presenter's disposables, so it ends with them.
                disposables.add(d)
            }
        })
        if (!credentialStore.storedCode.isNullOrEmpty()) {
            viewState.setButtonEnabled(true, codeType)
        }
        // Sends the first code as soon as the view attaches.
        resend()
    }
}
