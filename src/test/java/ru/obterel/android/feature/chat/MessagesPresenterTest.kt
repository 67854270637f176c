package ru.obterel.android.feature.chat

import android.os.Looper
import app.chat.model.Chat
import app.chat.model.Message
import app.feature.MessagesView
import app.repository.UserRepository
import backend.BackendServer
import bonus.IsBonusEnabledUseCase
import bonus.SetBonusEnabledUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.ObterelApplication
import ru.obterel.android.network.service.UserService
import ru.obterel.android.useStandIn
import usecase3.CheckRecordIdUseCase
import usecase3.LoadPageUseCase
import usecase3.ObserveChatStatusUseCase
import usecase3.SetChatStatusUseCase
import usecase3.SetRecordIdUseCase
import usecase3.StoreBytesUseCase
import usecase3.StoreStringUseCase

/**
 * The support chat's presenter as the chat graph (ChatComponents) builds it, on the app graph's
 * ChatRepository, against the backend stand-in's chat API and chat WebSocket.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesPresenterTest {
    private val server = BackendServer()
    private lateinit var app: ObterelApplication
    private val view = RecordingView()

    @Before
    fun start() {
        server.start(0)
        app = RuntimeEnvironment.getApplication() as ObterelApplication
        app.useStandIn(server)
        // Signed in as the login screens leave the user (the backend's token in CredentialStore).
        val users = UserRepository(app.appComponent!!.networkApi.create(UserService::class.java))
        users.sendSmsCode(PHONE, "sms").blockingGet()
        // The token is stored so the chat requests that follow go as this user.
        app.credentialStore.token = users.registerUser(PHONE, server.issuedCode(PHONE)!!, null, false, "gms", null).blockingGet().token
        // The settings the launch screen loads, which switch the chat on.
        app.appComponent!!.orderRepository.getSettings().blockingGet()
    }

    @After
    fun stop() = server.stop()

    private fun presenter(): MessagesPresenter {
        val g = app.appComponent!!
        // Every chat use case below shares this one repository.
        val chat = g.locationRepository
        val (io, main) = g.ioScheduler to g.mainScheduler
        return MessagesPresenter(
            app, g.appCache, chat,
            LoadPageUseCase(chat, io, main), StoreBytesUseCase(chat, io, main), StoreStringUseCase(chat, io, main),
            SetRecordIdUseCase(chat, io, main), SetChatStatusUseCase(chat, io, main), CheckRecordIdUseCase(chat, io, main),
            SetBonusEnabledUseCase(g.orderRepository, io, main), IsBonusEnabledUseCase(g.orderRepository, io, main),
            ObserveChatStatusUseCase(chat, io, main),
        ).also { it.attachView(view) }
    }

    /**
     * Fails after 30 s and lists the events the view saw, so a timeout shows how far the chat got.
     * The main looper is drained between checks.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out; view saw ${view.events}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun aSentMessageComesBackThroughTheChatSocket() {
        val presenter = presenter()
        // The empty history is awaited first, so the page load is over before the status check and
        // the send.
        waitUntil { "empty" in view.events }
        presenter.checkChatStatus()
        waitUntil { view.chatEnabled != null }
        assertEquals(true, view.chatEnabled)

        presenter.sendMessage("Где мой заказ?")
        // Both the outgoing message in the list and the view's clear are awaited before the active
        // chat is checked.
        waitUntil { view.messages.any { it.message == "Где мой заказ?" && it.isOutgoing } }
        waitUntil { "clear" in view.events }
        assertTrue(app.appCache.isActiveChat())
    }

    @Test
    fun finishingTheChatClosesIt() {
        val presenter = presenter()
        presenter.sendMessage("Спасибо")
        // A message first, so there is a chat to finish.
        waitUntil { "clear" in view.events }

        presenter.finishChat(true)
        // The view gets the chat back closed, and the app cache no longer marks it active.
        waitUntil { view.chat?.isClosed == true }
        assertFalse(app.appCache.isActiveChat())
    }

    private class RecordingView : MessagesView {
        val events = mutableListOf<String>()
        var messages: List<Message> = emptyList()
        var chat: Chat? = null
        var chatEnabled: Boolean? = null

        override fun showProgress(show: Boolean) {}
        override fun showDefaultError() { events += "error" }
        override fun showMessage(messageResId: Int) {}
        override fun showMessage(message: String?) { events += "message $message" }
        override fun showError(e: Throwable) { events += "error $e" }
        /**
         * A null error is not recorded.
         */
        override fun showFatalError(e: Throwable?) { if (e != null) events += "fatal $e" }
        override fun markMessagesRead(items: List<Message>) {}
        /**
         * toList copies, so later changes to the presenter's list don't alter what was recorded.
         */
        override fun showMessages(items: List<Message>, forceAppend: Boolean) { messages = items.toList() }
        override fun showSending(show: Boolean) {}
        override fun showEmptyState() { events += "empty" }
        override fun clear() { events += "clear" }
        override fun showChat(afterError: Chat) { chat = afterError }
        override fun showPageProgress(refreshing: Boolean) {}
        override fun setChatEnabled(enabled: Boolean) { chatEnabled = enabled }
    }

    private companion object {
        const val PHONE = "+79001234567"
    }
}
