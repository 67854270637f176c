/*
 * Implements the user remote data source over UserService, covering SMS-code login and
 * registration, the user profile, push notifications and saved cards. Each method builds a request
 * body from its arguments, calls the service and sends the reply through a private mapper object.
 * Most mappers test a success flag in the body and fail with ApiException wrapping the server's
 * text, while the push mappers test the HTTP status of a retrofit Response. An exception thrown
 * inside map or doOnSuccess reaches subscribers as the stream's error, just like a returned
 * Single.error or Completable.error.
 */
package app.repository

import com.google.gson.Gson
import api.request.CheckSmsBody
import api.request.ChangeCardByIdBody
import api.request.CreateBonusCardBody
import api.request.SendReceivedPushNotificationBody
import request.PushTokenBody
import api.request.SendSmsBody
import api.request.UpdateUserEntity
import response.AuthResponse
import response.AvailableLoginTypesResponse
import api.response.BaseResponse
import response.ChatResult
import response.SendSmsResponse
import response.ClientAuthSocketResponse
import response.CardResponse
import response.YearReviewResponse
import app.data.api.UserRemoteDataSource
import app.error.TooOftenException
import app.network.ApiException
import data.model.AuthResponseDto
import data.model.SendSmsEntity
import data.model.SessionDto
import app.review.entity.AuthSocketInfoEntity
import app.review.entity.UserBrivoNoEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import ru.obterel.android.network.service.UserService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserRepository(private val userService: UserService) : UserRemoteDataSource {

  // Fails the stream when the server reports an unsuccessful response.
  private fun checkResponse(baseResponse: BaseResponse) {
    if (!baseResponse.success) {
      // registerSocket calls this from doOnSuccess, so the thrown exception turns the Single into
      // an error before SocketRegistrationMapper runs.
      throw ApiException.fromThrowable(Throwable(baseResponse.error))
    }
  }

  override fun getAvailableLoginTypes(): Single<List<String>> {
    return userService.getAvailableLoginTypes().map(AvailableLoginTypesMapper::map)
  }

  override fun registerUser(
    phone: String,
    code: String?,
    unregistered: String?,
    needSubscribe: Boolean,
    pushService: String,
    pushToken: String?,
  ): Single<AuthResponseDto> {
    // unregistered is JSON text parsed by Gson into CheckSmsBody.Ext, and null leaves socketInfo
    // null. Parsing happens when the method is called, so malformed JSON throws to the caller
    // instead of flowing through the Single.
    val socket = unregistered?.let { Gson().fromJson(unregistered, CheckSmsBody.Ext::class.java) }
    return userService.checkSmsCode(
      CheckSmsBody(
        phone = phone,
        code = code,
        socketInfo = socket,
        token = pushToken,
        pushSubscribed = needSubscribe,
        pushService = pushService
      )
    ).map(AuthResultMapper::map)
  }

  override fun registerSocket(phone: String): Single<AuthSocketInfoEntity> =
    userService.registerSocket(phone).doOnSuccess(::checkResponse).map(SocketRegistrationMapper::map)

  override fun sendSmsCode(phone: String, verifyType: String): Single<SendSmsEntity> =
    userService.sendSmsCode(SendSmsBody(phone, verifyType)).flatMap(SmsSendMapper::map)

  /**
   * Returns the service's SessionDto with no success check.
   */
  override fun getProfile(): Single<SessionDto> =
    userService.getProfile()

  override fun removeUserProfile(): Completable =
    userService.removeUserProfile().flatMapCompletable(RemoveProfileMapper::map)

  /**
   * birthDate is written as two-digit day, two-digit month and four-digit year joined by dots,
   * using a new SimpleDateFormat per call with Locale.US and the default time zone; null leaves
   * birthdate null.
   */
  override fun updateProfile(
    email: String?,
    sex: Int?,
    realName: String?,
    birthDate: Date?,
    phone: String?,
    isPhoneSubscribed: Boolean?,
    isEmailSubscribed: Boolean?,
  ): Single<AuthResponseDto> =
    userService.updateProfile(
      UpdateUserEntity(
        email = email,
        birthdate = birthDate?.let { SimpleDateFormat("dd.MM.yyyy", Locale.US).format(birthDate) },
        sex = sex,
        name = realName,
        phone = phone,
        subscribeSms = isPhoneSubscribed,
        subscribeEmail = isEmailSubscribed
      )
    ).map(ProfileUpdateMapper::map)

  /**
   * pushService is sent as pushClientBrand, and the reply is judged only by its HTTP status, not
   * by a body flag.
   */
  override fun sendPushToken(
    pushToken: String,
    needSubscribe: Boolean,
    pushService: String,
  ): Single<Boolean> =
    userService.sendPushToken(
      PushTokenBody(
        pushToken = pushToken,
        needSubscribe = needSubscribe,
        pushClientBrand = pushService
      )
    ).flatMap(PushTokenMapper::map)

  override fun sendPushReceipt(
    messageId: String,
    userId: String
  ): Single<Boolean> = userService.sendReceivedPushNotification(
    SendReceivedPushNotificationBody(
      userId = userId,
      messageId = messageId
    )
  )
    .flatMap(PushReceiptMapper::map)

  /**
   * Unlike updateProfile, the birthday is handed to CreateBonusCardBody as a Date, not as
   * formatted text.
   */
  override fun addBonusCard(
    userPhone: String,
    userEmail: String,
    userBirthday: Date,
    userName: String
  ): Single<Boolean> = userService.addBonusCard(
    CreateBonusCardBody(
      phone = userPhone,
      email = userEmail,
      birthdate = userBirthday,
      name = userName
    )
  ).flatMap(BonusCardMapper::map)

  override fun getUserBrivoNo(): Single<UserBrivoNoEntity> =
    userService.getUserBrivoNo().flatMap(UserBrivoNoMapper::map)

  override fun deleteCard(cardId: Int): Completable {
    return userService.deleteCard(ChangeCardByIdBody(cardId))
      .flatMapCompletable(DeleteCardMapper::map)
  }

  override fun setDefaultCard(cardId: Int): Completable {
    return userService.setDefaultCard(ChangeCardByIdBody(cardId))
      .flatMapCompletable(SetDefaultCardMapper::map)
  }

  private object BonusCardMapper {
    fun map(response: ChatResult) =
      if (response.success) Single.just(true)
      else Single.error(ApiException.fromThrowable(Throwable(response.message)))
  }

  private object AuthResultMapper {
    fun map(response: AuthResponse): AuthResponseDto {
      // A false success flag fails with the server's error text; a successful reply missing token
      // or session fails through requireNotNull with IllegalArgumentException instead.
      if (!response.success)
        throw ApiException.fromThrowable(Throwable(response.error))
      return AuthResponseDto(
        token = requireNotNull(response.token),
        session = requireNotNull(response.session)
      )
    }
  }

  private object DeleteCardMapper {
    fun map(response: CardResponse) =
      if (response.success) Completable.complete()
      else Completable.error(ApiException.fromThrowable(Throwable(response.error)))
  }

  private object SetDefaultCardMapper {
    fun map(response: CardResponse): Completable {
      // Destructuring reads CardResponse's first two components as success and error, so their
      // order in CardResponse decides which values land here.
      val (success, error) = response
      return if (success) Completable.complete()
      else Completable.error(ApiException.fromThrowable(Throwable(error)))
    }
  }

  private object ProfileUpdateMapper {
    fun map(response: AuthResponse): AuthResponseDto {
      if (!response.success) throw ApiException.fromThrowable(Throwable(response.error))
      return AuthResponseDto(
        token = requireNotNull(response.token),
        session = requireNotNull(response.session)
      )
    }
  }

  private object UserBrivoNoMapper {
    fun map(response: YearReviewResponse): Single<UserBrivoNoEntity> {
      // On failure the ApiException is built from a Throwable with no message.
      return if (response.success) Single.just(response.data)
      else Single.error(ApiException.fromThrowable(Throwable()))
    }
  }

  private object SocketRegistrationMapper {
    /**
     * The five fields are passed by position, so their order must match AuthSocketInfoEntity's
     * constructor.
     */
    fun map(res: ClientAuthSocketResponse) =
      AuthSocketInfoEntity(res.socket, res.telegramAppChannel, res.telegramWebChannel, res.whatsappAppChannel, res.whatsappWebChannel)
  }

  private object SmsSendMapper {
    /**
     * Checked in order: success returns the retry timing, an error code of "too_often" yields
     * TooOftenException carrying message, code and retryAfter, and any other failure becomes a
     * generic ApiException.
     */
    fun map(result: SendSmsResponse) = if (result.success) {
      Single.just(SendSmsEntity(result.retryAfterTs, result.retryAfter))
    } else if (result.error == "too_often") {
      Single.error(TooOftenException(result.message, result.error, result.retryAfter))
    } else {
      Single.error(ApiException.fromThrowable(Throwable(result.message)))
    }
  }

  private object RemoveProfileMapper {
    fun map(it: ChatResult) = if (it.success) Completable.complete()
    else Completable.error(
      ApiException.fromThrowable(Throwable(it.message))
    )
  }

  private object AvailableLoginTypesMapper {
    /**
     * Returns the list as it arrives, with no success check.
     */
    fun map(res: AvailableLoginTypesResponse) = res.loginTypes
  }

  private object PushTokenMapper {
    /**
     * isSuccessful means an HTTP code from 200 to 299, so 204 gives true and 404 gives an
     * ApiException built from the request method and the response.
     */
    fun map(response: Response<Void>) =
      if (response.isSuccessful) Single.just(true)
      else Single.error(ApiException.fromResponse(response.raw().request.method, response, null))
  }

  private object PushReceiptMapper {
    /**
     * Same HTTP-status rule as PushTokenMapper, applied to the delivery receipt call.
     */
    fun map(res: Response<Void>) =
      if (res.isSuccessful) Single.just(true)
      else Single.error(ApiException.fromResponse(res.raw().request.method, res, null))
  }
}
