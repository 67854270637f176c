/*
 * Collects everything a checkout map screen starts from in one step: the user's location, the
 * cart, the cities and the saved user addresses. Four repository calls run through Single.zip, and
 * a private combiner folds their results into a CitiesResult. The work subscribes on the execution
 * scheduler and delivers on the post-execution scheduler. A failed location or address call falls
 * back to an empty value, while a failure from the cart or cities call fails the whole result.
 */
package app.checkout.usecase

import app.discount.Discount
import app.data.repository.CheckoutRepository
import app.data.repository.ItemRepository
import app.data.repository.PriceRepository
import app.data.repository.UserRepository2
import app.shop.Address
import app.shop.Cart
import app.shop.City
import geo.GeoPoint
import geo.isEmpty
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4

class GetMapStartInfoUseCase(
    private val geoRepository: PriceRepository,
    private val cityRepository: ItemRepository,
    private val cartRepository: CheckoutRepository,
    private val userRepository: UserRepository2,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler
) {
    /**
     * Holds the combined start data; userLocation is null when the repository gave no usable
     * location.
     */
    data class CitiesResult(
        val userLocation: GeoPoint?,
        val userAddresses: List<Address>,
        val cities: List<City>,
        val cart: Cart
    ) {
        /**
         * Compares the same four fields that hashCode combines, so equal results also hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CitiesResult) return false

            if (userLocation != other.userLocation) return false
            if (userAddresses != other.userAddresses) return false
            if (cities != other.cities) return false
            if (cart != other.cart) return false

            return true
        }

        override fun hashCode(): Int {
            // A null location counts as 0, and each later field is folded in with the usual
            // multiplier of 31.
            var result = userLocation?.hashCode() ?: 0
            result = 31 * result + userAddresses.hashCode()
            result = 31 * result + cities.hashCode()
            result = 31 * result + cart.hashCode()
            return result
        }

        override fun toString(): String {
            return "Response(userLocation=$userLocation, userAddresses=$userAddresses, cities=$cities, cart=$cart)"
        }


    }

    /**
     * zip emits only after all four sources succeed. The Cart comes from
     * cartRepository.clearCart(), and the user addresses are requested with both arguments null.
     */
    fun loadCheckoutData(): Single<CitiesResult> = Single
        .zip(
            geoRepository.getLocation().onErrorReturn(::defaultLocation),
            cartRepository.clearCart(),
            cityRepository.getReviewsAndBrands(),
            userRepository.getUserAddresses(null, null).onErrorReturn(::emptyAddresses),
            CheckoutCombiner.instance
        )
        .subscribeOn(executionScheduler)
        .observeOn(postExecutionScheduler)

    private fun defaultLocation(it: Throwable) = GeoPoint.empty()
    private fun emptyAddresses(it: Throwable) = emptyList<Address>()


    /**
     * Keeps only the city list from the cities pair, so the List<Discount> half is dropped. An
     * empty GeoPoint becomes null, so callers test the location for null instead of calling
     * isEmpty.
     */
    private class CheckoutCombiner : Function4<GeoPoint, Cart, Pair<List<City>, List<Discount>>, List<Address>, CitiesResult> {

        override fun apply(
            userLocation: GeoPoint,
            cart: Cart,
            cities: Pair<List<City>, List<Discount>>,
            userAddresses: List<Address>
        ): CitiesResult = combine(userLocation, cart, cities, userAddresses)

        // An empty location is passed on as null.
        private fun combine(
            userLocation: GeoPoint,
            cart: Cart,
            cities: Pair<List<City>, List<Discount>>,
            userAddresses: List<Address>
        ): CitiesResult = CitiesResult(if (userLocation.isEmpty()) null else userLocation, userAddresses, cities.first, cart)

        companion object {
            val instance = CheckoutCombiner()
        }
    }
}
