/*
 * Maps the cart HTTP API onto Retrofit methods, each returning an RxJava Single that performs its
 * request only when subscribed. Most methods accept a nullable Shared-Cart header, and Retrofit
 * leaves a null header out of the request entirely, so the same call works with or without that
 * header. Two result styles are mixed. A bare Single<CartResponse> fails with an HttpException on
 * any non-2xx status. Single<Response<CartResponse>> succeeds and exposes the status code and
 * error body, so callers of the two kinds need different failure handling.
 */
package ru.obterel.android.network.service

import chat.CartCommentRequest
import request.AddAdditionalItemsBody
import request.AddPhoneBody
import api.request.AddToCartBody
import api.request.ApplyCompensationsBody
import api.request.DeletePromoEventsBody
import api.request.SetEcoOptionsBody
import api.request.GuestsBody
import api.request.IdBody
import request.PayByBonusesBody
import api.request.PaymentInfo
import request.PromoEventsBody
import api.request.AddPromocodeBody
import api.request.ProductKitchenComments
import request.SelectCityBody
import api.request.SetDeliveryBody
import api.request.SetTimeBody
import api.request.UpdateCartBody
import api.request.SetCreateOrderBody
import response.CartResponse
import response.ChatResult
import response.OrderTypeResponse
import annotations.Marker
import data.model.AddressDto
import data.model.ApiResponse
import data.model.CartOrder
import data.model.SelectedGiftEntity
import obbelia.body.ObbeLiaBody

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface CartService {
    /**
     * A null needUpdate removes need_update from the query, while false sends need_update=false,
     * so null and false are not the same request.
     */
    @GET("cart")
    fun getCartEntity(
        @Header("Shared-Cart") sharedCart: String?,
        @Query("need_update") needUpdate: Boolean?,
    ): Single<ApiResponse>

    @Marker
    @POST("cart/personsCount")
    fun setPersonsCount(
        @Header("Shared-Cart") sharedCart: String?,
        @Body persons: GuestsBody,
    ): Single<CartResponse>

    @POST("cart/payment")
    fun setPaymentType(
        @Header("Shared-Cart") sharedCart: String?,
        @Body paymentInfo: PaymentInfo,
    ): Single<CartResponse>

    /**
     * Shares the cart/delivery path with setOrderType; the two differ only in body type, the
     * screen_width query and the expected reply type.
     */
    @POST("cart/delivery")
    fun sendCartComment(
        @Header("Shared-Cart") sharedCart: String?,
        @Body commentRequest: CartCommentRequest,
    ): Single<CartResponse>

    /**
     * screenWidth is non-null, so screen_width is always sent; for example 1080 produces
     * cart/delivery?screen_width=1080.
     */
    @POST("cart/delivery")
    fun setOrderType(
        @Header("Shared-Cart") sharedCart: String?,
        @Query("screen_width") screenWidth: Int,
        @Body typeDelivery: SetDeliveryBody,
    ): Single<OrderTypeResponse>

    /**
     * Takes no Shared-Cart parameter, so this request never carries that header; the same holds
     * for deletePromoEvents, addPhoneToCart, setEcoOptions and the share calls.
     */
    @POST("cart/deliveryInfo")
    fun updateDeliveryInfo(@Body data: AddressDto.DeliveryUpdateParams): Single<CartResponse>

    @POST("cart/deliveryTime")
    fun setCartTime(
        @Header("Shared-Cart") sharedCart: String?,
        @Body time: SetTimeBody,
    ): Single<Response<CartResponse>>

    @POST("cart/city")
    fun selectCity(
        @Header("Shared-Cart") sharedCart: String?,
        @Body city: SelectCityBody,
    ): Single<Response<CartResponse>>

    /**
     * Both flags are non-null and always sent: saveDelivery=true and savePromo=false give DELETE
     * cart?save_delivery=true&save_promo=false.
     */
    @DELETE("cart")
    fun deleteCart(
        @Header("Shared-Cart") sharedCart: String?,
        @Query("save_delivery") saveDelivery: Boolean,
        @Query("save_promo") savePromo: Boolean,
    ): Single<Response<CartResponse>>

    /**
     * The list itself is serialized as the request body rather than as a field of a wrapper
     * object.
     */
    @POST("cart/giftsAll")
    fun selectGifts(
        @Header("Shared-Cart") sharedCart: String?,
        @Body gifts: List<SelectedGiftEntity>,
    ): Single<Response<CartResponse>>

    @POST("cart/product")
    fun addItemToCart(
        @Header("Shared-Cart") sharedCart: String?,
        @Body entity: AddToCartBody,
    ): Single<CartResponse>

    @POST("cart/products")
    fun addItemsMultiple(
        @Header("Shared-Cart") sharedCart: String?,
        @Body entity: UpdateCartBody,
    ): Single<CartResponse>

    @POST("cart/promocode")
    fun addPromocode(
        @Header("Shared-Cart") sharedCart: String?,
        @Body entity: AddPromocodeBody,
    ): Single<Response<CartResponse>>

    @POST("cart/compensations")
    fun applyCompensations(
        @Header("Shared-Cart") sharedCart: String?,
        @Body entity: ApplyCompensationsBody,
    ): Single<Response<CartResponse>>

    @POST("cart/promoevents")
    fun addPromoEvents(
        @Header("Shared-Cart") sharedCart: String?,
        @Body entity: PromoEventsBody,
    ): Single<Response<CartResponse>>

    @POST("cart/additionalProducts")
    fun addAdditionalItemsMultiple(
        @Header("Shared-Cart") sharedCart: String?,
        @Body entity: AddAdditionalItemsBody,
    ): Single<CartResponse>

    @POST("cart/togglePromoevent")
    fun deletePromoEvents(@Body entity: DeletePromoEventsBody): Single<Response<CartResponse>>

    /**
     * Declared as Any, so the reply has no typed shape and callers must inspect the converted
     * value themselves; webSocketInfo and getEcoOptions work the same way.
     */
    @POST("cart/share")
    fun cartShare(): Single<Any>

    @GET("cart/sharedWebsocket")
    fun webSocketInfo(): Single<Any>

    @POST("cart/shareRevoke")
    fun revokeCartShare(): Single<ChatResult>

    @POST("cart/unlockOnline")
    fun unlockCartShare(): Single<ChatResult>

    @POST("cart/userInfo")
    fun addPhoneToCart(@Body entity: AddPhoneBody): Single<Response<CartResponse>>

    /**
     * Yields a CartOrder rather than a cart state, and as a bare Single any non-2xx status reaches
     * the subscriber as an error instead of a Response.
     */
    @POST("cart/send")
    fun createOrder(
        @Header("Shared-Cart") sharedCart: String?,
        @Body order: SetCreateOrderBody,
    ): Single<CartOrder>

    @GET("cart/ecoAvailable")
    fun getEcoOptions(): Single<Any>

    @POST("cart/eco")
    fun setEcoOptions(@Body entity: SetEcoOptionsBody): Single<CartResponse>

    @POST("cart/paidByBonus")
    fun payByBonuses(
        @Header("Shared-Cart") sharedCart: String?,
        @Body entity: PayByBonusesBody?,
    ): Single<Response<CartResponse>>

    @POST("cart/ingredientChangeApproval")
    fun setIngredientChangeApproval(
        @Header("Shared-Cart") sharedCart: String?,
        @Body body: IdBody,
    ): Single<Response<CartResponse>>

    @POST("cart/sendKitchenComments")
    fun sendKitchenComments(
        @Header("Shared-Cart") sharedCart: String?,
        @Body body: ProductKitchenComments,
    ): Single<CartResponse>

    @POST("cart/obbeLia")
    fun obbeLia(
        @Header("Shared-Cart") sharedCart: String?,
        @Body body: ObbeLiaBody?,
    ): Single<CartResponse>
}
