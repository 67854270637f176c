/*
 * Declares the account contract: login, registration with phone or social types, profile and
 * address edits, menu items and search history. Auth and profile reads are one-shot Singles, while
 * the user phone and AuthState come as Subjects that stay open. Completable calls such as logout,
 * address removal and profile removal report only success or failure.
 */
package app.data.repository

import auth.AuthState
import auth.AuthToken
import auth.InfoPageType
import auth.LoginType
import auth.UserYearReview
import burgermenu.BurgerMenuNavigationItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.Subject as ObservableValue
import app.shop.Address
import app.shop.BonusProgram
import app.shop.InfoPage
import app.shop.SearchHistory
import app.shop.SendSms
import app.shop.User

interface UserRepository2 {
    fun logout(): Completable
    /**
     * Answers with a Boolean after the phone and SMS code are given; a failed request comes as an
     * error, not false.
     */
    fun login(phone: String, smsCode: String): Single<Boolean>
    fun bonusProgram(): Single<BonusProgram>
    fun isPhoneRegistered(phone: String): Single<Boolean>
    /**
     * Has the same signature as removeAddress, so callers must pick by intent, not by type.
     */
    fun deleteAddress(siteIds: Int): Completable
    /**
     * Returns SendSms for a social login type, while registerWithSocial with the same argument
     * types returns an AuthToken.
     */
    fun loginWithSocial(phoneNumber: String, type: LoginType): Single<SendSms>
    fun getUserProfile(): Single<User>
    fun updateEmail(email: String?, checkOnly: Boolean): Completable
    fun registerWithSocial(phoneNumber: String, loginType: LoginType): Single<AuthToken>
    fun removeAddress(siteIds: Int): Completable
    /**
     * Card number and email are nullable; only the full name is required.
     */
    fun registerUser(fullName: String, cardNumber: String?, email: String?): Single<User>
    fun updateUserProfile(cityDistricts: User): Single<User>
    /**
     * Both this and observeSettings return Subjects, so holders can watch and also push values.
     */
    fun observeUserPhone(): ObservableValue<String>
    fun observeSettings(): ObservableValue<AuthState>
    fun requestLogin(buyer: InfoPageType): Single<InfoPage>
    fun saveAddress(bonuses: Address): Single<Boolean>
    fun isProfileValid(token: User): Single<Boolean>
    fun isAddressValid(placing: Int): Single<Boolean>
    fun fetchCurrentUser(): Single<User>
    /**
     * Unlike SettingsRepository.isLoggedIn, this answer is asynchronous and may fail.
     */
    fun isLoggedIn2(): Single<Boolean>
    fun getAvailableLoginTypes(): Single<List<LoginType>>
    fun getBurgerMenuNavigationItems(): Single<List<BurgerMenuNavigationItem>>
    fun getSearchHistory(): Single<SearchHistory>
    /**
     * Both paging arguments are nullable, so implementations must handle a call with neither.
     */
    fun getUserAddresses(skip: Int?, skus: Int?): Single<List<Address>>
    fun getUserBrivoNo(): Single<UserYearReview>
    fun removeUserProfile(): Completable
}
