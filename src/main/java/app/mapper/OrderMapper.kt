/*
 * Converts order data entities into the app's Order model, and also maps a few related responses:
 * order-info summaries, tips receipts and tips results. mapOrder walks the entity tree through
 * private helpers. Nested lists pass through nullable-receiver extensions that turn a null list
 * into an empty mutable list, while optional sub-objects stay null when absent. The order's date
 * fields all go through OrderDateParser using the order's own dateFormat as the target zone.
 * Address, comment and delivery-option mapping goes to injected mappers, which are reached through
 * dagger.Lazy.get() only when first needed.
 */
package app.mapper

import app.mapper2.PlaceMapper
import app.shop.AdditionalProduct
import app.shop.AdditionalProducts
import app.shop.Order
import app.shop.OrderInfo
import app.shop.PaymentType
import app.shop.ScoreOrderInfo
import app.tips.TipsReceipt
import app.tips.TipsResult
import data.model.ApiResponse
import model.OrderEntity
import data.model.OrdersInfoEntity
import data.model.ScoreOrdersInfoEntity
import order.TipsReceiptResponse as TipsReceiptEntity
import order.TipsResponse as TipsResultEntity

/**
 * The dagger.Lazy dependencies are created on their first get() call, not when OrderMapper is
 * built.
 */
class OrderMapper(
    private val geoMapper: dagger.Lazy<AddressMapper>,
    private val commentMapper: dagger.Lazy<CommentMapper>,
    private val contactsMapper: dagger.Lazy<ContactsMapper>,
    private val cartMapper: dagger.Lazy<PlaceMapper>,
    private val orderDateMapper: OrderDateParser,
) {

    /**
     * A null delivery gives null. Only the date is parsed, in the order's zone; time, address and
     * comment go through as they are.
     */
    private fun mapDelivery(delivery: OrderEntity.DeliveryEntity?, dateFormat: String?): Order.Delivery? {
        return delivery?.let { data ->
            Order.Delivery(orderDateMapper.parseDate(data.date, dateFormat), data.time, data.address, data.comment)
        }
    }

    /**
     * Also used for each entry of extraPromos, where a null entry maps to null and is dropped by
     * mapNotNull.
     */
    private fun mapPromo(promo: OrderEntity.PickupPointEntity?): Order.PickupPoint? {
        return promo?.let { data -> Order.PickupPoint(data.id, data.title, data.code, data.discount) }
    }

    private fun mapLoyalty(loyalty: OrderEntity.LoyaltyEntity?): Order.Tips? {
        return loyalty?.let { data -> Order.Tips(data.id, data.amount, data.link) }
    }

    /**
     * Writes the group's price into each item entity before mapping, so every sub-item gets the
     * group price; when the group price is null, the items become null-priced and map to 0f. The
     * input entities are changed in place. A null group id becomes "" for both the group id and
     * each sub-item's groupId.
     */
    private fun mapCartItem(item: ApiResponse.CategoryResponse): AdditionalProducts {
        // Every item of the group receives the group's price
        item.items.map {
            it.price = item.price
        }
        return AdditionalProducts(
            id = item.id ?: "",
            products = item.items.mapCartSubItems(item.id ?: ""),
            freeCount = item.freeCount,
            price = item.price ?: 0f,
            title = item.title ?: ""
        )
    }

    /**
     * A null list yields an empty ArrayList, so callers always get a mutable list.
     */
    private fun MutableList<ApiResponse.CategoryResponse>?.mapCartItems(): MutableList<AdditionalProducts> {
        return this?.map(::mapCartItem)?.toMutableList() ?: ArrayList()
    }

    /**
     * The value passed as parentTitle ends up in groupId, and mapCartItem passes the group id
     * there.
     */
    private fun mapCartSubItem(menusItem: ApiResponse.CategoryResponse.ItemResponse, parentTitle: String): AdditionalProduct {
        return AdditionalProduct(
            id = menusItem.id,
            title = menusItem.title,
            count = menusItem.count,
            price = menusItem.price ?: 0f,
            groupId = parentTitle
        )
    }

    private fun MutableList<ApiResponse.CategoryResponse.ItemResponse>?.mapCartSubItems(parentTitle: String): MutableList<AdditionalProduct> {
        return this?.map { mapCartSubItem(it, parentTitle) }?.toMutableList() ?: ArrayList()
    }

    /**
     * A null id becomes 0 and a null url becomes "". The type text is parsed as an Int, and
     * anything non-numeric becomes null.
     */
    private fun mapOrderItemAttribute(attribute: OrderEntity.ItemEntity.PhotoEntity): Order.EntityDetailDto.EntityPhotoDto {
        return Order.EntityDetailDto.EntityPhotoDto(attribute.id ?: 0, attribute.url.orEmpty(), attribute.thumbnailUrl, attribute.type?.toIntOrNull())
    }

    private fun MutableList<OrderEntity.ItemEntity.PhotoEntity>?.mapOrderItemAttributes(): MutableList<Order.EntityDetailDto.EntityPhotoDto> {
        return this?.map {
            mapOrderItemAttribute(it)
        }?.toMutableList() ?: mutableListOf()
    }

    /**
     * An unknown checked state is treated as unchecked.
     */
    private fun mapPayment(payment: OrderEntity.PaymentEntity): Order.CheckableItem {
        return Order.CheckableItem(payment.id, payment.title, payment.icon, payment.isChecked ?: false)
    }

    private fun MutableList<OrderEntity.PaymentEntity>?.mapPayments(): MutableList<Order.CheckableItem> {
        return this?.map(::mapPayment)?.toMutableList() ?: ArrayList()
    }

    /**
     * A missing link still produces a link object, with every field set to "", so consumers never
     * see null here.
     */
    private fun mapProductDetails(link: OrderEntity.ItemEntity.LinkEntity?): Order.EntityDetailDto.EntityLinkDto {
        return Order.EntityDetailDto.EntityLinkDto(
            link?.url ?: "",
            link?.title ?: "",
            link?.subtitle ?: "",
            link?.image ?: "",
            link?.description ?: "",
            link?.buttonText ?: "",
            link?.type ?: "",
            link?.target ?: "",
            link?.color ?: ""
        )
    }

    /**
     * Null title and count become "" and 0; a missing group name falls back to a fixed default
     * label.
     */
    private fun mapItemExtra(menusItem: OrderEntity.ItemEntity.TagEntity): Order.EntityDetailDto.EntityTagDto {
        return Order.EntityDetailDto.EntityTagDto(menusItem.id, menusItem.title.orEmpty(), menusItem.count ?: 0, menusItem.price, menusItem.groupName ?: "Доп")
    }

    private fun MutableList<OrderEntity.ItemEntity.TagEntity>?.mapItemExtras(): MutableList<Order.EntityDetailDto.EntityTagDto> {
        return this?.map(::mapItemExtra)?.toMutableList() ?: ArrayList()
    }

    /**
     * Arguments are positional and must follow the order of EntityDetailDto's constructor. A null
     * productId or title throws NullPointerException, which stops the whole order (and any
     * mapOrders list) from mapping.
     */
    private fun mapOrderItem(order: OrderEntity.ItemEntity): Order.EntityDetailDto {
        return Order.EntityDetailDto(
            order.id,
            order.productId!!,
            order.title!!,
            order.description,
            order.price,
            order.isWeighted,
            order.totalPrice,
            order.discountPercent,
            order.photos.mapOrderItemAttributes(),
            commentMapper.get().map(order.comments),
            order.isGift,
            order.tags.mapItemExtras(),
            order.isAvailable,
            order.oldPrice,
            mapProductDetails(order.link),
        )
    }

    private fun MutableList<OrderEntity.ItemEntity>?.mapOrderItems(): MutableList<Order.EntityDetailDto> {
        return this?.map(::mapOrderItem)?.toMutableList() ?: ArrayList()
    }

    /**
     * The single optional delivery option is wrapped into a list of zero or one elements, because
     * PlaceMapper.mapDeliveryOptions takes a list. Inside apply, it still refers to the order
     * update. A null isAvailable becomes false.
     */
    private fun mapOrderUpdate(orderUpdate: OrderEntity.OrderUpdateEntity?): Order.OrderUpdate? {
        return orderUpdate?.let {
            Order.OrderUpdate(
                it.id,
                it.title,
                it.payments.mapPayments(),
                cartMapper.get().mapDeliveryOptions(arrayListOf<ApiResponse.DeliveryOptionResponse>().apply {
                    it.deliveryOption?.let { el -> add(el) } }),
                it.isAvailable ?: false
            )
        }
    }

    /**
     * All five date fields and the delivery date share entity.dateFormat as the target zone. The
     * address comes from ContactsMapper, and payByLink is resolved from its API name by
     * PaymentType.PayMethod.fromApiName.
     */
    fun mapOrder(entity: OrderEntity): Order {
        return Order(
            id = entity.id,
            discount = entity.discount,
            itemsCount = entity.itemsCount,
            summ = entity.summ,
            transmitterCode = entity.transmitterCode,
            paymentId = entity.paymentId,
            ownerNumber = entity.ownerNumber,
            items = entity.items.mapOrderItems(),
            promo = mapPromo(entity.promo),
            bonus = entity.bonus,
            dateCreate = orderDateMapper.parseDate(entity.dateCreate, entity.dateFormat),
            dateModify = orderDateMapper.parseDate(entity.dateModify, entity.dateFormat),
            discountPercent = entity.discountPercent,
            status = entity.status,
            loyaltyId = entity.loyaltyId,
            deliveryComment = entity.deliveryComment,
            geo = contactsMapper.get().mapAddress(entity.geo),
            cashback = entity.cashback,
            barcode = entity.barcode,
            pickupLat = entity.pickupLat,
            pickupLng = entity.pickupLng,
            pickupName = entity.pickupName,
            pickupAddress = entity.pickupAddress,
            pickupType = entity.pickupType,
            number = entity.number,
            date = orderDateMapper.parseDate(entity.date, entity.dateFormat),
            summDiscounts = entity.summDiscounts,
            department = entity.department,
            delivery = mapDelivery(entity.delivery, entity.dateFormat),
            answer = mapOrderUpdate(entity.answer),
            loyalty = mapLoyalty(entity.loyalty),
            dateModifyStatus = orderDateMapper.parseDate(entity.dateModifyStatus, entity.dateFormat),
            deliveryDateTo = orderDateMapper.parseDate(entity.deliveryDateTo, entity.dateFormat),
            additionals = entity.additionals.mapCartItems(),
            extraPromos = entity.extraPromos?.mapNotNull(::mapPromo),
            dateFormat = entity.dateFormat,
            payByLink = PaymentType.PayMethod.fromApiName(entity.payByLink)
        )
    }

    /**
     * The date is passed on as received, without going through OrderDateParser.
     */
    private fun mapOrderInfo(orderInfo: OrdersInfoEntity): OrderInfo {
        return OrderInfo(orderInfo.orderId, orderInfo.title, orderInfo.date, orderInfo.status, orderInfo.messages, orderInfo.count)
    }

    /**
     * The presence flag is true exactly when ordersInfo is non-null, so the flag and the nested
     * info are always in step.
     */
    fun mapScoreOrderInfo(entity: ScoreOrdersInfoEntity): ScoreOrderInfo {
        return ScoreOrderInfo(entity.ordersInfo != null, entity.ordersInfo?.let(::mapOrderInfo))
    }

    /**
     * A null status becomes ""; message and url may stay null.
     */
    fun mapTipsReceipt(entity: TipsReceiptEntity): TipsReceipt {
        return TipsReceipt(entity.status.orEmpty(), entity.message, entity.url)
    }

    fun mapTipsResult(entity: TipsResultEntity): TipsResult {
        return TipsResult(entity.success, entity.message, entity.paymentUrl)
    }

    /**
     * As a member extension, this can be called only where an OrderMapper is the dispatch
     * receiver, for example inside with(mapper). A null list gives an empty list.
     */
    fun MutableList<OrderEntity>?.mapOrders(): MutableList<Order> {
        return this?.map(::mapOrder)?.toMutableList() ?: ArrayList()
    }
}
