/*
 * Exposes checkout operations as Rx streams, each delegating to a repository or use case and
 * mostly subscribing on the injected executionScheduler. loadFirstData is the main entry: it zips
 * the cart with delivery types, the cached payment choice, the user profile, addresses and
 * settings, and FirstDataCombiner turns them into one FirstDataResponse. Two error fallbacks, an
 * empty delivery list and an Empty payment response, keep those sources from failing the whole
 * load; the other sources have no fallback.
 */
package app.checkout2

import app.settings.AppSettings as BonusProgram
import app.data.repository.CheckoutRepository
import app.data.repository.SettingsRepository
import app.data.repository.UserRepository2
import app.order.CachePaymentType
import app.order.OnlinePaymentInfo
import app.shop.Address
import app.shop.Alert
import app.shop.Cart
import app.shop.CartItem
import app.shop.ComplaintAction
import app.shop.OrderType
import app.shop.PaymentType
import app.shop.SuccessSetOrderType
import app.shop.User
import app.usecase.ClearUserDataUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase2.AddCartItems
import usecase2.CheckoutCart
import usecase2.ScheduleOrder
import usecase3.ClearCartUseCase
import usecase3.GetAvailableDeliveryTypesUseCase
import usecase3.ObtainCartUseCase

class CheckoutInteractor(
    private val executionScheduler: Scheduler,
    private val cartRepository: CheckoutRepository,
    private val userRepository: UserRepository2,
    private val settingsRepository: SettingsRepository,
    private val setTimeUseCase: ScheduleOrder,
    private val updateDeliveryInfo: CheckoutCart,
    private val removeStopListItemsUseCase: AddCartItems,
    private val clearCartUseCase: ClearCartUseCase,
    private val updateUserUseCase: ClearUserDataUseCase,
    private val obtainCartUseCase: ObtainCartUseCase,
    private val getAvailableDeliveryTypesUseCase: GetAvailableDeliveryTypesUseCase
) {

    fun clearCart(): Completable {
        return clearCartUseCase.execute()
            .subscribeOn(executionScheduler)
    }

    fun addToCart(
        token: String?,
        payType: PaymentType.PayMethod,
        cardId: Int,
        paymentInfo: OnlinePaymentInfo?,
        comment: String?
    ): Single<Alert> {
        // Passes every argument to the repository unchanged, and the Alert result comes straight
        // back from it.
        return cartRepository
            .createPayment(token, payType, cardId, paymentInfo, comment)
            .subscribeOn(executionScheduler)
    }

    fun getAvailableDeliveryTypes(): Single<List<OrderType>> {
        // Any failure becomes an empty list, so callers cannot tell a failed load from no options.
        // observeOn moves only the emissions below it onto executionScheduler, not the
        // subscription.
        return getAvailableDeliveryTypesUseCase.execute()
            .onErrorReturn { emptyDeliveryTypesOnError(it) }
            .observeOn(executionScheduler)
    }

    private fun emptyDeliveryTypesOnError(error: Throwable) =
        emptyList<OrderType>()

    fun loadFirstData(): Single<FirstDataResponse> {
        // Zip waits for all five sources and emits once. An error from the cart, profile,
        // addresses or settings fails the whole Single, because only delivery types and payment
        // options have fallbacks.
        return Single
            .zip(
                cartRepository.clearCart()
                    .flatMap { cart ->
                        getAvailableDeliveryTypes().map { deliveryTypes -> cart to deliveryTypes }
                    },
                cartRepository
                    .loadDeliveryOptions()
                    .map(CachePaymentTypeMapper)
                    .onErrorReturn { emptyPaymentTypeOnError(it) },
                userRepository.getUserProfile(),
                userRepository.getUserAddresses(null, null),
                settingsRepository.getSettings(),
                FirstDataCombiner
            )
            .subscribeOn(executionScheduler)
    }

    private fun emptyPaymentTypeOnError(it: Throwable): CachePaymentTypeResponse =
        CachePaymentTypeResponse.Empty

    fun removeStopListItems(stopList: List<CartItem>): Single<Cart> {
        return removeStopListItemsUseCase.buildSingle(AddCartItems.Params(stopList, false))
            .subscribeOn(executionScheduler)
    }

    fun removeSelectedTime(): Single<SuccessSetOrderType> {
        return setTimeUseCase.buildSingle(
            ScheduleOrder.Params(
                null,
                ComplaintAction.REMOVE
            )
        )
            .subscribeOn(executionScheduler)
    }

    fun updateUserAndCart(): Completable {
        // mergeArray subscribes to both at once and completes when both complete. The cart emitted
        // by obtainCartUseCase is discarded.
        return Completable
            .mergeArray(updateUserUseCase.execute(), Completable.fromSingle(obtainCartUseCase.execute()))
            .subscribeOn(executionScheduler)
    }

    fun updateDeliveryAddress(geoInfo: Address.AddressFilter): Single<Cart> {
        return updateDeliveryInfo
            .buildSingle(geoInfo)
            .subscribeOn(executionScheduler)

    }

    data class FirstDataResponse(
        val user: User,
        val deliveryTypes: List<OrderType>,
        val cart: Cart,
        val selectedPaymentType: PaymentType?,
        val selectedCard: User.UserPaymentCard?,
        val userAddresses: List<Address>,
        val appSettings: BonusProgram,
        val currentChange: Int?
    )

    /**
     * Empty stands for a failed load of the cached payment choice. FirstDataCombiner then leaves
     * the payment type, card and change null.
     */
    sealed interface CachePaymentTypeResponse {
        data object Empty : CachePaymentTypeResponse
        data class Success(val cachePaymentType: CachePaymentType) : CachePaymentTypeResponse
    }
}
