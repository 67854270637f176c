/*
 * Wraps a loaded cached payment choice in CachePaymentTypeResponse.Success. As an Rx Function it
 * plugs straight into map; errors bypass it and become Empty in loadFirstData.
 */
package app.checkout2

import app.checkout2.CheckoutInteractor.CachePaymentTypeResponse
import app.order.CachePaymentType
import io.reactivex.rxjava3.functions.Function

object CachePaymentTypeMapper : Function<CachePaymentType, CachePaymentTypeResponse> {

    override fun apply(cachePaymentType: CachePaymentType): CachePaymentTypeResponse {
        return toResponse(cachePaymentType)
    }

    fun toResponse(cachePaymentType: CachePaymentType): CachePaymentTypeResponse {
        return CachePaymentTypeResponse.Success(cachePaymentType)
    }
}
