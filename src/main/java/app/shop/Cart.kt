package app.shop

import app.order.CartFlags
import app.shop.OrderType.Mode as OrderType
import app.order.DeliveryClosestSelf
import app.order.InfoDialog
import java.util.Date
import java.util.Locale

/**
 * Корзина пользователя.
 *
 * @property orderId         Идентификатор заказа.
 * @property totalAmount     Стоимость без учёта промо-скидок и допнаполнения.
 * @property cleanAmount     Стоимость «как есть».
 * @property deliveryFee     Стоимость доставки.
 * @property bonusPoints     Количество бонусных баллов.
 * @property paymentTypes    Доступные способы оплаты.
 * @property items           Список позиций в корзине.
 * @property promoEvents     Активные промо-акции.
 * @property events          Отменённые промо-события.
 * @property slotId          Идентификатор выбранного временного слота.
 * @property delivery        Адрес доставки.
 * @property type            Тип заказа.
 * @property createdAt       Дата создания заявки клиентом.
 * @property ticketNumber    Номер чека клиента.
 * @property surcharge       Стоимость доплаты.
 * @property discountAmount  Стоимость скидки.
 * @property loyaltyInfo     Параметры лояльности.
 * @property tipAmount       Значение чаевых.
 * @property isPrepaid       Флаг предоплаты.
 * @property serviceFee      Стоимость сервисного сбора.
 * @property maxItems        Ограничение на максимальное количество товаров в корзине.
 * @property packagingFee    Стоимость упаковки.
 * @property deliveryDate    Дата и время заказанной доставки.
 * @property quantityTotal   Общее количество товаров.
 * @property additionalProducts    Список грузоместов/платных коробок.
 * @property promoDiscount   Промо-скидка.
 * @property comment         Комментарий к заказу.
 * @property isTakeaway      Заказ на самовывоз.
 * @property ingredientsChanges Изменения в ингридиентах.
 * @property markup          Наценка.
 * @property compensations   Список компенсаций.
 * @property deliveryClosestSelf  Ближайшие пункты самовывоза.
 * @property ecoOptions      Набор параметров ECO-заказа.
 * @property extraFee        Значение платных объёмов.
 * @property flags           Набор состояний, характерных заказу.
 * @property promo           Активная промо-акция.
 * @property personalPromocodes Персональные промо-коды.
 * @property bonusLimit      Максимально возможный лимит списания баллов.
 * @property maxLimit        Максимально возможный лимит заказа.
 * @property isExpress       Экспресс-заказ.
 * @property note            Дополнение к комментарию пользователя.
 * @property gifts           Список подарков.
 */
data class Cart(
    val orderId: Int?,
    val totalAmount: Float,
    val cleanAmount: Int,
    val deliveryFee: Float,
    val bonusPoints: Int,
    val paymentTypes: List<@JvmSuppressWildcards PaymentType>,
    val items: List<@JvmSuppressWildcards CartItem>,
    val promoEvents: List<@JvmSuppressWildcards PromoEvent>,
    val events: List<@JvmSuppressWildcards CancelledPromoEvent>?,
    var slotId: Int?,
    val delivery: Address?,
    var type: OrderType,
    val createdAt: Date?,
    val ticketNumber: Int?,
    val surcharge: Double?,
    val discountAmount: Double?,
    private val loyaltyInfo: UserPrefs?,
    val tipAmount: Float,
    private val isPrepaid: Boolean,
    val serviceFee: Float,
    private val maxItems: Int,
    val packagingFee: Float,
    val deliveryDate: Date?,
    val quantityTotal: Int,
    val additionalProducts: List<@JvmSuppressWildcards AdditionalProducts>?,
    private val promoDiscount: Float,
    val comment: String?,
    private val isTakeaway: Boolean,
    val ingredientsChanges: List<@JvmSuppressWildcards Attribute>?,
    private val markup: Float,
    val compensations: List<@JvmSuppressWildcards Compensation>,
    val deliveryClosestSelf: List<@JvmSuppressWildcards DeliveryClosestSelf>,
    private var ecoOptions: List<String>,
    private var extraFee: Float,
    private var flags: CartFlags,
    private var promo: InfoDialog?,
    private var personalPromocodes: List<@JvmSuppressWildcards Tag>,
    val bonusLimit: Int,
    val maxLimit: Int,
    var isExpress: Boolean = false,
    val note: String?,
    val gifts: List<@JvmSuppressWildcards DeliveryParams>?,
    /** Local changes not yet confirmed by the server are shown in this cart. */
    val hasPendingChanges: Boolean = false,
) : Cloneable {
    /** Стоимость заказа с учётом скидок */
    val amountAfterDiscount: Float
        get() = cleanAmount - (discountAmount?.toFloat() ?: 0f)

    /** Общее количество товаров в заказе */
    val itemsCountText: String
        get() = String.format(
            Locale.getDefault(), "%s",
            items.sumOf { it.quantity.toInt() }.toString(),
        )

    /** Стоимость корзины с учётом надбавки за допнаполнение и промо-скидки */
    val totalToPay: Float
        get() = totalAmount - promoDiscount + calcProductsExcess()


    // Builder fields are matched to Cart parameters by the pairs listed here, not by name. For
    // example builder.deliveryFee becomes Cart.cleanAmount, builder.cleanAmount becomes
    // Cart.deliveryFee, builder.tipAmount becomes packagingFee, builder.promoAmountValue becomes
    // tipAmount, builder.isTakeaway becomes isPrepaid, builder.isPrepaid becomes isTakeaway,
    // builder.quantityTotal becomes bonusLimit, builder.bonusLimit becomes maxLimit,
    // builder.comment becomes note, builder.note becomes comment, and builder.promoCodes becomes
    // gifts. Check this list before renaming or reordering any setter. A null item list becomes an
    // empty list. Builder defaults mean slotId, events, additionalProducts and ingredientsChanges
    // are never null in a built Cart. The builder's gifts and selectedGifts are not read here.
    // isExpress keeps its default of false.
    private constructor(builder: Builder) : this(
        orderId = builder.orderId,
        totalAmount = builder.totalAmount,
        cleanAmount = builder.deliveryFee,
        deliveryFee = builder.cleanAmount,
        bonusPoints = builder.bonusPoints,
        paymentTypes = builder.paymentTypes,
        items = builder.items ?: emptyList(),
        promoEvents = builder.promoEvents,
        events = builder.events,
        slotId = builder.slotId,
        delivery = builder.delivery,
        type = builder.type,
        createdAt = builder.createdAt,
        ticketNumber = builder.ticketNumber,
        surcharge = builder.surcharge,
        discountAmount = builder.discountAmount,
        loyaltyInfo = builder.loyaltyInfo,
        tipAmount = builder.promoAmountValue,
        isPrepaid = builder.isTakeaway,
        serviceFee = builder.packagingFee,
        maxItems = builder.maxItems,
        packagingFee = builder.tipAmount,
        deliveryDate = builder.deliveryDate,
        quantityTotal = builder.extraCount,
        additionalProducts = builder.additionalProducts,
        promoDiscount = builder.bonusAmount,
        comment = builder.note,
        isTakeaway = builder.isPrepaid,
        ingredientsChanges = builder.ingredientsChanges,
        markup = builder.promoAmount,
        compensations = builder.compensations,
        deliveryClosestSelf = builder.deliveryClosestSelf,
        ecoOptions = builder.ecoOptions,
        extraFee = builder.markup,
        flags = builder.flags,
        promo = builder.promo,
        personalPromocodes = builder.personalPromocodes,
        bonusLimit = builder.quantityTotal,
        maxLimit = builder.bonusLimit,
        note = builder.comment,
        gifts = builder.promoCodes,
    )

    /** Доплата за дополнительные продукты сверх бесплатного количества */
    private fun calcProductsExcess(): Float {
        // A null list of additional products gives 0. Otherwise the extra charge is summed over
        // every box group, starting from 0.
        return additionalProducts?.fold(0f) { acc, units ->
            if (units.price < 1f) return@fold acc

            // A null freeCount means nothing is free. The result is negative when fewer products
            // than the free amount were added. For example, 5 products with freeCount 3 leave 2
            // paid units.
            val excess = units.products.sumOf { it.count } - (units.freeCount ?: 0)
            // The paid units are multiplied by the unit price. For example, 2 units at a price of
            // 20 give 40.
            val excessPrice = excess * units.price
            // A zero or negative amount is dropped. A group under its free limit therefore cannot
            // reduce the charge coming from another group.
            if (excessPrice > 0) {
                // Only a positive excess is added to the running total.
                acc + excessPrice
            } else {
                // A group with no paid units leaves the total unchanged.
                acc
            }
        } ?: 0f
    }

    // This is the Object.clone copy, which is shallow. Lists, dates and nested objects stay shared
    // with the original. Only the field values themselves are copied, including the var fields.
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // No constructor or init code runs here. The copy has exactly the same field values as the
        // original.
        return super.clone()
    }

    // Only three values are shown: totalAmount, cleanAmount and the number of item positions. The
    // item count is the size of the list, not the sum of quantities.
    override fun toString(): String {
        // Every argument is converted to a String before formatting. The default locale therefore
        // does not change how the numbers look.
        return String.format(
            Locale.getDefault(),
            "Cart[total amount: %s, clean amount: %s, items count: %s]",
            totalAmount.toString(),
            cleanAmount.toString(),
            items.size.toString(),
        )
    }

    /**
     * Вспомогательный класс для создания объекта [Cart] с явным указанием полей
     *
     * Использование:
     * ```
     * val order = Cart.builder()
     *     .setTotalAmount(cost.toFloat())
     *     .build()
     * ```
     */
    class Builder {
        /** Идентификатор заказа */
        var orderId: Int? = null
            /**
             * Builder properties can be read publicly, which lets the Cart constructor copy them.
             * They can only be changed through the setters, so every value passes through a set
             * method.
             */
            private set

        /** Промо-акция */
        var promo: InfoDialog? = null
            /**
             * This is only written by setPromo.
             */
            private set

        /** Передаётся в [Cart.comment] */
        var note: String? = null
            /**
             * This is written by setNote and ends up in Cart.comment.
             */
            private set

        /** Передаётся в [Cart.note] */
        var comment: String? = null
            /**
             * This is written by setComment and ends up in Cart.note.
             */
            private set

        /** Стоимость корзины */
        var totalAmount: Float = 0.0f
            /**
             * The default is 0 when setTotalAmount is never called.
             */
            private set

        /** Передаётся в [Cart.deliveryFee] */
        var cleanAmount: Float = 0.0f
            /**
             * This is written by setCleanAmount and ends up in Cart.deliveryFee.
             */
            private set

        /** Передаётся в [Cart.cleanAmount] */
        var deliveryFee: Int = 0
            /**
             * This is written by setDeliveryFee and ends up in Cart.cleanAmount.
             */
            private set

        /** Бонусные баллы */
        var bonusPoints: Int = 0
            /**
             * setBonusPoints turns null into 0, so this is never null.
             */
            private set

        /** Список доступных способов оплаты */
        var paymentTypes: List<PaymentType> = listOf()
            private set

        /** Список позиций в корзине */
        var items: List<CartItem>? = null
            /**
             * This stays null until setItems is called. The Cart constructor then replaces null
             * with an empty list.
             */
            private set

        /** Промо-акции заказа */
        var promoEvents: List<PromoEvent> = listOf()
            private set

        /** Отменённые промо-события */
        var events: List<CancelledPromoEvent> = listOf()
            private set

        /** Идентификатор выбранного слота для доставки */
        var slotId: Int = 0
            /**
             * setSlotId stores 0 for null. A built Cart therefore gets 0 rather than null when no
             * slot was given.
             */
            private set

        /** Адрес доставки */
        var delivery: Address? = null
            private set

        /** Тип заказа */
        var type: OrderType = OrderType.UNDEFINED
            /**
             * This stays UNDEFINED unless setType is called.
             */
            private set

        /** Дата создания заявки клиентом */
        var createdAt: Date? = null
            private set

        /** Номер чека */
        var ticketNumber: Int? = null
            private set

        /** Стоимость доплаты */
        var surcharge: Double? = null
            private set

        /** Стоимость скидки */
        var discountAmount: Double? = null
            private set

        /** Параметры лояльности */
        var loyaltyInfo: UserPrefs? = null
            private set

        /** Набор подарков */
        private var gifts: List<GiftConfig> = listOf()

        /** Передаётся в [Cart.tipAmount] */
        var promoAmountValue: Float = 0.0f
            /**
             * This is written by setPromoAmount and ends up in Cart.tipAmount.
             */
            private set

        /** Передаётся в [Cart.isPrepaid] */
        var isTakeaway: Boolean = false
            /**
             * This is written by setTakeaway and ends up in Cart.isPrepaid.
             */
            private set

        /** Передаётся в [Cart.serviceFee] */
        var packagingFee: Float = 0.0f
            /**
             * This is written by setPackagingFee and ends up in Cart.serviceFee.
             */
            private set

        /** Ограничение на максимальное количество товаров в корзине */
        var maxItems: Int = 0
            private set

        /** Передаётся в [Cart.packagingFee] */
        var tipAmount: Float = 0.0f
            /**
             * This is written by setTipAmount, which turns null into 0, and it ends up in
             * Cart.packagingFee.
             */
            private set

        /** Список выбранных подарков */
        private var selectedGifts: List<SelectedGift> = listOf()

        /** Дата доставки */
        var deliveryDate: Date? = null
            private set

        /** Передаётся в [Cart.quantityTotal] */
        var extraCount: Int = 0
            /**
             * This is written by setExtraCount and ends up in Cart.quantityTotal.
             */
            private set

        /** Список грузоместов/платных коробок */
        var additionalProducts: List<AdditionalProducts> = listOf()
            /**
             * The default is an empty list, so calcProductsExcess adds nothing unless boxes are
             * set.
             */
            private set

        /** Передаётся в [Cart.promoDiscount] */
        var bonusAmount: Float = 0.0f
            /**
             * This is written by setPromoDiscount and ends up in Cart.promoDiscount. That value is
             * subtracted in totalToPay.
             */
            private set

        /** Передаётся в [Cart.isTakeaway] */
        var isPrepaid: Boolean = false
            /**
             * This is written by setPrepaid and ends up in Cart.isTakeaway.
             */
            private set

        /** Изменения в ингридиентах */
        var ingredientsChanges: List<Attribute> = listOf()
            private set

        /** Передаётся в [Cart.markup] */
        var promoAmount: Float = 0.0f
            /**
             * This is written by setPromoAmount's sibling setter setMarkup only for markup. This
             * field itself is passed to Cart.markup and has no setter.
             */
            private set

        /** Список компенсаций */
        var compensations: List<Compensation> = listOf()
            private set

        /** Ближайшие пункты самовывоза */
        var deliveryClosestSelf: List<DeliveryClosestSelf> = listOf()
            private set

        /** Набор параметров ECO-заказа. */
        var ecoOptions: List<String> = ArrayList()
            private set

        /** Передаётся в [Cart.extraFee] */
        var markup: Float = 0.0f
            /**
             * This is written by setMarkup and ends up in Cart.extraFee.
             */
            private set

        /** Флаги заказа */
        var flags: CartFlags = CartFlags(false, false, false)
            /**
             * All three flags default to false.
             */
            private set

        /** Передаётся в [Cart.gifts] */
        var promoCodes: List<DeliveryParams>? = null
            /**
             * This is written by setPromoCodes and ends up in Cart.gifts. It stays null when it is
             * not set.
             */
            private set

        /** Передаётся в [Cart.bonusLimit] */
        var quantityTotal: Int = 0
            /**
             * This is written by setQuantityTotal and ends up in Cart.bonusLimit.
             */
            private set

        /** Передаётся в [Cart.maxLimit] */
        var bonusLimit: Int = 0
            /**
             * This is written by setBonusLimit and ends up in Cart.maxLimit.
             */
            private set

        /** Персональные промокоды */
        var personalPromocodes: List<Tag> = listOf()
            private set

        /** Задаётся идентификатор заказа */
        fun setOrderId(orderId: Int?) = apply { this.orderId = orderId }

        /** Примечание к доставке (корзина его не показывает) */
        var deliveryNote: String? = null
            private set

        fun setDeliveryNote(deliveryNote: String?) = apply { this.deliveryNote = deliveryNote }

        /** Задаётся акция */
        fun setPromo(promo: InfoDialog?) = apply {
            this.promo = promo
        }

        /**
         * Задаётся комментарий к заказу
         *
         * @param note комментарий к заказу
         */
        fun setNote(note: String?) = apply { this.note = note }

        /**
         * Задаётся стоимость корзины
         * @param totalAmount стоимость корзины
         */
        fun setTotalAmount(totalAmount: Float) = apply { this.totalAmount = totalAmount }

        /**
         * Задаётся стоимость доставки
         * @param cleanAmount стоимость доставки
         */
        fun setCleanAmount(cleanAmount: Float) = apply { this.cleanAmount = cleanAmount }

        /**
         * Задаётся стоимость позиций «как есть»
         * @param deliveryFee стоимость позиций
         */
        fun setDeliveryFee(deliveryFee: Int) = apply { this.deliveryFee = deliveryFee }

        /**
         * Задаётся список грузоместов/платных коробок
         *
         * @param additionalProducts дополнительные продукты
         */
        fun setAdditionalProducts(additionalProducts: List<AdditionalProducts>) =
            apply { this.additionalProducts = additionalProducts }

        /**
         * Задаётся стоимость сервисного сбора
         *
         * @param packagingFee стоимость сервисного сбора
         */
        fun setPackagingFee(packagingFee: Float) = apply { this.packagingFee = packagingFee }

        /**
         * Задаётся значение платных объёмов
         *
         * @param markup значение платных объёмов
         */
        fun setMarkup(markup: Float) = apply { this.markup = markup }

        /**
         * Задаются изменения в ингридиентах
         * @param ingredientsChanges изменения в ингридиентах
         */
        fun setIngredientsChanges(ingredientsChanges: List<Attribute>) =
                apply { this.ingredientsChanges = ingredientsChanges }

        /**
         * Задаётся дата доставки
         *
         * @param deliveryDate дата доставки
         */
        fun setDeliveryDate(deliveryDate: Date?) = apply { this.deliveryDate = deliveryDate }

        /**
         * Задаётся сумма скидки
         * @param discountAmount сумма скидки
         */
        fun setDiscountAmount(discountAmount: Double?) = apply { this.discountAmount = discountAmount }

        /**
         * Задаётся номер чека
         * @param ticketNumber номер чека
         */
        fun setTicketNumber(ticketNumber: Int?) = apply { this.ticketNumber = ticketNumber }

        /**
         * Задаётся список подарков заказа
         * @param promoCodes список подарков
         */
        fun setPromoCodes(promoCodes: List<DeliveryParams>?) = apply { this.promoCodes = promoCodes }

        /**
         * Задаётся набор подарков
         * @param gifts набор подарков
         */
        fun setGifts(gifts: List<GiftConfig>) = apply { this.gifts = gifts }

        /**
         * Устанавливаются позиции [CartItem] для заказа
         * @param items список позиций, из которых складывается заказ
         */
        fun setItems(items: List<CartItem>?) = apply { this.items = items }

        /**
         * Задаётся дата создания заявки
         *
         * @param createdAt дата создания заявки
         */
        fun setCreatedAt(createdAt: Date?) = apply { this.createdAt = createdAt }

        /**
         * Задаётся идентификатор выбранного слота
         *
         * @param slotId идентификатор слота, при отсутствии 0
         */
        fun setSlotId(slotId: Int?) = apply { this.slotId = slotId ?: 0 }

        /** Задаётся максимально возможный лимит заказа */
        fun setBonusLimit(bonusLimit: Int) = apply { this.bonusLimit = bonusLimit }

        /**
         * Задаётся набор параметров ECO-заказа
         *
         * @param ecoOptions параметры ECO-заказа
         */
        fun setEcoOptions(ecoOptions: List<String>) = apply { this.ecoOptions = ecoOptions }

        /**
         * Задаются персональные промокоды
         *
         * @param list персональные промокоды
         */
        fun setPersonalPromocodes(list: List<Tag>) = apply { this.personalPromocodes = list }

        /**
         * Задаётся лимит списания баллов
         *
         * @param quantityTotal лимит списания баллов
         */
        fun setQuantityTotal(quantityTotal: Int) = apply { this.quantityTotal = quantityTotal }

        /**
         * Задаётся стоимость доплаты
         *
         * @param surcharge стоимость доплаты
         */
        fun setSurcharge(surcharge: Double?) = apply { this.surcharge = surcharge }

        /**
         * Устанавливается промо-скидка
         *
         * @param promoDiscount промо-скидка
         */
        fun setPromoDiscount(promoDiscount: Float) = apply { this.bonusAmount = promoDiscount }

        /**
         * Задаётся дополнение к комментарию пользователя
         *
         * @param comment дополнение к комментарию
         */
        fun setComment(comment: String?) = apply { this.comment = comment }


        /**
         * Задаётся флаг предоплаты
         * @param isTakeaway признак предоплаты
         */
        fun setTakeaway(isTakeaway: Boolean) = apply { this.isTakeaway = isTakeaway }

        /**
         * Задаётся стоимость упаковки
         *
         * @param tipAmount стоимость упаковки, при отсутствии 0
         */
        fun setTipAmount(tipAmount: Float?) = apply { this.tipAmount = tipAmount ?: 0f }

        /**
         * Задаётся общее количество товаров
         *
         * @param extraCount общее количество товаров
         */
        fun setExtraCount(extraCount: Int) = apply { this.extraCount = extraCount }

        /** Задаётся ограничение на максимальное количество товаров в корзине */
        fun setMaxItems(maxItems: Int) = apply { this.maxItems = maxItems }

        /**
         * Задаются флаги заказа
         *
         * @param flags флаги заказа
         */
        fun setFlags(flags: CartFlags) = apply { this.flags = flags }

        /** Обновляется ссылка на [CancelledPromoEvent] */
        fun setEvents(events: List<CancelledPromoEvent>) = apply { this.events = events }

        /** Задаётся список компенсаций */
        fun setCompensations(compensations: List<Compensation>) =
            apply { this.compensations = compensations }

        /** Задаются ближайшие пункты самовывоза */
        fun setDeliveryClosestSelf(deliveryClosestSelf: List<DeliveryClosestSelf>) =
            apply { this.deliveryClosestSelf = deliveryClosestSelf }

        /**
         * Промо-акции заказа
         * @param events промо-акции
         * @see [PromoEvent]
         */
        fun setPromoEvents(events: List<PromoEvent>) =
            apply { this.promoEvents = events }

        /**
         * Адрес доставки
         * @param delivery адрес доставки
         * @see [Address]
         */
        fun setDelivery(delivery: Address?) =
            apply { this.delivery = delivery }

        /** Флаг заказа на самовывоз */
        fun setPrepaid(isPrepaid: Boolean) = apply { this.isPrepaid = isPrepaid }

        /**
         * Доступные клиенту способы оплаты заказа
         * @param paymentTypes возможные способы оплаты заказа
         * @see [PaymentType]
         */
        fun setPaymentTypes(paymentTypes: List<PaymentType>) =
            apply { this.paymentTypes = paymentTypes }

        /** Задаётся количество бонусных баллов */
        fun setBonusPoints(bonusPoints: Int?) = apply { this.bonusPoints = bonusPoints ?: 0 }

        /**
         * Задаётся значение чаевых
         *
         * @param promoAmount значение чаевых
         */
        fun setPromoAmount(promoAmount: Float) = apply { this.promoAmountValue = promoAmount }

        /**
         * Задаётся тип заказа
         * @param type тип заказа
         * @see [OrderType]
         */
        fun setType(type: OrderType) = apply { this.type = type }

        /** Задаются параметры лояльности */
        fun setLoyaltyInfo(loyaltyInfo: UserPrefs?) =
            apply { this.loyaltyInfo = loyaltyInfo }

        /** Создаётся корзина из заданных значений */
        fun build() = Cart(this)
    }

    // createEmpty sets only a few fields explicitly. Every other field keeps the Builder default:
    // zero, false, null, an empty list or OrderType.UNDEFINED. The gifts passed here are not read
    // by the Cart constructor.
    companion object {
        /** Возвращается пустой экземпляр корзины */
        fun createEmpty(): Cart = builder()
            .setItems(items = mutableListOf())
            .setPaymentTypes(paymentTypes = mutableListOf())
            .setTotalAmount(totalAmount = 0f)
            .setDeliveryFee(deliveryFee = 0)
            .setGifts(gifts = mutableListOf())
            .setPromoEvents(events = mutableListOf())
            .setAdditionalProducts(additionalProducts = mutableListOf())
            .setIngredientsChanges(ingredientsChanges = mutableListOf())
            .build()

        /** Возвращается [Builder] */
        fun builder() = Builder()
    }

    /** Город адреса доставки. */
    val cityId: Int?
        get() = delivery?.cityId

    /** Ресторан самовывоза: при самовывозе и заказе в ресторане адрес корзины — адрес ресторана. */
    val departmentId: Int?
        get() = if (type == OrderType.SELF || type == OrderType.RESTAURANT) delivery?.id else null

    /** Время доставки по адресу, в секундах. */
    val deliveryDuration: Int?
        get() = delivery?.deliveryInfo?.minutes?.let { it * 60 }
}
