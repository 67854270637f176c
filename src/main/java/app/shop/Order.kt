package app.shop

import java.util.Date

/**
 * An order of the user as OrderMapper builds it from orders/current, orders/details, orders/list and
 * the orders socket. status is "waiting_payment", "new", "accepted", "cooking", "delivering" (or
 * "ready" for pickup), "done" or "cancelled"; pickupType is the cart's delivery type ("delivery",
 * "self", "self_car"); summ is what the user pays, summDiscounts the discounts and spent bonuses.
 */
data class Order(
    val id: Int,
    val discount: Float?,
    val itemsCount: Int?,
    val summ: Float?,
    val transmitterCode: String?,
    val paymentId: String?,
    val ownerNumber: String?,
    var items: MutableList<EntityDetailDto>,
    val promo: PickupPoint?,
    val bonus: Float?,
    val dateCreate: Date?,
    val dateModify: Date?,
    val discountPercent: Int?,
    val status: String?,
    val loyaltyId: Int?,
    val deliveryComment: String?,
    val geo: Address?,
    val cashback: Float?,
    val barcode: String?,
    val pickupLat: Double?,
    val pickupLng: Double?,
    val pickupName: String?,
    val pickupAddress: String?,
    val pickupType: String?,
    val number: String?,
    val date: Date?,
    val summDiscounts: Float?,
    val department: Int?,
    val delivery: Delivery?,
    val answer: OrderUpdate?,
    val loyalty: Tips?,
    val dateModifyStatus: Date?,
    val deliveryDateTo: Date?,
    val additionals: MutableList<AdditionalProducts>,
    val extraPromos: List<PickupPoint>?,
    val dateFormat: String?,
    val payByLink: PaymentType.PayMethod,
) {

    /** The delivery of the order: its day, time slot, address and the note for the courier. */
    data class Delivery(val date: Date?, val time: String?, val address: String?, val comment: String?)

    /** A promocode or promo event applied to the order. */
    data class PickupPoint(val id: Int, val title: String?, val code: String?, val discount: Float?)

    /** Whom a tip for the order goes to in the tips service: the courier's tips page, name and phone. */
    data class Tips(val merchantId: String?, val title: String?, val userId: String?)

    /** A detail of the order's rating that the user ticks ("the courier was polite"); type is "positive" or "negative". */
    data class CheckableItem(val id: Int, val title: String, val type: String?, val isChecked: Boolean)

    /**
     * The rating of the order: its score and comment, the ticked details and whether the user allows
     * a call back. An order carries the details it can be rated with.
     */
    data class OrderUpdate(
        val score: Int?,
        val comment: String?,
        val details: List<CheckableItem>,
        val addCheckouts: List<PaymentType>,
        val feedback: Boolean,
    ) {
        /**
         * Same as score: null while the order has no rating.
         */
        val value get() = score
    }

    /** One step of the order's way, done or not yet. */
    data class Status(val code: String, val title: String, val isActive: Boolean) {
        fun done() = isActive
        fun text() = title
        /**
         * Index in STEPS, which holds both delivering and ready: "ready" is 4, "done" 5; an
         * unknown code gives -1.
         */
        fun step() = STEPS.indexOf(code)
    }

    /**
     * A product of the order: name, unit price, total, the photos of its components and its
     * modifiers (tags).
     */
    data class EntityDetailDto(
        val id: Int,
        val productId: Int,
        val name: String,
        val description: String?,
        val unitPrice: Float?,
        val isWeighted: Boolean?,
        val totalPrice: Float?,
        val discountPercent: Int?,
        val components: MutableList<EntityPhotoDto>,
        val comments: List<Comment>?,
        val gift: Boolean?,
        val tags: MutableList<EntityTagDto>,
        val isAvailable: Boolean?,
        val oldPrice: Float?,
        val link: EntityLinkDto?,
    ) {
        /** Units ordered: the total divided by the unit price. */
        val quantity: Double
            get() = if (unitPrice != null && unitPrice > 0f && totalPrice != null) (totalPrice / unitPrice).toDouble() else 1.0
        val price: Double get() = unitPrice?.toDouble() ?: 0.0
        val priceBeforeDiscount: Double? get() = oldPrice?.toDouble()
        val count get() = quantity
        val isGift get() = gift == true
        /**
         * Only isWeighted true makes a product uncountable; null counts as countable.
         */
        val isCountable get() = isWeighted != true
        /**
         * Only isAvailable false marks it removed; null keeps it.
         */
        val isRemoved get() = isAvailable == false
        val isSelected get() = isGift
        /**
         * The first component's photo, null with no components; imageUrl turns that into "".
         */
        val photo get() = components.firstOrNull()?.photo
        val imageUrl get() = photo ?: ""
        val score: Int? get() = null
        /**
         * Quantity as text without a trailing .0: 3.0 gives "3", 1.5 gives "1.5". Quantity is
         * total over unit price, e.g. 750 / 250 = 3.0.
         */
        val pricePer get() = quantity.let { if (it % 1.0 == 0.0) it.toInt().toString() else it.toString() }

        data class EntityPhotoDto(val id: Int, val name: String, val photo: String?, val score: Int?)

        data class EntityLinkDto(
            val weight: String,
            val title: String,
            val subtitle: String,
            val image: String,
            val description: String,
            val buttonText: String,
            val type: String,
            val target: String,
            val color: String,
        )

        data class EntityTagDto(val id: Int, val name: String, val quantity: Int, val price: Float?, val group: String) {
            /**
             * Tags with the same group name share an id; different names can, rarely, share one
             * too.
             */
            val groupId get() = group.hashCode()
        }
    }

    val isCancelled: Boolean
        /**
         * Renamed for Java: the plain getter would be isCancelled(), which clashes with the
         * isCancelled() function below.
         */
        @JvmName("cancelled") get() = status == "cancelled"
    val isFinished get() = status == "done" || isCancelled
    /**
     * Rating is open only for a done order with no score yet.
     */
    val isRatingActive get() = status == "done" && answer?.score == null
    val isHidden get() = isFinished
    val isDeleted get() = false

    /** The steps of the order's way (delivery or pickup), done up to its status; null once it is cancelled. */
    val statuses: List<Status>?
        get() {
            if (isCancelled) return null
            // Any type other than "delivery", null included, uses the pickup steps.
            val steps = if (deliveryType == "delivery") DELIVERY_STEPS else PICKUP_STEPS
            // A status outside the steps, such as "waiting_payment" or "ready" on delivery, gives
            // -1, so no step is active. E.g. "cooking" on delivery: new, accepted and cooking
            // active; delivering and done not.
            val reached = steps.indexOf(status)
            return steps.mapIndexed { i, code -> Status(code, STATUS_TITLES[code] ?: code, i <= reached) }
        }
    val currentStatus get() = statuses?.lastOrNull { it.isActive }

    val deliveryType get() = pickupType
    val orderType get() = pickupType
    val departmentId get() = department
    val cityId get() = geo?.cityId?.toString()
    val cafeKey get() = cityId
    val payMethod get() = payByLink
    val paymentMethod get() = payByLink
    val tips get() = loyalty
    val update get() = answer
    val entities: List<EntityDetailDto> get() = items
    val entityDetails: List<EntityDetailDto> get() = items
    /**
     * Both products and details read and replace items; setting copies the list into a new mutable
     * one.
     */
    var products: List<EntityDetailDto>
        get() = items
        set(value) { items = value.toMutableList() }
    var details: List<EntityDetailDto>
        get() = items
        set(value) { items = value.toMutableList() }
    val additionalProducts: List<AdditionalProducts> get() = additionals
    val httpOrderNumber get() = number ?: id.toString()

    val total get() = summ ?: 0f
    val price get() = total
    /**
     * Paid sum plus discounts, e.g. 900 + 100 = 1000; a missing part counts as 0.
     */
    val totalPrice get() = total + (summDiscounts ?: 0f)
    fun getFinalPrice() = total
    /**
     * Only an order with a paymentId reports a refund, of its whole total.
     */
    val refundTotal get() = if (paymentId != null) total else 0f
    /** What is left to pay online: the whole sum while an online order is not paid. */
    val remainingPayment: Float? get() = if (paymentId == null && payByLink != PaymentType.PayMethod.UNDEFINED) summ else null
    val subtotal get() = summDiscounts
    val discountPrice get() = cashback
    /**
     * Always null, so deliveryPrice and paidDeliveryPrice() are too.
     */
    val paidDelivery: Float? get() = null
    val deliveryPrice get() = paidDelivery
    /**
     * Cancellable only up to "accepted"; from "cooking" on it is not.
     */
    val cancellable get() = status == "waiting_payment" || status == "new" || status == "accepted"

    val address get() = geo?.title
    /**
     * Delivery orders show the delivery address title; other types show the pickup address.
     */
    val addressText get() = if (deliveryType == "delivery") geo?.title else pickupAddress
    /**
     * Flat "12" gives "кв. 12"; null without a flat.
     */
    val addressPostfix get() = geo?.flat?.let { "кв. $it" }
    val contacts: DepartmentContacts? get() = null
    val contact get() = contacts
    val departmentContacts get() = contacts

    /**
     * Without a creation date this is the current time, new on each read.
     */
    val dateTime get() = dateCreate ?: Date()
    val deliveryDate get() = deliveryDateTo
    val timeZone get() = dateFormat ?: "GMT+5"
    val timeZoneId get() = timeZone

    fun title() = httpOrderNumber
    fun date() = dateCreate
    fun subtitle() = timeZone
    fun isCancelled() = isCancelled
    fun deliveryType() = deliveryType
    fun street() = geo?.title
    fun flat() = geo?.flat
    fun selfAddress() = pickupAddress
    fun isRated() = answer?.score != null
    fun isActive() = status == "done"
    fun rating() = answer
    /**
     * Unlike the total property, this is the sum before discounts; totalWithDiscount() is what the
     * user pays.
     */
    fun total() = totalPrice
    fun totalWithDiscount() = total
    fun bonusesGained() = cashback
    fun discount() = summDiscounts
    fun paidDeliveryPrice() = paidDelivery

    companion object {
        val DELIVERY_STEPS = listOf("new", "accepted", "cooking", "delivering", "done")
        val PICKUP_STEPS = listOf("new", "accepted", "cooking", "ready", "done")
        val STEPS = listOf("new", "accepted", "cooking", "delivering", "ready", "done")
        private val STATUS_TITLES = mapOf(
            "new" to "Заказ принят",
            "accepted" to "Заказ подтверждён",
            "cooking" to "Готовится",
            "delivering" to "Курьер в пути",
            "ready" to "Готов к выдаче",
            "done" to "Заказ выполнен",
        )
    }
}
