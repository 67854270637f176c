/*
 * Keeps one OkHttp WebSocket open to a chat server, asks it to join the chat passed to start(),
 * sends a ping every 10 seconds and republishes incoming JSON frames as ChatMessage values through
 * a BehaviorSubject. start() wraps the connection in an Observable: subscribing stores the
 * emitter, sets active and calls connect(), and disposing it through stop() disconnects and clears
 * active. The listener callbacks report ConnectionEvents through that emitter. After a failure or
 * close they reconnect after a five second wait, but only while active is still true. The
 * connected flag makes repeated connect() or disconnect() calls do nothing.
 */
package app.socket

import app.chat.ChatInfo
import app.network.SslConfig as TlsConfig
import io.reactivex.rxjava3.subjects.BehaviorSubject as BehaviorValue
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import java.util.regex.Pattern

class ChatWebSocket : WebSocketListener() {
    private var pingDisposable: Disposable? = null
    private var connectDisposable: Disposable? = null
    private val logger = Logger.getLogger(ChatWebSocket::class.java.name)
    private val headers = HashMap<String, String>()

    /**
     * Volatile because reconnect() reads it on the OkHttp callback thread, while start() and
     * stop() write it on the caller's thread.
     */
    @Volatile
    private var active = false
    /**
     * Set to true as soon as newWebSocket returns, before the handshake finishes, and back to
     * false only in disconnect().
     */
    private var connected = false
    private lateinit var webSocket: WebSocket
    private lateinit var emitter: ObservableEmitter<ConnectionEvent>
    lateinit var url: String
    lateinit var chat: ChatInfo

    /**
     * A BehaviorSubject replays the latest ChatMessage, so an observer added through observe()
     * after messages arrived still receives the most recent one.
     */
    private val events = BehaviorValue.create<ChatMessage>()
    /**
     * The client initializer below reads this lazy value, so in practice it is created while the
     * object is constructed.
     */
    private val tlsConfig by lazy { createTlsConfig() }
    private val tlsConfig0: TlsConfig
        get() = tlsConfig
    private val client = OkHttpClient.Builder()
        .sslSocketFactory(tlsConfig0.socketFactory, tlsConfig0.trustManager)
        .readTimeout(10000, TimeUnit.SECONDS)
        .writeTimeout(10000, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.SECONDS)
        .build();
    /**
     * reconnect() blocks its thread for this long between closing the old socket and opening a new
     * one.
     */
    private val reconnectDelayMs = 5000L


    data class ChatMessage(
        val action: String,
        val message: String?
    )

    /**
     * One message in either direction: encode() writes command as the "action" field and each
     * header as a top-level field, and parseCommand() puts the "body" text in payload.
     */
    class SocketCommand {
        companion object {
            private val HEADER_PATTERN = Pattern.compile("([^:\\s]+)\\s*:\\s*([^:\\s]+)")
        }

        val command: String
        val headers: Map<String, Any>
        val payload: Any?

        constructor(command: String) {
            this.command = command
            this.headers = HashMap()
            this.payload = null
        }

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

    }

    class ConnectionEvent {
        enum class EventType {
            OPENED, CLOSED, ERROR
        }

        val type: EventType
        private var throwable: Throwable? = null

        constructor(type: EventType) {
            this.type = type
        }

        constructor(type: EventType, throwable: Throwable) {
            this.type = type
            this.throwable = throwable
        }
    }

    /**
     * Observable.create runs its lambda on subscribe, and nothing here moves it to another thread,
     * so connect() runs on the caller's thread before start returns.
     */
    fun start(url: String, chat: ChatInfo) {
        this.url = url
        this.chat = chat

        connectDisposable = Observable.create { emitter: ObservableEmitter<ConnectionEvent> ->
            this.emitter = emitter
            active = true
            connect()
        }
            .doOnDispose {
                disconnect()
                active = false
            }
            .doOnError { throwable -> logger.log(Level.WARNING, throwable.localizedMessage) }
            .subscribe(ChatStateHandler)
    }

    // Connection state changes are received but not acted on
    private val ChatStateHandler: Consumer<ConnectionEvent> = Consumer<ConnectionEvent>{
        when (it.type) {
            ConnectionEvent.EventType.OPENED -> {
            }

            ConnectionEvent.EventType.CLOSED -> {
            }

            ConnectionEvent.EventType.ERROR -> {
            }
        }
    }

    private fun createTlsConfig(): TlsConfig {
        return TlsConfig()
    }


    /**
     * Does nothing if start() was never called, because connectDisposable is still null.
     */
    fun stop() {
        connectDisposable?.dispose()
    }

    val isActive: Boolean
        get() = active

    fun observe(observer: Observer<ChatMessage>) {
        events.subscribe(observer)
    }

     /**
      * The server is told which chat to join by a "start" command whose "body" field holds the
      * chat serialized as a JSON object. It goes on the socket that opened, which may open before
      * connect() has stored it.
      */
     override fun onOpen(webSocket: WebSocket, response: Response) {
        val headers : MutableMap<String, Any> = HashMap<String, Any>()
        // The value is not a String, so encode() serializes it with Gson as a nested object,
        // giving {"action":"start","body":{...chat fields...}}.
        headers["body"] = chat
        val command = SocketCommand("start", headers)
        webSocket.send(encode(command))
        logger.log(Level.INFO, "onOpen")
    }



    /**
     * parseCommand() throws if the text is not a JSON object or has no "action" field.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        logger.log(Level.INFO, "onMessage() $text")
        val command = parseCommand(text)
        handleCommand(command)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        logger.log(Level.INFO, "onMessage() $bytes")
        // Binary frames go through the same parser as text frames, decoded as UTF-8 text.
        handleCommand(parseCommand(bytes.utf8()))
    }


    /**
     * Only four actions have an effect; others such as "pong" or "UNKNOWN" are just logged.
     * "connected" both reports OPENED and publishes a ChatMessage, and "message" carries the
     * parsed body as its text.
     */
    private fun handleCommand(command: SocketCommand) {
        when (command.command) {
            "connected" -> {
                emitter!!.onNext(ConnectionEvent(ConnectionEvent.EventType.OPENED))
                events.onNext(ChatMessage("connected", null))
            }
            "message" -> events.onNext(ChatMessage("message", command.payload.toString()))
            "vote" -> events.onNext(ChatMessage("vote", null))
            "finish" -> events.onNext(ChatMessage("finish", null))
        }

        logger.log(
            Level.INFO,
            "onMessage payload: " + command.payload + ", headers:" + command.headers + ", command: " + command.command
        )
    }

    /**
     * reconnect() then sleeps for reconnectDelayMs on this callback thread before it connects
     * again.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        emitter!!.onNext(ConnectionEvent(ConnectionEvent.EventType.ERROR, t))
        logger.log(Level.INFO, "onFailure", t)

        reconnect()
    }

    /**
     * Answering with the server's own code and reason completes the closing handshake, after which
     * onClosed runs.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, reason)
        logger.log(Level.INFO, "onClosing reason: $reason, code: $code")
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        emitter!!.onNext(ConnectionEvent(ConnectionEvent.EventType.CLOSED))
        logger.log(Level.INFO, "onClosed reason: $reason, code: $code")

        reconnect()
    }

    /**
     * Pings stop before the close frame, with the normal-closure code 1000, is sent.
     */
    private fun disconnect() {
        if (connected) {
            logger.log(Level.INFO, "Disconnecting...")
            if (pingDisposable != null) {
                pingDisposable!!.dispose()
            }
            webSocket.close(1000, "")
            connected = false
        } else {
            logger.log(Level.INFO, "Already disconnected")
        }
    }

    /**
     * active is checked both before and after the sleep, so a stop() during the five second wait
     * prevents the new connection.
     */
    private fun reconnect() {
        if (!active) {
            return
        }

        disconnect()

        Thread.sleep(reconnectDelayMs)

        if (!active) {
            return
        }

        connect()
    }

    /**
     * newWebSocket returns at once and the handshake runs in the background; onOpen, onMessage and
     * onFailure are called later on this listener.
     */
    private fun connect() {
        if (!connected) {
            logger.log(Level.INFO, "Connecting...")

            val request = Request.Builder()
                .url(url)
                .build()
            webSocket = client!!.newWebSocket(request, this)

            connected = true

            if (pingDisposable != null) {
                pingDisposable!!.dispose()
            }
            // Emits at 0, 10, 20 seconds and so on, each time sending {"action":"ping"}. Disposing
            // the previous subscription first keeps a single ping loop running across reconnects.
            pingDisposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribe { aLong: Long? -> webSocket.send(encode(SocketCommand("ping"))) }
        } else {
            logger.log(Level.INFO, "Already connected")
        }
    }

    /**
     * For example, SocketCommand("ping") encodes to {"action":"ping"}. A header value that is not
     * a String must serialize to a JSON object, because asJsonObject throws for arrays and
     * primitives.
     */
    private fun encode(command: SocketCommand): String {
        val json = JsonObject()

        if (command.command != null) {
            json.addProperty("action", command.command)
        }

        for ((key, value) in command.headers) {
            if (value is String) {
                json.addProperty(key, value)
            } else {
                json.add(key, Gson().toJsonTree(value).asJsonObject)
            }
        }

        if (command.payload != null) {
            json.add("payload", Gson().toJsonTree(command))
        }

        return json.toString()
    }

    /**
     * {"action":"message","body":"hi"} parses to command "message" with payload "hi".
     * {"action":"vote"} parses to payload "" with empty headers. A missing "action", or a missing
     * "body" on a message, makes getString throw.
     */
    private fun parseCommand(message: String?): SocketCommand {
        if (message == null || message.isBlank()) return SocketCommand("UNKNOWN")

        var body : String = ""
        var action : String = ""
        val jo = JSONObject(message)

        action = jo.getString("action")

        if (action == "message") {
            body = jo.getString("body")
        } else if (action == "pong") {

        }

        val map: MutableMap<String, Any> = HashMap()
        return SocketCommand(action, map, body)
    }
}
