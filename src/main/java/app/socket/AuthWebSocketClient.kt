/*
 * Keeps one authorization WebSocket open over OkHttp and reports its traffic through Rx streams.
 * connect stores the url and Info, then subscribes an Observable whose body captures the emitter
 * and calls startSocket; cancel disposes that subscription, which disconnects. When a socket
 * opens, onOpen sends a "start" frame with the Info, and an interval sends "ping" every 10
 * seconds. Incoming frames go through parseMessage and then handleMessage, which push OPENED
 * events and AuthMessage values. A close or failure of the current socket triggers
 * scheduleReconnect, which runs only while the subscription is live.
 */
package app.socket

import app.network.SslConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject
import io.reactivex.rxjava3.subjects.BehaviorSubject as BehaviorValue
import com.google.gson.annotations.SerializedName

/**
 * WebSocket-клиент авторизации: после открытия отправляет "start" с данными клиента,
 * раз в 10 секунд шлёт "ping" и переподключается при закрытии или ошибке.
 */
class AuthWebSocketClient : WebSocketListener() {
    private val logger = Logger.getLogger(AuthWebSocketClient::class.java.name)

    /**
     * A BehaviorSubject replays the latest AuthMessage to each new subscriber, so a late caller of
     * subscribeMessages still gets the last "connected" or "confirm".
     */
    private val messageSubject = BehaviorValue.create<AuthMessage>()

    /**
     * The init block reads the lazy SslConfig twice; lazy returns the same instance both times.
     */
    private val sslConfigLazy = lazy { SslConfig() }

    private fun getSslConfig(): SslConfig {
        return sslConfigLazy.value
    }

    private val client: OkHttpClient

    /**
     * Pause between disconnect and startSocket in scheduleReconnect; Thread.sleep blocks the
     * thread that delivered the close or failure callback for this long.
     */
    private val reconnectDelayMs = 5000L

    init {
        // Built once per instance and reused for every reconnect, with TLS taken from SslConfig's
        // socket factory and trust manager.
        client = OkHttpClient.Builder()
            .sslSocketFactory(getSslConfig().socketFactory, getSslConfig().trustManager)
            .readTimeout(10000, TimeUnit.SECONDS)
            .writeTimeout(10000, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Replaced on each startSocket; onClosed and onFailure compare against it by identity so that
     * callbacks from older sockets are dropped.
     */
    private lateinit var webSocket: WebSocket
    /**
     * True from subscription until disposal; scheduleReconnect checks it, so no reconnect happens
     * after cancel.
     */
    private var connected = false
    /**
     * Assigned inside the Observable body in connect; handleMessage, onClosed and onFailure use
     * it, so connect must have run first.
     */
    private lateinit var emitter: ObservableEmitter<SocketEvent>
    private lateinit var url: String
    private lateinit var info: Info
    private var pingDisposable: Disposable? = null

    /**
     * Guards startSocket and disconnect, so a repeated call only logs "Already connected" or
     * "Already disconnected".
     */
    private var running = false

    /**
     * compileMessage writes headers as top-level JSON fields and payload under "payload"; the
     * one-argument constructor keeps the empty default headers.
     */
    class Message {

        val command: String
        var headers: Map<String, Any> = HashMap()
            private set
        val payload: Any?

        constructor(command: String, headers: Map<String, Any>) {
            this.command = command
            this.headers = headers
            this.payload = null
        }

        constructor(command: String, headers: Map<String, Any>, payload: String) {
            this.command = command
            this.headers = headers
            this.payload = payload
        }

        constructor(command: String) {
            this.command = command
            this.payload = null
        }
    }

    /**
     * Gson writes this as {"phone":...,"transport":...}, taking the names from SerializedName;
     * data-class equality is what updateConnection compares.
     */
    data class Info(
        @SerializedName("phone") private val phone: String,
        @SerializedName("transport") private val type: String
    )

    /**
     * message is null for "connected" and carries the server's body text for "confirm".
     */
    data class AuthMessage(val action: String, val message: String?)

    class SocketEvent {
        val type: EventType

        private var throwable: Throwable? = null

        constructor(type: EventType) {
            this.type = type
        }

        constructor(type: EventType, throwable: Throwable) {
            this.type = type
            this.throwable = throwable
        }

        enum class EventType {
            OPENED,
            CLOSED,
            ERROR
        }
    }

    private object SocketEventConsumer : Consumer<SocketEvent> {
        override fun accept(socketEvent: SocketEvent) {
            when (socketEvent.type) {
                SocketEvent.EventType.OPENED -> {
                }
                SocketEvent.EventType.CLOSED -> {
                }
                SocketEvent.EventType.ERROR -> {
                }
            }
        }
    }

    /**
     * Disposes the ping loop, then closes with code 1000 (normal closure); OkHttp reports the end
     * of the close later through onClosing and onClosed.
     */
    private fun disconnect() {
        if (running) {
            logger.log(Level.INFO, "Disconnecting...")
            if (pingDisposable != null) pingDisposable!!.dispose()
            webSocket.close(1000, "")
            running = false
        } else {
            logger.log(Level.INFO, "Already disconnected")
        }
    }

    /**
     * Other commands, such as "pong" or "UNKNOWN", are only logged.
     */
    private fun handleMessage(message: Message) {
        when (message.command) {
            "connected" -> {
                emitter.onNext(SocketEvent(SocketEvent.EventType.OPENED))
                messageSubject.onNext(AuthMessage("connected",null))
            }
            "confirm" -> {
                messageSubject.onNext(AuthMessage("confirm",message.payload.toString()))
            }
            else -> {}
        }
        logger.log(Level.INFO, "onMessage payload: " + message.payload + ", headers:" + message.headers + ", command: " + message.command)
    }

    /**
     * newWebSocket returns at once and connects asynchronously, so running is true before onOpen
     * fires.
     */
    private fun startSocket() {
        if (!running) {
            logger.log(Level.INFO, "Connecting...")
            val request = Request.Builder()
                .url(getUrl())
                .build()
            webSocket = client.newWebSocket(request, this@AuthWebSocketClient)
            running = true
            if (pingDisposable != null) pingDisposable!!.dispose()
            // The first ping goes out immediately, the next at 10 s, 20 s and so on; the lambda
            // reads the webSocket field on each tick, so after a reconnect it targets the new
            // socket.
            pingDisposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribe {
                    webSocket.send(compileMessage(Message("ping")))
                }
        } else {
            logger.log(Level.INFO, "Already connected")
        }
    }

    /**
     * A null or blank body gives Message("UNKNOWN"); non-JSON text, a missing "action" or a
     * "confirm" frame without "body" makes org.json throw out of onMessage. Example:
     * {"action":"confirm","body":"1234"} becomes Message("confirm", {}, "1234"), and
     * {"action":"pong"} gets payload "".
     */
    private fun parseMessage(body: String?): Message {
        return if (body != null && body.isNotBlank()) {
            val jsonObject = JSONObject(body)
            val command = jsonObject.getString("action")
            val payload = when (command) {
                "confirm" -> jsonObject.getString("body")
                "pong" -> ""
                else -> ""
            }
            Message(command, HashMap(), payload)
        } else {
            Message("UNKNOWN")
        }
    }

    /**
     * disconnect resets running, which lets startSocket open a fresh socket after the delay.
     */
    private fun scheduleReconnect() {
        if (connected) {
            disconnect()
            Thread.sleep(reconnectDelayMs)
            startSocket()
        }
    }

    fun connect(url: String, info: Info) {
        this.setUrl(url)
        this.setInfo(info)
        // Observable.create runs its body on subscribe, on the calling thread here, so emitter is
        // set and startSocket has run before connect returns.
        connectionDisposable = Observable.create<SocketEvent> {
            emitter = it
            connected = true
            startSocket()
        }
            .doOnDispose {
                disconnect()
                connected = false
            }
            .doOnError { e -> logger.log(Level.WARNING, e.localizedMessage) }
            .subscribe(SocketEventConsumer)

    }
    private var connectionDisposable: Disposable? = null
    fun cancel() { connectionDisposable?.dispose() }

    fun getInfo(): Info {
        return info
    }

    fun getUrl(): String {
        return url
    }

    /**
     * Ignores closes from replaced sockets, so one connection loss emits and reconnects only once.
     */
    override fun onClosed(socket: WebSocket, code: Int, reason: String) {
        if (socket !== webSocket) return
        emitter.onNext(SocketEvent(SocketEvent.EventType.CLOSED))
        logger.log(Level.INFO, "onClosed reason: $reason, code: $code")
        scheduleReconnect()
    }

    /**
     * Echoes the server's close to complete the closing handshake, after which OkHttp calls
     * onClosed.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, reason)
        logger.log(Level.INFO, "onClosing reason: $reason, code: $code")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        //при ошибке перезапускаем соединение
        if (webSocket !== this.webSocket) return
        emitter.onNext(SocketEvent(SocketEvent.EventType.ERROR, t))
        logger.log(Level.INFO, "onFailure", t)
        scheduleReconnect()
    }

    /**
     * Binary frames are decoded as UTF-8 and then take the same path as text frames.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        logger.log(Level.INFO, "onMessage() $bytes")
        val message = parseMessage(bytes.utf8())
        handleMessage(message)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        logger.log(Level.INFO, "onMessage() $text")
        val message = parseMessage(text)
        handleMessage(message)
    }

    /**
     * Sends e.g. {"action":"start","body":{"phone":"...","transport":"..."}}; Info is not a
     * String, so compileMessage nests it as an object.
     */
    override fun onOpen(socket: WebSocket, response: Response) {
        val headers = HashMap<String, Any>()
        headers["body"] = getInfo()
        // The socket that opened; it may open before startSocket() has stored it.
        socket.send(compileMessage(Message("start", headers)))
        logger.log(Level.INFO, "onOpen")
    }

    /**
     * String header values become string properties; any other value must serialize to a JSON
     * object, or Gson's asJsonObject throws. Example: Message("ping") becomes {"action":"ping"}.
     */
    private fun compileMessage(message: Message): String {
        val jsonObject = JsonObject()
        if (message.command != null) {
            jsonObject.addProperty("action", message.command)
        }
        for ((key, value) in message.headers) {
            if (value is String) {
                jsonObject.addProperty(key, value)
            } else {
                jsonObject.add(key, Gson().toJsonTree(value).asJsonObject)
            }
        }
        if (message.payload != null) {
            jsonObject.add("payload", Gson().toJsonTree(message.payload))
        }
        logger.log(Level.INFO, "compileMessage $jsonObject")
        return jsonObject.toString()
    }

    /**
     * Reflects whether the connect subscription is live, not whether a socket is currently open.
     */
    fun isConnected(): Boolean {
        return connected
    }

    fun setInfo(info: Info) {
        this.info = info
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun subscribeMessages(observer: Observer<AuthMessage>) {
        messageSubject.subscribe(observer)
    }

    /**
     * Reads the lateinit url and info, so connect must have been called before; equal values leave
     * the existing connection untouched.
     */
    fun updateConnection(url: String, info: Info) {
        if (url != getUrl() || info != getInfo()) {
            cancel()
            connect(url, info)
        }
    }
}
