package data.model

import com.google.gson.annotations.SerializedName

/**
 * The user's profile (GET user/profile, and in the login reply), kept in AppCache as "user". Its
 * fields are those of the app's User: birthdate in dd.MM.yyyy, sex as a code, saved cards, bonus
 * card, referral program and the orders socket (url and hash for socket.io).
 */
data class SessionDto(
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("phone") val phone: String?,
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("sex") val sex: Int?,
    @field:SerializedName("birthdate") val birthdate: String?,
    @field:SerializedName("bonus_card") val bonusCard: BonusCard?,
    @field:SerializedName("subscribe_sms") val subscribeSms: Boolean?,
    @field:SerializedName("subscribe_email") val subscribeEmail: Boolean?,
    @field:SerializedName("flags") val flags: Flags?,
    @field:SerializedName("compensations") val compensations: List<ApiResponse.CompensationResponse>?,
    @field:SerializedName("cards") val cards: List<Card>?,
    @field:SerializedName("personal_promocodes") val personalPromocodes: List<String>?,
    @field:SerializedName("referral") val referral: Referral?,
    @field:SerializedName("orders_socket") val ordersSocket: OrdersSocket?,
    @field:SerializedName("bonus_card_code_url") val bonusCardCodeUrl: String?
) {
    /**
     * Bonus card of the profile. code, bonuses and status are display strings, and any of them may
     * be null. percent, nextStatusSum and currentSum are plain floats, so an absent key reads as
     * 0.
     */
    data class BonusCard(
        @field:SerializedName("code") val code: String?,
        @field:SerializedName("bonuses") val bonuses: String?,
        @field:SerializedName("status") val status: String?,
        @field:SerializedName("percent") val percent: Float,
        @field:SerializedName("next_status_sum") val nextStatusSum: Float,
        @field:SerializedName("current_sum") val currentSum: Float
    )

    /**
     * Profile flags. unratedOrder is the only nullable one. Each boolean reads as false when its
     * key is absent.
     */
    data class Flags(
        @field:SerializedName("has_current_orders") val hasCurrentOrders: Boolean,
        @field:SerializedName("has_history_orders") val hasHistoryOrders: Boolean,
        @field:SerializedName("unrated_order") val unratedOrder: Int?,
        @field:SerializedName("has_bingo") val hasBingo: Boolean,
        @field:SerializedName("disable_chat") val disableChat: Boolean,
        @field:SerializedName("can_change_birthday") val canChangeBirthday: Boolean
    )

    /** A saved card; system is "mir", "visa" or "master". */
    data class Card(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("mask") val mask: String,
        @field:SerializedName("system") val system: String?,
        @field:SerializedName("is_default") val isDefault: Boolean
    )

    /**
     * Referral program texts and the promo code to share. The types are non-null, but Gson does
     * not enforce Kotlin nullability, so an absent key still leaves null here.
     */
    data class Referral(
        @field:SerializedName("title") val title: String,
        @field:SerializedName("description") val description: String,
        @field:SerializedName("promocode") val promocode: String,
        @field:SerializedName("share_message") val shareMessage: String
    )

    /**
     * Where the orders socket.io channel connects. Its "message" events arrive as MessageResponse.
     */
    data class OrdersSocket(
        @field:SerializedName("hash") val hash: String,
        @field:SerializedName("url") val url: String
    )
}
