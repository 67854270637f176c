/*
 * Implements the chat repository on top of a remote data source, a chat web socket and a persisted
 * chat held in AppCache. The `chat` field is the current session: it is replaced by `startChat`,
 * cleared by `observeStatusChannel`, and updated and written back to `appCache.rocketChat` after
 * votes, finish requests and socket events. Sending text or an image first opens the socket if
 * needed, then waits for the socket listener to set `connected`, then makes the remote call.
 * Incoming socket events reach callers through subjects for messages, chat status and the unread
 * count.
 */
package app.di.providers

import app.chat.model.Chat
import app.chat.model.Message
import chat.ChatState
import slot.SlotEntity
import app.data.api.ChatRepository as ChatRemoteDataSource
import app.data.repository.ChatRepository
import app.mapper.ModelMapper
import app.shop.MessagesPage
import app.socket.ChatWebSocket
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.ReplaySubject
import io.reactivex.rxjava3.subjects.PublishSubject
import ru.obterel.android.data.cache.AppCache
import java.util.concurrent.TimeUnit

class CacheConfig(
    private val remoteDataSource: ChatRemoteDataSource,
    private val mapper: ModelMapper,
    private val appCache: AppCache
) : ChatRepository {

    /**
     * Publish subject, so observers receive only message batches emitted after they subscribe.
     */
    private val messagesSubject = PublishSubject.create<List<Message>>()
    /**
     * Replays only the latest count, so a late subscriber gets the current value at once.
     */
    private val unreadCountSubject = ReplaySubject.createWithSize<Int>(1)
    private val chatSubject = PublishSubject.create<Chat>()

    /**
     * Written by the socket listener and `stopChat`, and read in the polling loop of
     * `waitForConnectionTimeout`, which may run on another thread.
     */
    @Volatile
    private var connected = false
    private var unreadCount = 0
    /**
     * Starts from the chat persisted in AppCache, so an earlier session is picked up when this
     * object is built.
     */
    private var chat = appCache.rocketChat

    private val socket = ChatWebSocket()
    private val socketListener = ChatSocketListener()
    private val gson = GsonBuilder().create()

    init {
        // The listener is attached once, for the life of this object; `start` and `stop` later
        // reuse the same socket.
        socket.observe(socketListener)
    }

    /**
     * Requests one page of chat history and wraps the mapped messages together with the requested
     * page and pageSize.
     */
    override fun getRating(page: Int, pageSize: Int): Single<MessagesPage> =
        remoteDataSource.getChatHistory(
            page,
            pageSize
        ).map { response ->
            MessagesPage(
                mapper.mapSlots(response.messages),
                page,
                pageSize
            )
        }

    /**
     * Clearing `connected` before stopping means a later send must wait for a fresh "connected"
     * event before its remote call runs.
     */
    override fun stopChat(): Completable =
        Completable.fromCallable {
            connected = false
            socket.stop()
        }

    override fun sendMessage(message: String): Completable {
        val cachedChat = chat
        // With an open cached chat, four steps run strictly in order: start the socket if idle,
        // clear `closeRequest`, wait for "connected", then send.
        return if (cachedChat != null && !cachedChat.isClosed) {
            Completable.concatArray(
                disconnectChat2(),
                closeChatOnTimeout(),
                waitForConnectionTimeout(),
                remoteDataSource.sendMessage(
                    message,
                    cachedChat.chatInfo
                )
            )
        } else {
            // With no chat, or a closed one, a new chat is started first. Its `doOnSuccess` sets
            // `chat` before this block runs, so `chat!!` below reads the new session.
            startChat().flatMapCompletable {
                waitForConnectionTimeout().andThen(
                    remoteDataSource.sendMessage(
                        message,
                        chat!!.chatInfo
                    )
                )
            }
        }
    }

    override fun markRead(count: Int?): Completable =
        Completable.fromCallable {
            // A null count resets the counter to 0.
            unreadCount = count ?: 0
            unreadCountSubject.onNext(unreadCount)
        }

    /**
     * Sends the finish request for the current chat. The cached state changes only after the
     * server call completes.
     */
    override fun setChatEnabled(enabled: Boolean): Completable =
        remoteDataSource.finishChat(
            enabled,
            chat!!.chatInfo
        ).doOnComplete {
            val cachedChat = chat ?: return@doOnComplete
            if (enabled) {
                // True marks the chat closed, persists it, publishes it and stops the socket;
                // false only clears the pending close request.
                cachedChat.isClosed = true
                appCache.rocketChat = cachedChat
                chatSubject.onNext(mapper.mapDepartment(cachedChat))
                stopChat().subscribe()
            } else {
                cachedChat.closeRequest = false
                appCache.rocketChat = cachedChat
                chatSubject.onNext(mapper.mapDepartment(cachedChat))
            }
        }

    override fun sendImage(data: ByteArray): Completable {
        // Follows the same two paths as `sendMessage`, but uploads the bytes with `sendFile`.
        val cachedChat = chat
        return if (cachedChat != null && !cachedChat.isClosed) {
            Completable.concatArray(
                disconnectChat2(),
                closeChatOnTimeout(),
                waitForConnectionTimeout(),
                remoteDataSource.sendFile(
                    data,
                    cachedChat.chatInfo
                )
            )
        } else {
            startChat().flatMapCompletable {
                waitForConnectionTimeout().andThen(
                    remoteDataSource.sendFile(
                        data,
                        chat!!.chatInfo
                    )
                )
            }
        }
    }

    override fun loadMessages(rating: Int): Completable {
        // Without a cached chat there is nothing to vote on, so the call completes at once with no
        // request.
        val cachedChat = chat ?: return Completable.complete()
        return remoteDataSource.vote(
            rating,
            cachedChat.chatInfo
        ).doOnComplete {
            // The rating is stored on the chat only after the server accepts it, and is then
            // persisted and published.
            cachedChat.vote = rating
            appCache.rocketChat = cachedChat
            chatSubject.onNext(mapper.mapDepartment(cachedChat))
        }
    }

    /**
     * The status request must finish before the room check in `observeStatusChannel` runs.
     */
    override fun getStatusChannelChat(): Completable =
        remoteDataSource.getStatusChannelChat()
            .andThen(observeStatusChannel())

    /**
     * Each call adds one to the counter and emits the new total. For example, a count of 2 becomes
     * 3.
     */
    override fun disconnectChat(): Completable =
        Completable.fromCallable {
            unreadCount++
            unreadCountSubject.onNext(unreadCount)
        }

    override fun observeMessages(observer: Observer<List<Message>>) {
        messagesSubject
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(observer)
    }

    override fun observeStatus(observer: Observer<Chat>) {
        chatSubject
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    fun startChat(): Single<Chat> =
        remoteDataSource.chatStart()
            .doOnSuccess { response ->
                chat = response
                appCache.rocketChat = chat
                chatSubject.onNext(mapper.mapDepartment(response))
                connectSocketForChat(response)
            }
            .map { response ->
                mapper.mapDepartment(response)
            }

    // Opens the socket for the cached chat unless it is closed or already active.
    fun disconnectChat2(): Completable =
        Completable.fromCallable {
            val cachedChat = chat
            // An `isActive` socket is left alone, so a repeated call does not restart it.
            if (cachedChat != null && !cachedChat.isClosed && !socket.isActive) {
                socket.start(
                    cachedChat.config.token,
                    cachedChat.chatInfo
                )
            }
        }

    // Drops the cached chat when the server reports a different room.
    private fun observeStatusChannel(): Completable =
        remoteDataSource.getChatSettings()
            .flatMapCompletable { chatState ->
                if (chatState.roomId != chat?.chatInfo?.roomId) {
                    appCache.rocketChat = null
                    chat = null
                }
                Completable.complete()
            }

    private fun closeChatOnTimeout(): Completable =
        Completable.fromCallable {
            val cachedChat = chat
                ?: return@fromCallable Completable.error(
                    Throwable("chat is null")
                )
            // Clearing `closeRequest` withdraws a pending vote prompt before a new message or file
            // goes out.
            cachedChat.closeRequest = false
            appCache.rocketChat = cachedChat
        }

    private fun connectSocketForChat(chat2: ChatState) {
        // Skips starting the socket when it is already running.
        if (socket.isActive) return
        socket.start(chat2.config.token, chat2.chatInfo)
    }

    // Polls until the socket reports "connected", giving up after 30 seconds.
    private fun waitForConnectionTimeout(): Completable =
        Completable.create { emitter ->
            while (!connected && !emitter.isDisposed) {
                // Each pass sleeps 500 ms, so the 30-second timeout allows about 60 checks of the
                // flag.
                Thread.sleep(500)
            }
            emitter.onComplete()
        }.timeout(30, TimeUnit.SECONDS)

    /**
     * Turns the socket's action strings into changes of `chat` state and into emissions on the
     * subjects.
     */
    private inner class ChatSocketListener : Observer<ChatWebSocket.ChatMessage> {
        override fun onSubscribe(d: Disposable) {}

        override fun onNext(msg: ChatWebSocket.ChatMessage) {
            if (msg.action == "message") {
                // The payload is parsed as a JSON array of slots. A null payload or a parse
                // failure gives an empty list, and nothing is emitted.
                val slots = try {
                    msg.message?.let { messageJson ->
                        gson.fromJson(messageJson, Array<SlotEntity>::class.java).toList()
                    } ?: emptyList()
                } catch (t: Throwable) {
                    emptyList()
                }
                if (slots.isNotEmpty()) {
                    messagesSubject.onNext(mapper.mapSlots(slots))
                }
            } else if (msg.action == "finish") {
                // "finish" clears the close request, marks the chat closed, persists and publishes
                // it, and then stops the socket.
                val cachedChat = chat ?: return
                cachedChat.closeRequest = false
                cachedChat.isClosed = true
                appCache.rocketChat = cachedChat
                chatSubject.onNext(mapper.mapDepartment(cachedChat))
                stopChat().subscribe()
            } else if (msg.action == "vote") {
                val cachedChat = chat ?: return
                // "vote" sets `closeRequest`, which the next send clears again.
                cachedChat.closeRequest = true
                appCache.rocketChat = cachedChat
                chatSubject.onNext(mapper.mapDepartment(cachedChat))
            } else if (msg.action == "connected") {
                val cachedChat = chat ?: return
                chatSubject.onNext(mapper.mapDepartment(cachedChat))
                // The flag is set after the status emission. This releases any waiting
                // `waitForConnectionTimeout` loop.
                connected = true
            }
        }

        override fun onError(e: Throwable) {}

        override fun onComplete() {}
    }
}
