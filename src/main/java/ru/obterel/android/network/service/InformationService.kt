/*
 * Declares the informational endpoints as Retrofit calls returning RxJava Singles, covering app
 * settings, content and promo pages, the side menu, banners and the bonus program, plus feedback
 * sending with an image upload.
 */
package ru.obterel.android.network.service

import data.model.SettingsEntity
import data.model.PageContent
import data.model.BonusProgram
import data.model.InfoPage

import menu.BurgerMenuSection

import io.reactivex.rxjava3.core.Single

import api.request.FeedbackBody

import response.ChatResult

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface InformationService {
    @GET("info/settings")
    fun getSettings(): Single<SettingsEntity>

    /**
     * id fills the path and type is always sent, so id 7 with type x requests info/page/7?type=x.
     */
    @GET("info/page/{id}")
    fun infoPage(@Path("id") id: Int, @Query("type") type: String): Single<InfoPage>

    @GET("info/pages")
    fun infoPages(): Single<List<InfoPage>>

    @GET("info/getSidebarMenuMobile")
    fun getBurgerMenuNavigationItems(): Single<List<BurgerMenuSection>>

    @GET("info/promoPage/{id}")
    fun getPromoPage(@Path("id") id: Int): Single<PageContent>

    @GET("info/bonusProgram")
    fun bonusProgram(): Single<BonusProgram>

    /**
     * Both dimensions are nullable; a null one is dropped from the query instead of being sent
     * empty.
     */
    @GET("info/banners")
    fun getBanners(
        @Query("screen_width") screenWidth: Int?,
        @Query(
            "screen_height"
        ) screenHeight: Int?,
    ): Single<PageContent>

    @POST("info/feedback")
    fun sendFeedback(@Body req: FeedbackBody): Single<ChatResult>

    @Multipart
    @POST("info/feedbackUpload")
    fun uploadImage(
        @Part imageFile: MultipartBody.Part
    ): Single<Any>
}
