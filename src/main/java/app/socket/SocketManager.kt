/*
 * Keeps a single Socket.IO connection, using only the websocket transport, for a url and user
 * hash. Once connected it registers the user's identifier with the server and publishes order
 * lists parsed from "message" events. connect() replaces the socket only when the url or hash
 * changed or no socket exists, and connectSocket() attaches the shared listeners to the new one.
 * Connect outcomes go to connectionState and parsed orders go to messages.
 */
package app.socket

import app.network.SslConfig as TlsConfig
import io.reactivex.rxjava3.subjects.BehaviorSubject as BehaviorValue
import io.reactivex.rxjava3.subjects.Subject as ObservableValue
import com.google.gson.Gson
import model.OrderEntity
import data.model.MessageResponse
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class SocketManager(
    private val gson: Gson
) {
    private var socket: Socket? = null

    private var userHash: String? = null
    private var url: String? = null

    /**
     * A BehaviorSubject, so a subscriber to messagesObservable immediately receives the latest
     * list.
     */
    private val messages = BehaviorValue.create<List<OrderEntity>>()
    private val connectionState = BehaviorValue.create<Boolean>()

    private val httpClient by lazy { createHttpClient() }

    /**
     * The same listener instances are reused for every socket that connectSocket() creates.
     */
    private val connectListener = Emitter.Listener(::onConnected)
    private val connectErrorListener = Emitter.Listener(::onConnectFailed)
    private val messageListener = Emitter.Listener(::onMessageReceived)

    val messagesObservable get() = messages as ObservableValue<List<OrderEntity>>

    private fun connectSocket(url: String): Boolean {
        if (socket != null) disconnect()

        val options = IO.Options()
        options.transports = arrayOf("websocket")
        options.callFactory = httpClient
        options.webSocketFactory = httpClient

        val socket = IO.socket(url, options)

        socket.on(Socket.EVENT_CONNECT, connectListener)
        socket.on(Socket.EVENT_CONNECT_TIMEOUT, connectErrorListener)
        socket.on(Socket.EVENT_CONNECT_ERROR, connectErrorListener)
        socket.on("message", messageListener)

        socket.connect()

        this.socket = socket

        return true
    }

    /**
     * Runs on every connect event, so the identifier is sent again each time a connection is made.
     */
    private fun onConnected(args: Array<Any>) {
        updateIdentifier()
        connectionState.onNext(true)
    }

    private fun onConnectFailed(args: Array<Any>) {
        connectionState.onNext(false)
    }

    /**
     * Each JSONObject argument is parsed into a MessageResponse, and failures become null and are
     * dropped. The items of all payloads are flattened into one list, for example two responses
     * with 2 items each give one list of 4. An empty list is still emitted when nothing parses.
     */
    private fun onMessageReceived(args: Array<Any>) {
        args.filterIsInstance<JSONObject>()
            .map {
                try {
                    val messageResponse = gson.fromJson(it.toString(), MessageResponse::class.java);
                    return@map messageResponse;
                } catch (e: Throwable) {
                    // Unparseable messages are skipped
                }
                null
            }
            .mapNotNull { it?.payload }
            .flatMap { it.items }
            .let(messages::onNext)
    }

    /**
     * Sends {"clientKey":"all-orders","identifier":<userHash>}, and only when the socket reports
     * connected and a hash is set.
     */
    private fun updateIdentifier() {
        when {
            socket?.connected() != true -> return
            userHash.isNullOrEmpty() -> return
            else -> {
                val json = JSONObject()

                json.put("clientKey", "all-orders")
                json.put("identifier", userHash)

                socket!!.emit("setIdentifier", json)
            }
        }
    }

    /**
     * Same url and hash with a live socket gives false. A new hash for the same url gives true, as
     * long as neither value is empty.
     */
    private fun shouldReconnect(url: String, userHash: String): Boolean {
        return when {
            url == this.url && userHash == this.userHash && socket != null -> false
            else -> url.isNotEmpty() && userHash.isNotEmpty()
        }
    }

    /**
     * The field is cleared first and off() removes all listeners, so this socket no longer feeds
     * messages or connectionState.
     */
    fun disconnect() {
        socket?.let {
            socket = null
            it.off()
            it.disconnect()
        }
    }

    fun connect(url: String, userHash: String) {
        when {
            !shouldReconnect(url, userHash) -> return
            else -> {
                // Stored before connecting, so later connect() calls compare against these values.
                this.url = url
                this.userHash = userHash

                disconnect()

                connectSocket(url)
            }
        }
    }

    companion object {
        /**
         * Called once through the lazy httpClient; that one client serves both Socket.IO's HTTP
         * calls and its WebSocket.
         */
        private fun createHttpClient() = TlsConfig().let {
            OkHttpClient.Builder()
                .sslSocketFactory(it.socketFactory, it.trustManager)
                .readTimeout(10000, TimeUnit.SECONDS)
                .writeTimeout(10000, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build()
        }
    }
}
