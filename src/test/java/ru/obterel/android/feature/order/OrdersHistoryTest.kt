package ru.obterel.android.feature.order

import app.order2.GetOrdersPagedUseCase
import app.shop.ComplaintAction
import backend.stopList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase2.SearchProducts

/** J21: the history pages (GET orders/list) and repeating an order into the cart (POST cart/obbeLia). */
@RunWith(RobolectricTestRunner::class)
class OrdersHistoryTest {
    private val standIn = OrdersStandIn()
    private val graph = standIn.graph

    @After
    fun stop() = standIn.close()

    private fun repeat(orderId: Int) = SearchProducts(graph.preferences, graph.ioScheduler, graph.mainScheduler)
        .buildSingle(SearchProducts.Params(true, orderId.toString(), stopListStrategy = ComplaintAction.REMOVE)).blockingGet()

    @Test
    fun theHistoryListsTheOrdersAndAnOrderIsRepeatedIntoTheCart() {
        val first = standIn.placeOrder(delivery = false, 101, 108)
        val second = standIn.placeOrder(delivery = false, 102)
        standIn.step(first, 4)
        val page = GetOrdersPagedUseCase(graph.bonusRepository, graph.ioScheduler, graph.mainScheduler).buildSingle(0).blockingGet()
        assertEquals(listOf(second, first), page.orders.map { it.id })
        assertEquals(2, page.total)
        assertEquals(listOf(false, true), page.orders.map { it.isFinished })

        val repeated = repeat(first)
        assertEquals(listOf(101, 108), repeated.cart.items.map { it.id }.sorted())
        assertEquals(emptyList<Int>(), repeated.stopList.orEmpty().map { it.id })
    }

    @Test
    fun aDishStoppedSinceTheOrderStaysOutOfTheCart() {
        val order = standIn.placeOrder(delivery = false, 101, 108)
        stopList(standIn.server, 108, true)
        val repeated = repeat(order)
        assertEquals(listOf(101), repeated.cart.items.map { it.id })
        assertEquals(listOf(108), repeated.stopList!!.map { it.id })
    }
}
