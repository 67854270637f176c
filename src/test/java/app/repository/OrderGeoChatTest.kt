package app.repository

import api.request.AddToCartBody
import api.request.PaymentInfo
import api.request.SetCreateOrderBody
import api.request.SetDeliveryBody
import app.di.providers.CacheConfig
import app.mapper.ModelMapper
import app.socket.SocketManager
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.network.service.CartService
import ru.obterel.android.network.service.ChatService
import ru.obterel.android.network.service.GeoService
import ru.obterel.android.network.service.OrderService
import ru.obterel.android.network.service.UserService
import java.util.concurrent.TimeUnit

/** GeoService, OrderService and ChatService calls from the app's repositories to the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderGeoChatTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server and state, closed in
     * stop.
     */
    private val standIn = StandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun citiesAndDepartments() {
        val geo = GeoRepositoryImpl(standIn.service<GeoService>())
        assertEquals("Екатеринбург", geo.cities().blockingGet().first.first().name)
        assertTrue(geo.getDepartments(1).blockingGet().isNotEmpty())
    }

    @Test
    fun orderMadeFromTheCartIsCurrentAndListed() {
        standIn.login()
        val cart = CartRepository(standIn.service<CartService>())
        // The delivery choice goes out before the line for product 101, and the order is then
        // created from that cart.
        cart.placeOrder(SetDeliveryBody(1, "self", null, 1), null, 1080).blockingGet()
        cart.submitPayment(null, AddToCartBody(101, null, 1.0, emptyList(), null, null)).blockingGet()
        val body = SetCreateOrderBody(SetCreateOrderBody.OrderComment(null), PaymentInfo("cash", null, null, false),
            SetCreateOrderBody.UserContact(null))
        assertTrue(cart.createOrder(null, body).blockingGet().isSuccess)

        val orders = OrderRepository(standIn.service<OrderService>())
        val current = orders.getOrders().blockingGet()
        // This user holds only the order just made, so the listing must hold exactly its id.
        assertEquals(listOf(current.id), orders.getOrderStatus(10, 0).blockingGet().orders!!.map { it.id })

        // The orders socket.io channel named in the profile pushes the user's orders.
        val channel = UserRepository(standIn.service<UserService>()).getProfile().blockingGet().ordersSocket!!
        val socket = SocketManager(Gson())
        socket.connect(channel.url, channel.hash)
        // Empty pushes are skipped; the 20-second timeout makes a missing push fail the test
        // instead of hanging it.
        val pushed = socket.messagesObservable.filter { it.isNotEmpty() }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertEquals(current.id, pushed.first().id)
        socket.disconnect()
    }

    @Test
    fun chatMessagesAreStored() {
        standIn.login()
        val chat = ChatRepositoryImpl(standIn.service<ChatService>())
        val info = chat.chatStart().blockingGet().chatInfo
        chat.sendMessage("Где мой заказ?", info).blockingAwait()
        assertTrue(chat.getChatHistory(10, 0).blockingGet().messages!!.isNotEmpty())

        // The chat repository over it: the chat WebSocket connects before a message goes out.
        val support = CacheConfig(chat, ModelMapper(), AppCache(RuntimeEnvironment.getApplication()))
        support.sendMessage("Спасибо").blockingAwait()
        // Two messages: the one sent through the chat repository, then the one sent through
        // support.
        assertEquals(2, support.getRating(10, 0).blockingGet().messages.size)
        support.stopChat().blockingAwait()
    }
}
