/*
 * Holds the rating screen's state and calls the order use cases. On the first view attach it loads
 * the order, keeps its products, tips and detail items, and pushes them to the view. The fragment
 * then feeds in the score, feedback, contact choice, dish scores and checked details through the
 * public setters. onSubmitClicked turns that state into one RateOrderUseCase request. setOrderId
 * must run before the first attach, because loading reads orderId.
 */
package ru.obterel.android.feature.order.rating

import app.commerce.ActionLabel
import app.commerce.AnalyticsUtility
import mappers.RatingMapper
import app.shop.Order
import app.shop.Order.CheckableItem
import app.shop.Order.OrderUpdate
import app.shop.Order.Tips
import app.shop.RatingProduct
import moxy.InjectViewState
import app.order2.GetOrderByParamsUseCase
import app.order2.RateOrderUseCase
import products.Product
import ratingview.RatingOrderRedesignView
import ru.obterel.android.R
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback

@InjectViewState
class RatingOrderRedesignPresenter(
    private val getOrderUseCase: GetOrderByParamsUseCase,
    private val scoreUseCase: RateOrderUseCase,
    private val ratingMapper: RatingMapper,
    private val utility: AnalyticsUtility,
) : BasePresenter<RatingOrderRedesignView>() {

    private var orderId: Int = 0
    private var score: Int = 0
    private var feedback: String = ""

    private var contactAllowed: Boolean = false
    private var velroVioInfo: Tips? = null

    private var products: List<Product> = emptyList()
    /**
     * Filled once from the loaded order. A toggled entry is replaced by a copy, and only checked
     * entries are sent.
     */
    private var detailScores: MutableList<CheckableItem> = ArrayList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadOrder()
    }

    fun setOrderId(id: Int) {
        this.orderId = id
    }

    private fun loadOrder() {
        // Content stays hidden until the load succeeds; on error only a message is shown and the
        // content stays hidden.
        viewState.setContentVisible(true)
        getOrderUseCase.execute(
            params = GetOrderByParamsUseCase.Params(orderId, paid = true, refund = false),
            observer = object : UseCaseCallback<Order>() {
                override fun onSuccess(result: Order) {
                    val productsData = result.products.map(ratingMapper::map)
                    velroVioInfo = result.tips
                    products = productsData
                    result.update?.details?.let { detailScores.addAll(it) }
                    viewState.showProducts(productsData)
                    viewState.showOrder(result)
                    viewState.setContentVisible(false)
                }

                override fun onError(error: Throwable) {
                    viewState.showMessage(error.message)
                }
            }
        )
    }

    /**
     * Sends each product and each complaint entry whose score is above 0. Example: a dish scored 4
     * with complaints scored 3 and 0 gives two entries, the dish and the first complaint.
     */
    private fun buildProductRatings(): List<RatingProduct> {
        val allComplaints = products.flatMap { product ->
            product.complaints
        }
        val sortedProductsAndComplaints = products + allComplaints
        return sortedProductsAndComplaints.filter { product -> product.score > 0f }
            .map(ratingMapper::mapToRatingProduct)
    }

    private fun buildRatingRequest(): RateOrderUseCase.Params =
        RateOrderUseCase.Params(
            orderId = orderId,
            ratingProducts = buildProductRatings(),
            orderScore = OrderUpdate(
                score = score,
                comment = feedback.trim(),
                details = detailScores.filter { it.isChecked },
                addCheckouts = emptyList(),
                feedback = contactAllowed
            )
        )

    /**
     * On success the loading state is left on, because finishWithResult dismisses the screen. On
     * error it is cleared so the user can submit again.
     */
    private fun sendRating() {
        viewState.setLoading(true)
        scoreUseCase.execute(
            params = buildRatingRequest(),
            observer = object : UseCaseCallback<Order>() {
                override fun onSuccess(result: Order) {
                    trackOrderRate()
                    viewState.finishWithResult(orderId)
                }

                override fun onError(error: Throwable) {
                    viewState.showMessage(error.message)
                    viewState.setLoading(false)
                }
            }
        )
    }

    private fun trackOrderRate() {
        utility.track(ActionLabel.SEND_ORDER_RATE)
    }

    fun showNegativeDetails() {
        detailScores.filter { it.type == "negative" }
            .let(viewState::showDetailsScores)
    }

    fun showPositiveDetails() {
        detailScores.filter { it.type == "positive" }
            .let(viewState::showDetailsScores)
    }

    /**
     * An id that matches no entry is ignored.
     */
    fun changeDetailsScore(isChecked: Boolean, id: Int) {
        val index = detailScores.indexOfFirst { it.id == id }
        if (index >= 0) detailScores[index] = detailScores[index].copy(isChecked = isChecked)
    }

    /**
     * position indexes the same list that was given to the dishes adapter. The score is written
     * into that Product object itself, so buildProductRatings sees it. A score below 5 on a dish
     * with complaints opens the components dialog.
     */
    fun changeDishScore(newScore: Float, position: Int) {
        val product = products[position]
        product.score = newScore
        if (product.hasComplaints && product.complaints.isNotEmpty() && newScore < 5) {
            viewState.showComponentsDialog(product.name, ArrayList(product.complaints))
        }
    }

    fun setContactAllowed(isAllowed: Boolean) {
        contactAllowed = isAllowed
    }

    fun openVelroVio() {
        val velroVio = velroVioInfo ?: return
        viewState.openVelroVio(velroVio)
    }

    /**
     * A score of 0 means no stars have been chosen yet, so no request is sent.
     */
    fun onSubmitClicked() {
        if (score > 0) sendRating() else viewState.showMessage(R.string.rating_failure)
    }

    fun setScore(value: Int) {
        score = value
    }

    fun setFeedback(text: String) {
        feedback = text
    }

}
