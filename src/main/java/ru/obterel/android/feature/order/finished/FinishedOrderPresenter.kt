/*
 * Loads one finished order by its id and sends it to the view as main products, gift products and
 * additional items, then offers repeating the order, a delivery-info dialog and rating.
 * onFirstViewAttach starts the load with the id stored by setOrderId, so that setter has to run
 * before the view first attaches, or the request goes out with the default 0. The loaded order is
 * kept in a field, and repeatOrder and showDeliveryInfo return without doing anything until it is
 * set. Both network calls report back through single-result observers that switch the loading
 * indicator and forward errors to the view.
 */
package ru.obterel.android.feature.order.finished

import app.catalog.OrderProductModel
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import app.order3.FinishedOrderView
import javax.inject.Inject
import app.mapping.AdditionalItemMapper
import app.mapping.EntityMapper
import moxy.InjectViewState
import app.order2.GetOrderByParamsUseCase
import ru.obterel.android.presenter.BasePresenter
import app.shop.AdditionalProducts
import app.shop.CartItem
import app.shop.Order
import app.shop.PaymentType.PayMethod
import app.shop.ComplaintAction as PriceRecalculation
import app.shop.SuccessRepeatOrder
import app.stoplist.toUiModel
import usecase2.SearchProducts

@InjectViewState
class FinishedOrderPresenter @Inject constructor(
    private val getOrderByIdUseCase: GetOrderByParamsUseCase,
    private val repeatUseCase: SearchProducts,
    private val additionalsMapper: AdditionalItemMapper,
    private val productMapper: EntityMapper,
) : BasePresenter<FinishedOrderView>() {

    /**
     * Stays 0 until setOrderId runs; updateRating treats any value of 0 or below as no order.
     */
    private var orderId: Int = 0
    private var order: Order? = null
    private var items: List<CartItem> = arrayListOf()
    /**
     * Set from the loaded order's payment method and left UNDEFINED until the load succeeds.
     */
    private var orderType: PayMethod = PayMethod.UNDEFINED

    // Each product is repeated as many times as its quantity
    private fun mapItems(items: List<Order.EntityDetailDto>): List<OrderProductModel> {
        // With quantity 3, the same entry appears three times in the mapped list; a quantity of 0
        // or less adds nothing.
        val orderItems = arrayListOf<Order.EntityDetailDto>()
        for (item in items) {
            repeat(item.quantity.toInt()) { orderItems.add(item) }
        }
        return productMapper.mapEntities(orderItems)
    }

    private fun loadOrder() {
        viewState.showLoading(true)
        getOrderByIdUseCase.execute(
            object : UseCaseCallback<Order>() {
                override fun onSuccess(order: Order) {
                    // The order is stored before anything is rendered, so the public actions can
                    // work once this callback has run.
                    this@FinishedOrderPresenter.order = order
                    orderType = order.paymentMethod

                    val regularEntities = order.products.filter {
                        // A null flag counts as not removed, so only entries explicitly marked
                        // true are dropped.
                        it.isRemoved != true
                    }
                    // Non-gift entries go first and are mapped one row per entry; gifts go through
                    // mapItems and are expanded by quantity.
                    val (mainItems, giftItems) = regularEntities.partition { !it.isGift }

                    viewState.renderOrder(order, productMapper.mapEntities(mainItems))
                    viewState.renderGiftProducts(mapItems(giftItems))
                    viewState.showLoading(false)
                    handleOrderStatus(order)
                    showAdditionals(order.additionals)
                }

                override fun onError(error: Throwable) {
                    viewState.showThrowError(error)
                    viewState.showLoading(false)
                }
            },
            GetOrderByParamsUseCase.Params(
                orderId = orderId,
                paid = true,
                refund = true,
            )
        )
    }

    private fun handleOrderStatus(order: Order) {
        // Online payment types make the view show the cancelled-order info block.
        if (with(PayMethod) { order.paymentMethod.isOnlineType() }) {
            viewState.showCanceledOrderInfo()
        }
    }

    private fun showAdditionals(additionals: List<AdditionalProducts>) {
        val items = additionalsMapper.buildItems(additionals)
        viewState.submitAdditionals(items)
    }

    fun setOrderId(orderId: Int) {
        this.orderId = orderId
    }

    fun repeatOrder(available: Boolean, sectionHeaders: Boolean = false) {
        viewState.showLoading(false)
        val fullOrder = order ?: return
        // Works on a copy of the product list so that entries can be removed while the original
        // list is iterated.
        val exceptItems = arrayListOf<Order.EntityDetailDto>().apply { addAll(fullOrder.products) }
        if (sectionHeaders) {
            // Drops every product whose productId matches any id in items; the trimmed list then
            // replaces the stored order's products.
            fullOrder.products.forEach { entity ->
                for (item in items) {
                    if (entity.productId == item.id) {
                        exceptItems.remove(entity)
                    }
                }
            }
            fullOrder.products = exceptItems
        }
        // The order id is sent as the query string; on success any stop-list entries are shown as
        // a dialog, and the screen exits either way.
        repeatUseCase.execute(object : UseCaseCallback<SuccessRepeatOrder>() {
            override fun onSuccess(info: SuccessRepeatOrder) {
                viewState.showLoading(false)
                val stpListItems = info.stopList
                if (!stpListItems.isNullOrEmpty()) {
                    val ui = stpListItems.map { it.toUiModel() }
                    viewState.showStopListDialog(ui)
                }
                viewState.exit()
            }

            override fun onError(error: Throwable) {
                viewState.showLoading(false)
                viewState.showThrowError(error)
            }
        }, SearchProducts.Params(
            available = available,
            query = fullOrder.id.toString(),
            stopListStrategy = PriceRecalculation.REMOVE)
        )
    }

    fun showDeliveryInfo() {
        val fullOrder = order ?: return
        // orderType is the loaded order's payment method; the dialog only shows when it equals ONLINE.
        if (orderType == PayMethod.ONLINE) {
            val id = fullOrder.id
            val price = fullOrder.price
            // A missing delivery price counts as 0, so price 1200 with delivery 200 gives 1000,
            // and price 1200 with no delivery price gives 1200.
            val deliveryPrice = fullOrder.deliveryPrice ?: 0f
            val productPrice = price - deliveryPrice
            val phone = fullOrder.contact?.phone ?: ""

            viewState.showCancelDialogFinishMessage(id, productPrice, phone, true)
        }
    }

    fun updateRating(rating: Float) {
        // Ignored while no positive order id has been set.
        if (orderId > 0) {
            viewState.showRatingOrderFragment(orderId, rating)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadOrder()
    }
}
