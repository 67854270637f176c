/*
 * Translates order responses from the API into the app's cart model, and turns payment choices
 * back into request shapes. mapPlace is the hub: it copies each ApiResponse field into a Cart
 * builder and hands nested parts to private helpers here or to four injected mappers.
 * mapPlaceSummary wraps that cart, together with the surrounding CartOrder data, into an Alert.
 * Payment conversion comes in pairs (mapPaymentMethod and unmapPaymentMethod, mapPrice and
 * unmapPrice), so cached payment info can go out and back. The class holds no state besides those
 * mappers.
 */
package app.mapper2

import api.request.AddToCartBody
import app.errors.ValidationException
import app.mapper.AddressMapper
import app.mapper.CommentMapper
import app.mapper.CompensationMapper
import app.order.CachePaymentType
import app.order.CartFlags
import app.order.InfoDialog
import app.shop.Alert
import app.shop.AdditionalProduct
import app.shop.AdditionalProducts
import app.shop.Attribute
import app.shop.BindingToken
import app.shop.Cart
import app.shop.CancelledPromoEvent
import app.shop.CartItem
import app.shop.DeliveryParams
import app.shop.GiftConfig
import app.shop.OrderType
import app.shop.PaymentType
import app.shop.PromoEvent
import app.shop.Reward
import app.shop.Tag
import app.shop.UserPrefs
import data.model.ApiResponse
import data.model.CartOrder
import data.model.CartPaymentInfo
import data.model.DeliveryParamEntity
import data.model.OfferResponse
import dagger.Lazy as LazyDependency

/**
 * The mappers are wrapped in dagger Lazy, so each is built on its first get() call and reused
 * after that; geoMapper is only reached when a response carries delivery data.
 */
class PlaceMapper(
    private val geoMapper: LazyDependency<AddressMapper>,
    private val commentMapper: LazyDependency<CommentMapper>,
    private val compensationMapper: LazyDependency<CompensationMapper>,
    private val deliveryClosestSelfMapper: LazyDependency<DeliveryZoneMapper>
) {

    /**
     * Copies CartOrder fields into Alert one to one and passes the summary flag into urgent
     * unchanged. The nested cart goes through mapPlace, which returns null for a null cart, and a
     * missing payment leaves link null.
     */
    fun mapPlaceSummary(entity: CartOrder, summary: Boolean) = Alert(
        active = entity.orderId,
        orderType = mapPlace(entity.cart),
        title = entity.expiresAt,
        orderId = entity.expiresInSec,
        subtitle = entity.status,
        text = entity.qrUrl,
        link = entity.payment?.type,
        date = entity.retryable,
        body = entity.showQrDialog,
        timeChanged = entity.invoiceId,
        items = mapOffers(entity.offers),
        urgent = summary,
    )

    fun mapPlace(entity: ApiResponse?): Cart? {
        if (entity == null) return null
        // The when compares exact strings, so any other value, including a different letter case
        // such as "Delivery", falls to UNDEFINED instead of failing.
        val location = when (entity.orderType) {
            "hall" -> OrderType.Mode.RESTAURANT
            "self" -> OrderType.Mode.SELF
            "delivery" -> OrderType.Mode.DELIVERY
            "self_car" -> OrderType.Mode.SELF_CAR
            else -> OrderType.Mode.UNDEFINED
        }
        // Scalars are copied as they are. Most collections go through helpers that turn null into
        // an empty list, while items and promoCodes stay null when absent. Markup and bonusLimit
        // default to 0, and ecoOptions defaults to an empty list.
        return Cart.builder()
            .setOrderId(entity.orderId)
            .setTotalAmount(entity.totalAmount)
            .setDeliveryFee(entity.deliveryFee.toInt())
            .setCleanAmount(entity.cleanAmount)
            .setItems(mapOffers(entity.items))
            .setType(location)
            .setSlotId(entity.slotId)
            .setDelivery(entity.delivery?.let { geoMapper.get().map(it) })
            .setCreatedAt(entity.createdAt)
            .setTicketNumber(entity.ticketNumber)
            .setSurcharge(entity.surcharge)
            .setDiscountAmount(entity.discountAmount)
            .setPaymentTypes(mapDeliveryOptions(entity.paymentTypes))
            .setAdditionalProducts(mapCategories(entity.additionalProducts))
            .setDeliveryNote(entity.deliveryNote)
            .setPromoEvents(mapProducts(entity.promoEvents))
            .setEvents(mapTimeRanges(entity.events))
            .setLoyaltyInfo(mapCoordinates(entity.loyaltyInfo))
            .setBonusPoints(entity.bonusPoints)
            .setPromoAmount(entity.promoAmount)
            .setTakeaway(entity.takeaway)
            .setPackagingFee(entity.packagingFee)
            .setMaxItems(entity.maxItems)
            .setTipAmount(entity.tipAmount)
            .setDeliveryDate(entity.deliveryDate)
            .setExtraCount(entity.extraCount)
            .setNote(entity.note)
            .setPrepaid(entity.prepaid)
            .setIngredientsChanges(mapAttributes(entity.ingredientsChanges))
            .setCompensations(compensationMapper.get().map(entity.compensations))
            .setDeliveryClosestSelf(deliveryClosestSelfMapper.get().mapZones(entity.deliveryClosestSelf))
            .setEcoOptions(entity.ecoOptions ?: arrayListOf())
            .setMarkup(entity.markup?.toFloat() ?: 0f)
            .setFlags(mapFlags(entity.flags))
            .setPromo(mapLimits(entity.promo))
            .setQuantityTotal(entity.quantityTotal)
            .setPersonalPromocodes(mapTags(entity.personalPromocodes))
            .setBonusLimit(entity.bonusLimit?.toInt() ?: 0)
            .setComment(entity.comment)
            .setPromoCodes(entity.promoCodes?.map { mapDiscount(it) })
            .build()
    }

    /**
     * Any status other than active or inactive, including an unknown one, becomes ERROR.
     */
    private fun parseProductStatus(s: String): PromoEvent.PromoStatus {
        return when (s) {
            "active" -> PromoEvent.PromoStatus.ACTIVE
            "inactive" -> PromoEvent.PromoStatus.INACTIVE
            "error" -> PromoEvent.PromoStatus.ERROR
            else -> PromoEvent.PromoStatus.ERROR
        }
    }

    /**
     * Each product becomes a PromoEvent: reward goes through mapAddress, gifts through
     * mapScheduleBlock, and a missing comment becomes an empty error string. A null list gives an
     * empty mutable list.
     */
    private fun mapProducts(list: List<ApiResponse.ProductResponse>?): List<PromoEvent> {
        return list?.map { product ->
            PromoEvent(
                id = product.id.toInt(),
                title = product.title,
                promocode = product.amount,
                isStackable = product.startDate,
                description = product.endDate,
                status = parseProductStatus(product.status),
                isAuto = product.limit,
                reward = mapAddress(product.reward),
                gifts = mapScheduleBlock(product.gifts),
                error = product.comment ?: ""
            )
        } ?: mutableListOf()
    }

    /**
     * Wraps each string in a Tag; null gives an empty list.
     */
    private fun mapTags(list: List<String>?): List<Tag> = list?.map { Tag(it) } ?: listOf()

    /**
     * A null flags object or any null field reads as false, so CartFlags always gets all three
     * values.
     */
    private fun mapFlags(flags: ApiResponse.FlagsResponse?) = CartFlags(
        whatsapp = flags?.isWhatsapp ?: false,
        enabledDiscount = flags?.scanAvailable ?: false,
        hotDishes = flags?.hasHotDishes ?: false,
    )

    /**
     * The four texts are passed by position, so their order must match the InfoDialog constructor.
     */
    private fun mapLimits(limits: ApiResponse.LimitsResponse?): InfoDialog? {
        return if (limits == null) null
        else InfoDialog(limits.title, limits.description, limits.buttonText, limits.link)
    }

    private fun mapCategories(list: List<ApiResponse.CategoryResponse>?): List<AdditionalProducts> {
        return list?.map { mapCategory(it) } ?: mutableListOf()
    }

    /**
     * This changes the response items in place before mapping them, so mapItem reads the category
     * size as each item's price. For example, a category with size 3 and two items gives both
     * products a price of 3.0f. The response objects stay changed after this call.
     */
    private fun mapCategory(category: ApiResponse.CategoryResponse): AdditionalProducts {
        // each item takes over the size of its category
        category.items.forEach { it.size = category.size }
        // The category title acts both as the group id and as each product's groupId, which links
        // products to their group; the visible title comes from adjust and is blank when that is
        // absent.
        return AdditionalProducts(
            id = category.title,
            products = mapItems(category.items, category.title),
            freeCount = category.compId,
            price = category.size?.toFloat() ?: 0f,
            title = category.adjust ?: ""
        )
    }

    private fun mapItems(list: List<ApiResponse.CategoryResponse.ItemResponse>?, categoryTitle: String): List<AdditionalProduct> {
        return list?.map { mapItem(it, categoryTitle) } ?: mutableListOf()
    }

    /**
     * A null size, which also follows from a null category size, gives price 0f.
     */
    private fun mapItem(item: ApiResponse.CategoryResponse.ItemResponse, categoryTitle: String) = AdditionalProduct(
        id = item.offerId,
        title = item.title,
        count = item.count,
        price = item.size?.toFloat() ?: 0f,
        groupId = categoryTitle
    )

    private fun mapTimeRanges(list: List<ApiResponse.OrderItem>?): List<CancelledPromoEvent> {
        return list?.map { mapTimeRange(it) } ?: mutableListOf()
    }

    /**
     * Keeps only eventId, name and startDate of each item.
     */
    private fun mapTimeRange(item: ApiResponse.OrderItem) = CancelledPromoEvent(
        id = item.eventId,
        title = item.name,
        reason = item.startDate
    )

    /**
     * Null input means no UserPrefs; otherwise eventId and category fill name and count.
     */
    private fun mapCoordinates(coordinates: ApiResponse.CoordinatesResponse?): UserPrefs? {
        if (coordinates == null) return null
        return UserPrefs(
            name = coordinates.eventId,
            count = coordinates.category
        )
    }

    /**
     * Options are expanded here. An option whose type resolves to ONLINE and has slots adds one
     * PaymentType per slot, so an ONLINE option with an empty slot list adds nothing. Any other
     * option adds one entry of its own. Afterwards, every entry whose method resolved to UNDEFINED
     * is dropped. For example, an online option with two slots plus a cash option gives three
     * entries when all types resolve.
     */
    fun mapDeliveryOptions(list: List<ApiResponse.DeliveryOptionResponse>?): List<PaymentType> {
        if (list == null) return emptyList()
        val payments = mutableListOf<PaymentType>()
        for (option in list) {
            if (PaymentType.PayMethod.fromApiName(option.type) == PaymentType.PayMethod.ONLINE && option.slots != null) {
                payments.addAll(mapDeliverySlots(option.slots!!, option.hasChange))
            } else {
                payments.add(mapDeliveryOption(option))
            }
        }
        return payments.filter { it.payType != PaymentType.PayMethod.UNDEFINED }
    }


    /**
     * Options without slots never carry a binding id or gateway, only their method, title and
     * hasChange.
     */
    private fun mapDeliveryOption(option: ApiResponse.DeliveryOptionResponse): PaymentType {
        val payType = PaymentType.PayMethod.fromApiName(option.type)
        return PaymentType(payType, option.title, null, null, option.hasChange)
    }

    private fun mapDeliverySlots(slots: List<ApiResponse.DeliveryOptionResponse.SlotResponse>, hasChange: Boolean): List<PaymentType> {
        return slots.map { slot -> mapDeliverySlot(slot, hasChange) }
    }

    /**
     * The slot's own type decides its method, whatever the parent option's type was. A missing
     * title falls back to the method's apiName, and only hasChange is taken from the parent
     * option.
     */
    private fun mapDeliverySlot(slot: ApiResponse.DeliveryOptionResponse.SlotResponse, hasChange: Boolean): PaymentType {
        val method = PaymentType.PayMethod.fromApiName(slot.type)
        // an online slot with an unknown gateway keeps neither binding nor gateway
        return if (method == PaymentType.PayMethod.ONLINE && PaymentType.Gateway.fromApiGateway(slot.gateway) == null)
            PaymentType(method, slot.title ?: method.apiName, null, null, hasChange)
        else
            PaymentType(method, slot.title ?: method.apiName, slot.bindingId, slot.gateway, hasChange)
    }

    /**
     * Resolves the stored type string to a PayMethod and wraps the card id through mapPrice.
     * unmapPaymentMethod writes the method's apiName back, so a value comes back unchanged when
     * fromApiName of that apiName gives the same method.
     */
    fun mapPaymentMethod(type: CartPaymentInfo) = CachePaymentType(
        type = PaymentType.PayMethod.fromApiName(type.paymentType),
        gateway = type.gateway,
        paymentCard = mapPrice(type.paymentCard),
        change = type.change
    )


    fun unmapPaymentMethod(type: CachePaymentType) = CartPaymentInfo(
        paymentType = type.type.apiName,
        gateway = type.gateway,
        paymentCard = unmapPrice(type.paymentCard),
        change = type.change
    )

    /**
     * A null price and a price with a null id both give null, so a BindingToken made here always
     * holds an id.
     */
    fun mapPrice(price: CartPaymentInfo.PriceResponse?): BindingToken? {
        return if (price?.id == null) null else BindingToken(price.id!!)
    }

    /**
     * Mirror of mapPrice: a token without an id is dropped instead of being sent as an empty
     * price.
     */
    fun unmapPrice(token: BindingToken?): CartPaymentInfo.PriceResponse? {
        return if (token?.id == null) null else CartPaymentInfo.PriceResponse(token.id!!)
    }

    /**
     * Copies city and currencyCode into Reward and turns each time window into a GiftItem; a null
     * time list gives an empty list.
     */
    fun mapAddress(entity: ApiResponse.AddressResponse): Reward = Reward(
        visualType = entity.city,
        description = entity.currencyCode,
        discountDish = entity.time?.map { mapTimeWindow(it) } ?: listOf()
    )

    fun mapScheduleBlock(block: ApiResponse.ScheduleBlockResponse?): GiftConfig? {
        if (block == null) return null
        return GiftConfig(
            claimType = block.claimType,
            gifts = block.gifts?.map { mapTimeWindow(it) } ?: emptyList()
        )
    }

    /**
     * A missing maxReward becomes Int.MAX_VALUE and a missing itemId becomes 0. required is always
     * 0 here, whatever the response holds.
     */
    fun mapTimeWindow(entity: ApiResponse.TimeWindowResponse): GiftConfig.GiftItem = GiftConfig.GiftItem(
        count = entity.count,
        maxReward = entity.maxReward ?: Int.MAX_VALUE,
        points = entity.points,
        name = entity.name,
        required = 0,
        itemId = entity.itemId ?: 0
    )

    /**
     * Returns a new mutable list even for null input, so callers can add to it.
     */
    private fun mapAttributes(list: List<ApiResponse.AttributeResponse>?): MutableList<Attribute> = list?.map {
        Attribute(
            id = it.id,
            delta = it.delta,
            title = it.title
        )
    } ?.toMutableList() ?: mutableListOf()

    /**
     * Copies promo, type and value one to one into DeliveryParams.
     */
    private fun mapDiscount(entity: DeliveryParamEntity) = DeliveryParams(
        sumOrderFrom = entity.promo,
        sumOrderTo = entity.type,
        deliveryPrice = entity.value,
    )

    /**
     * Unlike most list helpers here, null input stays null instead of becoming empty, so Cart and
     * Alert items can be null.
     */
    fun mapOffers(list: List<OfferResponse>?): List<CartItem>? {
        return list?.map { mapOffer(it) }
    }

    /**
     * price uses modifiersPrice only when the offer has at least one modifier group and portion is
     * true; otherwise it uses offer.price. For example, portion true with an empty group list
     * keeps offer.price. Null modifier groups become empty, and null images become an empty flags
     * list.
     */
    private fun mapOffer(offer: OfferResponse) = CartItem(
        id = offer.offerId,
        photo = offer.dish,
        name = offer.wholesale,
        weight = offer.product?.id,
        price = if (offer.modifierGroups.isNullOrEmpty() || !offer.portion) offer.price else offer.modifiersPrice,
        priceBeforeDiscount = offer.qtyLeft,
        discount = offer.qty,
        salePrice = offer.alco,
        isCountable = offer.portion,
        countStep = offer.advise,
        quantity = offer.alcoSeg,
        isGift = offer.options,
        parentId = offer.limit,
        maxQuantity = offer.growth,
        modifiers = mapModifierGroups(offer.modifierGroups ?: emptyList()),
        ingredientsChanges = copyIds(offer.allowedModifierIds),
        comments = commentMapper.get().map(offer.comments),
        offerId = offer.tagFlags,
        stopListMessage = offer.promo,
        flags = offer.images?.toList() ?: emptyList(),
    )

    /**
     * Always returns a new ArrayList, so later changes to the response list do not reach the cart
     * item; null gives an empty one.
     */
    private fun copyIds(list: List<Int>?): List<Int> {
        return ArrayList<Int>(list ?: arrayListOf())
    }

    /**
     * A required group without a groupId stops the whole mapping with ValidationException, which
     * passes up through mapOffer to mapPlace. An optional group without a groupId gets groupId 0.
     */
    private fun mapModifierGroups(list: List<OfferResponse.ModifierGroupResponse>): List<CartItem.CartItemModifier> {
        if (list.isEmpty()) return emptyList()

        return list.map { group ->
            if (group.required && group.groupId == null) throw ValidationException("groupId == null")

            // return@map only yields this value from the lambda; it does not leave
            // mapModifierGroups.
            return@map CartItem.CartItemModifier(
                id = group.id,
                name = group.delta,
                groupId = group.groupId ?: 0,
                isDefault = group.required,
                amount = group.modifier
            )
        }
    }

    /**
     * Sends back only each modifier's id and groupId; name, default flag and amount are not
     * included.
     */
    fun unmapModifierOptions(modifiers: List<CartItem.CartItemModifier>): List<AddToCartBody.Modifier> {
        return modifiers.map { AddToCartBody.Modifier(it.id, groupId = it.groupId) }
    }
}
