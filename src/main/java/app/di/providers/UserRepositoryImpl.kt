/*
 * Keeps the signed-in user's state and profile data on RxJava. Login state lives in a
 * BehaviorSubject that other code observes, and the profile comes from AppCache or the network. On
 * construction it checks the stored token and publishes either logged-out or the loaded profile.
 * Bonus program, brivo-no and address results are kept in memory, while most other calls go to a
 * remote data source and through a mapper. A messenger login opens an AuthWebSocketClient, and its
 * "confirm" message is pushed to smsCodeSubject.
 */
package app.di.providers

import app.network.ApiException
import burgermenu.BurgerMenuNavigationItem
import credentials.CredentialStore
import app.data.repository.OrderRepository
import app.data.repository.UserRepository2
import data.model.AuthResponseDto
import data.model.SessionDto
import app.shop.Address
import app.shop.BonusProgram
import app.shop.InfoPage
import app.shop.SearchHistory
import app.shop.SendSms
import app.shop.User
import app.review.UserBrivoNoMapper as PriceFormatter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.mapper.AddressMapper
import app.mapper.BonusProgramMapper
import app.mapper.InfoPageMapper
import app.mapper.ProfileRepository
import auth.AuthState
import auth.AuthToken
import auth.InfoPageType
import auth.LoginType
import auth.UserYearReview
import io.reactivex.rxjava3.subjects.BehaviorSubject as BehaviorValue
import io.reactivex.rxjava3.subjects.Subject as ObservableValue
import app.data.api.BasketStore
import app.data.api.CartStore
import app.data.api.CategoryStore
import app.data.api.UserRemoteDataSource
import ru.obterel.android.data.cache.AppCache
import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers
import app.socket.AuthWebSocketClient

/**
 * Creating an instance starts loadUserState at once, so the credential store and cache must be
 * usable when the constructor runs.
 */
class UserRepositoryImpl(
    private val cache: AppCache,
    private val credentialStore: CredentialStore,
    private val mapper: ProfileRepository,
    private val userBrivoNoMapper: PriceFormatter,
    private val infoPageMapper: InfoPageMapper,
    private val addressMapper: AddressMapper,
    private val ordersRepository: OrderRepository,
    private val bonusProgramMapper: BonusProgramMapper,
    private val userRemoteDataSource: UserRemoteDataSource,
    private val informationRemoteDataSource: CategoryStore,
    private val catalogRemoteDataSource: BasketStore,
    private val geoRemoteDataSource: CartStore,
) : UserRepository2 {
    /**
     * Filled by the first successful bonusProgram call; clearStorage does not reset it, so it
     * survives logout.
     */
    private var bonusProgramCache: BonusProgram? = null
    /**
     * Filled by getUserBrivoNo and reset to null by clearStorage on logout.
     */
    private var userBrivoNoCache: UserYearReview? = null
    /**
     * Created on the first connectSocket call and reused for later connections.
     */
    private var socket: AuthWebSocketClient? = null
    /**
     * Set to true by isLoggedIn2 and to false by logout; getUserProfile copies it into each user
     * through setDirty.
     */
    private var authorized = false
    /**
     * Holds the address list for every city, and null means not loaded. It is reset after
     * saveAddress, isAddressValid and logout, so the next getUserAddresses call reloads it.
     */
    private var addresses: List<Address>? = null

    /**
     * The login state: a subscriber gets the current state at once, then each change (the screens
     * that subscribe after the profile has loaded learn that the user is logged in).
     */
    private val stateSubject: ObservableValue<AuthState> = BehaviorValue.create()
    /**
     * Receives the payload of a socket "confirm" message; late subscribers of observeUserPhone get
     * the last one.
     */
    private val smsCodeSubject: ObservableValue<String> = BehaviorValue.create()

    init {
        loadUserState()
    }

    override fun observeSettings(): ObservableValue<AuthState> {
        return stateSubject
    }

    override fun observeUserPhone(): ObservableValue<String>  {
        return smsCodeSubject
    }

    /**
     * Any error other than an ApiException with code 403 publishes nothing, so observers see no
     * state until a later call publishes one.
     */
    private fun loadUserState() {
        if (credentialStore.token == null) {
            stateSubject.onNext(AuthState.AuthStateLoggedOut)
        } else {
            // The cached-profile path of getUserProfile publishes nothing itself, which is why the
            // success handler below publishes logged-in.
            getUserProfile()
                .subscribeOn(RxSchedulers.io())
                .subscribe({user ->
                    stateSubject.onNext(AuthState.AuthStateLoggedIn(user))
                    cancelOrder(user.socketInfo)
                }, { throwable ->
                    if (throwable is ApiException && throwable.code == 403) {
                        stateSubject.onNext(AuthState.AuthStateLoggedOut)
                    }
                })
        }
    }

    /**
     * authorized and clearOrders change at call time, even if the result is never subscribed.
     * Clearing storage and publishing logged-out happen only on subscription, in that order.
     */
    override fun logout(): Completable {
        authorized = false
        clearOrders()
        return clearStorage().andThen(Completable.create { emitter ->
            stateSubject.onNext(AuthState.AuthStateLoggedOut)
            emitter.onComplete()
        })
    }

    /**
     * fetchCurrentUser() is only assembled here. The network request runs only when cachedUser is
     * empty, that is, when AppCache holds no user.
     */
    override fun getUserProfile(): Single<User> {
        return cachedUser()
            .switchIfEmpty(fetchCurrentUser())
            .map { user ->
                user.setDirty(authorized)
                user
            }
    }

    /**
     * session.token must not be null, or the map throws and the Single fails. cancelOrder gets the
     * socket info of the user passed in, not of the returned profile.
     */
    override fun updateUserProfile(user: User): Single<User> {
        return userRemoteDataSource.updateProfile(
             user.email, user.sex, user.name, user.birthday, user.phone, user.isSubscribed, user.subscribedEmail
        )
            .map { session ->
                val updated = toUserProfile(session)
                cancelOrder(user.socketInfo)
                // Saving is subscribed on its own, so the updated user is emitted without waiting
                // for the write.
                saveUserAndCredentials(session.session, session.token!!)
                    .subscribe()
                stateSubject.onNext(AuthState.AuthStateLoggedIn(updated))
                updated
            }
    }

    override fun loginWithSocial(phone: String, type: LoginType): Single<SendSms> {
        return userRemoteDataSource.sendSmsCode(
            phone, type.value
        ).map { mapper.toSendSms(it) }
    }

    /**
     * Saving the session and then sending the push token run as a separate subscription. The new
     * user is emitted and published before either finishes.
     */
    override fun registerUser(phone: String, name: String?, email: String?): Single<User> {
        return userRemoteDataSource.registerUser(
            phone, name, email, cache.isNotificationEnabled, "gms", credentialStore.pushToken
        ).map { session ->
            saveUserAndCredentials(session.session, session.token!!)
                .andThen(registerGmsToken(credentialStore.pushToken))
                .subscribe()
            toUserProfile(session)
        }.doOnSuccess { user ->
            stateSubject.onNext(AuthState.AuthStateLoggedIn(user))
            cancelOrder(user.socketInfo)
        }
    }

    override fun requestLogin(type: InfoPageType): Single<InfoPage> {
        return informationRemoteDataSource.getCatalogGroup(
            type.pageType, type.code
        ).map { infoPageMapper.toInfoPage(it) }
    }

    /**
     * With no token this returns an empty list without a request. The limit is clamped to the
     * filtered size: with five matches, a limit of 3 gives three items, and a limit of 10 or null
     * gives all five. A negative limit makes take throw.
     */
    override fun getUserAddresses(cityId: Int?, limit: Int?): Single<List<Address>> {
        val token = credentialStore.token
        return if (token.isNullOrEmpty()) {
            Single.just(emptyList())
        } else {
            val fromCache = this.addresses
            if (fromCache != null) {
                val filtered = fromCache.filter { address ->
                    cityId == null || address.cityId == cityId
                }
                val maxItems = if (limit != null && limit <= filtered.size) limit else filtered.size
                Single.just(filtered.take(maxItems))
            } else {
                loadAddresses(cityId, limit)
            }
        }
    }

    /**
     * Calls made before the first success each go to the network; after that the cached value is
     * returned until logout.
     */
    override fun getUserBrivoNo(): Single<UserYearReview> {
        val fromCache = this.userBrivoNoCache
        if (fromCache != null) {
            return Single.just(fromCache)
        }
        return userRemoteDataSource.getUserBrivoNo()
            .map { userBrivoNoMapper.toBrivoNo(it) }
            .doOnSuccess { brivoNo ->
                userBrivoNoCache = brivoNo
            }
    }

    /**
     * A null socket in the response makes the doOnSuccess throw, which fails the Single. Otherwise
     * the client connects with the phone and the lowercased type name.
     */
    override fun registerWithSocial(phone: String, type: LoginType): Single<AuthToken> {
        return userRemoteDataSource
            .registerSocket(phone)
            .map { socket ->
                AuthToken(
                    socket.socket,
                    socket.telegramAppChanel, socket.telegramWebChanel,
                    socket.whatsappAppChanel, socket.whatsappWebChanel
                )
            }
            .doOnSuccess { credentials ->
                connectSocket(
                    credentials.socket!!, AuthWebSocketClient.Info(phone, type.name.lowercase())
                )
            }
    }

    override fun getAvailableLoginTypes(): Single<List<LoginType>> {
        return userRemoteDataSource.getAvailableLoginTypes().map {
            mapper.toLoginTypes(it)
        }
    }

    /**
     * A null or empty email completes at once without a request.
     */
    override fun updateEmail(email: String?, isSubscribed: Boolean): Completable {
        return if (email.isNullOrEmpty()) {
            Completable.complete()
        } else {
            userRemoteDataSource
                .sendPushToken(email, isSubscribed, "gms")
                .ignoreElement()
        }
    }

    override fun login(messageId: String, userId: String): Single<Boolean> {
        return userRemoteDataSource.sendPushReceipt(messageId, userId)
    }

    /**
     * On success the address cache is dropped, so the next getUserAddresses call fetches again.
     */
    override fun isAddressValid(cityId: Int): Single<Boolean> {
        return geoRemoteDataSource.removeAddress(cityId)
            .doOnSuccess { addresses = null }
    }

    override fun saveAddress(geoAddress: Address): Single<Boolean> {
        // A null mapper result throws here at call time, not inside the returned Single.
        val data = addressMapper.toDto(geoAddress)!!
        return geoRemoteDataSource.updateUserAddress(data)
            .doOnSuccess { addresses = null }
    }

    /**
     * Missing query or date lists become empty lists.
     */
    override fun getSearchHistory(): Single<SearchHistory> {
        return catalogRemoteDataSource.getSearchHistory().map {
            SearchHistory(it.query ?: emptyList(), it.date ?: emptyList())
        }
    }

    /**
     * If the phone, email or name is null or empty, or the birthday is null, this emits false
     * without a request; otherwise the remote result is emitted.
     */
    override fun isProfileValid(user: User): Single<Boolean> {
        val phone = user.phone
        val email = user.email
        val birthday = user.birthday
        val name = user.name

        return if (phone.isNullOrEmpty() || email.isNullOrEmpty() || birthday == null || name.isNullOrEmpty()) {
            Single.just(false)
        } else {
            userRemoteDataSource.addBonusCard(phone, email, birthday, name)
        }
    }

    /**
     * Marks the repository as authorized on each subscription and always emits true.
     */
    override fun isLoggedIn2(): Single<Boolean> {
        return Single.fromCallable {
            authorized = true
            return@fromCallable true
        }
    }

    /**
     * logout() is built when this method is called, so authorized and clearOrders are reset at
     * once, even if the remote removal later fails. The storage clear runs only after removal
     * completes.
     */
    override fun removeUserProfile(): Completable {
        return userRemoteDataSource.removeUserProfile().andThen(logout())
    }

    /**
     * Same caching pattern as getUserBrivoNo, but this value is kept across logout.
     */
    override fun bonusProgram(): Single<BonusProgram> {
        val data = bonusProgramCache
        if (data != null) {
            return Single.just(data)
        }
        return informationRemoteDataSource.bonusProgram()
            .map { bonusProgramMapper.toBonusProgram(it) }
            .doOnSuccess { bonusProgramCache = it }
    }

    override fun deleteAddress(cityId: Int): Completable {
        return userRemoteDataSource.deleteCard(cityId)
    }

    override fun removeAddress(cityId: Int): Completable {
        return userRemoteDataSource.setDefaultCard(cityId)
    }

    /**
     * Each category becomes a menu item from its name and url only.
     */
    override fun getBurgerMenuNavigationItems(): Single<List<BurgerMenuNavigationItem>> {
        return informationRemoteDataSource.getCategories().map { items ->
            items.map { BurgerMenuNavigationItem(it.name, it.url) }
        }
    }

    /**
     * Requires a stored token; with none, the token!! fails the Single. The session is saved
     * before mapping. On a 403 error it publishes logged-out and calls cache.clearSession, but
     * credentialStore.token is left set.
     */
    override fun fetchCurrentUser(): Single<User> {
        return userRemoteDataSource.getProfile()
            .flatMap { session ->
                saveUserAndCredentials(session, credentialStore.token!!)
                    .andThen(Single.just(mapper.toUser(session, credentialStore.token)))
            }
            .doOnSuccess { user ->
                stateSubject.onNext(AuthState.AuthStateLoggedIn(user))
                cancelOrder(user.socketInfo)
                stateSubject.onNext(AuthState.AuthStateLoggedIn(user))
            }
            .doOnError { throwable ->
                if (throwable is ApiException && throwable.code == 403) {
                    stateSubject.onNext(AuthState.AuthStateLoggedOut)
                    cache.clearSession()
                }
            }
    }

    /**
     * Completion of the remote call becomes true, and errors pass through unchanged.
     */
    override fun isPhoneRegistered(data: String): Single<Boolean> {
        return catalogRemoteDataSource.removeSearchHistoryItem(data).toSingleDefault(true)
    }
    /**
     * The listener is attached once, when the client is created. Later calls reuse the client and
     * update a live connection or connect a closed one.
     */
    private fun connectSocket(token: String, clientInfo: AuthWebSocketClient.Info) {
        if (socket == null) {
            socket = AuthWebSocketClient()
            socket!!.subscribeMessages(socketListener)
        }

        val webSocket: AuthWebSocketClient = socket!!
        if (webSocket.isConnected()) {
            webSocket.updateConnection(token, clientInfo)
        } else {
            webSocket.connect(token, clientInfo)
        }
    }

    /**
     * Only onNext does anything; subscription, errors and completion are ignored.
     */
    private val socketListener = object : Observer<AuthWebSocketClient.AuthMessage> {
        override fun onSubscribe(disposable: Disposable) {
        }

        override fun onComplete() {
        }

        override fun onError(throwable: Throwable) {
        }

        // A "confirm" message closes the socket and publishes the message payload
        override fun onNext(authMessage: AuthWebSocketClient.AuthMessage) {
            if (authMessage.action == "confirm") {
                socket!!.cancel()
                // A "confirm" message without a payload throws here.
                smsCodeSubject.onNext(authMessage.message!!)
            }
        }
    }

    /**
     * Runs only on subscription; it clears the token, two of the in-memory caches and the cached
     * session.
     */
    private fun clearStorage(): Completable {
        return Completable.fromCallable {
            credentialStore.token = null
            userBrivoNoCache = null
            addresses = null
            cache.clearSession()
        }
    }

    /**
     * The token given to the mapper may be null if AppCache still has a user but the credential
     * store does not.
     */
    private fun cachedUser(): Maybe<User> {
        val session = cache.user
        return if (session == null) {
            Maybe.empty()
        } else {
            Maybe.just(mapper.toUser(session, credentialStore.token))
        }
    }

    /**
     * The Date returned by the mapper is changed in place, so a midnight value reads 05:00. Only
     * register and update go through here, not cachedUser or fetchCurrentUser.
     */
    private fun toUserProfile(session: AuthResponseDto): User {
        return mapper.toUser(session.session, session.token).apply {
            // The birthday is moved forward by five hours
            this.birthday?.let { birthday ->
                birthday.time = birthday.time + TimeUnit.HOURS.toMillis(5)
                this.birthday = birthday
            }
        }
    }

    /**
     * A null socketInfo does nothing. Otherwise validatePromo is started with the url and hash,
     * and nothing waits for it.
     */
    private fun cancelOrder(socketInfo: User.OrdersSocketInfo?) {
        if (socketInfo != null) {
            ordersRepository.validatePromo(socketInfo.url, socketInfo.hash).subscribe()
        }
    }

    /**
     * Both writes happen on subscription, user first and then token.
     */
    private fun saveUserAndCredentials(session: SessionDto, token: String): Completable {
        return Completable.fromAction {
            cache.user = session
            credentialStore.token = token
        }
    }

    /**
     * Always requests every address, drops those without a cityId and caches the full list. It
     * then filters and limits the same way as the cached path in getUserAddresses.
     */
    private fun loadAddresses(cityId: Int?, limit: Int?): Single<List<Address>> {
        return geoRemoteDataSource.getUserAddresses(null, null)
            .map { addressEntities ->
                val all = addressEntities.map { addressMapper.map(it) }
                    .filter { it.cityId != null }
                addresses = all
                val filtered = all.filter { address ->
                    cityId == null || address.cityId == cityId
                }
                val maxItems = if (limit != null && limit <= filtered.size) limit else filtered.size
                filtered.take(maxItems)
            }
    }

    /**
     * With no push token it completes without sending anything.
     */
    private fun registerGmsToken(token: String?): Completable {
        if (token.isNullOrEmpty()) return Completable.complete()
        return userRemoteDataSource.sendPushToken(token, cache.isNotificationEnabled, "gms")
            .ignoreElement()
    }

    private fun clearOrders() {
        ordersRepository.hasActiveOrder()
    }
}
