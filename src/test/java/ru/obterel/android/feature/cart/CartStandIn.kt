package ru.obterel.android.feature.cart

import android.os.Looper
import app.di3.AppComponent2
import app.repository.UserRepository
import app.shop.CartItem
import backend.BackendServer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.ObterelApplication
import ru.obterel.android.network.service.UserService
import ru.obterel.android.useStandIn

/**
 * The app as Robolectric starts it from the manifest, with its base-URL setting pointed at the backend
 * stand-in on 127.0.0.1; the cart screens' use cases and presenters are built from its graph as the cart
 * feature graph builds them.
 */
class CartStandIn : AutoCloseable {
    /**
     * Property initializers and the init block run in declaration order, so the server is already
     * started here and app is assigned before useStandIn reads both.
     */
    val server = BackendServer().also { it.start(0) }
    val app = RuntimeEnvironment.getApplication() as ObterelApplication

    init {
        app.useStandIn(server)
    }

    val graph: AppComponent2 get() = app.appComponent!!

    /** Runs the main looper until the condition holds (results reach the presenters on it). */
    fun await(what: String, condition: () -> Boolean) {
        // A 30-second cap turns a result that never arrives into a failed check with the awaited
        // thing's name, not a hung test.
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Runs the tasks posted to the main looper; the sleep gives the io threads time to
            // post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Logs in by SMS code through the app's Retrofit client and keeps the token where the app keeps it. */
    fun login(phone: String = "+79001234567") {
        val users = UserRepository(graph.networkApi.create(UserService::class.java))
        users.sendSmsCode(phone, "sms").blockingGet()
        graph.credentialStore.token = users.registerUser(phone, server.issuedCode(phone), null, false, "gms", null).blockingGet().token
    }

    /** A cart line of a catalog product, as the catalog's "+" puts it. */
    fun line(productId: Int, quantity: Double) = CartItem(
        productId, null, null, null, 0.0, null, null, 0.0, false, 1.0, quantity, false, null, null,
        emptyList(), emptyList(), null, productId, null, emptyList(),
    )

    /** The stand-in's seed (its catalog and rules), for a test that changes them. */
    val seed: JsonObject
        get() = BackendServer::class.java.getDeclaredField("seed").apply { isAccessible = true }.get(server) as JsonObject

    /** A product as the stand-in's shop serves it (the shop keeps its own copy of the seed's products). */
    fun product(id: Int): JsonObject {
        // Reads private members by name, so renaming them in BackendServer breaks this at run
        // time, not at compile time.
        val shop = BackendServer::class.java.getDeclaredField("shop").apply { isAccessible = true }.get(server)
        val products = shop.javaClass.getDeclaredMethod("products").apply { isAccessible = true }.invoke(shop) as JsonArray
        // Throws NoSuchElementException when the shop has no product with this id.
        return products.map { it.asJsonObject }.first { it.get("id").asInt == id }
    }

    override fun close() = server.stop()
}
