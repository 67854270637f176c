/*
 * Drives the chat message screen: it loads history in pages, merges live updates from the
 * repository into one list sorted newest first, and forwards the results to the view state.
 * onFirstViewAttach starts the first page load and subscribes to the message and chat-status
 * streams, storing their Disposables in disposables. Later pages come from loadMore, gated by the
 * loading and lastPageReached flags. Each message added through addMessage also cancels its
 * pending push notification, found through a tag kept in AppCache. The send, vote, finish and file
 * calls each toggle an indicator around one use case call, and checkChatStatus caches chat
 * availability in chatEnabled.
 */
package ru.obterel.android.feature.chat

import android.app.NotificationManager
import android.content.Context
import bonus.IsBonusEnabledUseCase
import bonus.SetBonusEnabledUseCase
import app.chat.model.Chat
import app.chat.model.Message
import app.data.repository.ChatRepository
import usecase3.CheckRecordIdUseCase
import usecase3.LoadPageUseCase
import usecase3.ObserveChatStatusUseCase
import usecase3.SetChatStatusUseCase
import usecase3.SetRecordIdUseCase
import usecase3.StoreBytesUseCase
import usecase3.StoreStringUseCase
import app.feature.MessagesView
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import logging.ErrorLogger
import moxy.InjectViewState
import app.shop.MessagesPage
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback

@InjectViewState
class MessagesPresenter(
    context: Context,
    private val cache: AppCache,
    private val repository: ChatRepository,
    private val useCase: LoadPageUseCase,
    private val sendFileUseCase: StoreBytesUseCase,
    private val sendMessageUseCase: StoreStringUseCase,
    private val voteUseCase: SetRecordIdUseCase,
    private val finishUseCase: SetChatStatusUseCase,
    private val setUnreadMessageCountUseCase: CheckRecordIdUseCase,
    private val changeVisibilityNotificationUseCase: SetBonusEnabledUseCase,
    private val existUnreadMessagesUseCase: IsBonusEnabledUseCase,
    private val getStatusChannelChatUseCase: ObserveChatStatusUseCase
) : BasePresenter<MessagesView>() {
    /**
     * Index of the next page to request; loadFirstPage resets it to 0, and each successful load
     * increments it after the page is shown.
     */
    private var page = 0
    /**
     * Set when a page returns fewer than 20 messages; loadNextPage then stops requesting.
     */
    private var lastPageReached = false
    /**
     * Cached result of checkChatStatus; null means not yet resolved, so the first call decides it.
     */
    private var chatEnabled: Boolean? = null

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Merged list of every message seen, kept in descending dt order and free of duplicate ids by
     * addMessage; the view always receives this whole list.
     */
    private val messages: MutableList<Message> = ArrayList()
    /**
     * Starts true so loadNextPage does nothing until the first page request finishes, whether it
     * succeeds or fails.
     */
    private var loading = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState!!.showProgress(true)
        loadFirstPage()
        repository.observeMessages(object : Observer<List<Message>> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            // Live updates go through the same merge as pages; hasUpdated tells the view whether
            // the merge added anything new.
            override fun onNext(newMessages: List<Message>) {
                val hasUpdated = addMessages(newMessages)
                viewState!!.showMessages(messages, hasUpdated)
            }

            override fun onError(e: Throwable) {
                //do nothing
            }

            override fun onComplete() {
                //do nothing
            }
        })

        repository.observeStatus(object : Observer<Chat> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(chat: Chat) {
                viewState!!.showChat(chat)
            }

            override fun onError(e: Throwable) {
                //do nothing
            }

            override fun onComplete() {
                //do nothing
            }
        })
    }

    override fun attachView(view: MessagesView) {
        super.attachView(view)
        // Runs on every attach, not just the first, passing 0 to the use case each time; its
        // result and errors are ignored.
        resetUnreadCount()
    }

    private fun resetUnreadCount() {
        setUnreadMessageCountUseCase.execute(object : UseCaseCallback<Boolean>() {
            override fun onError(error: Throwable) {
            }

            override fun onSuccess(visible: Boolean) {
            }
        }, 0)
    }

    fun clearSubscriptions() {
        disposables.add(
            repository.stopChat().subscribe()
        )
    }

    fun loadMore() {
        loadNextPage()
    }

    /**
     * Restarts paging from page 0 but does not clear messages, so a reload merges into what is
     * already held.
     */
    fun loadFirstPage() {
        page = 0
        viewState.showProgress(true)
        useCase.execute(object : UseCaseCallback<MessagesPage>() {
            public override fun onSuccess(result: MessagesPage) {
                // A page shorter than 20 is taken as the last one: 20 messages keep paging open,
                // 19 close it.
                lastPageReached = result.messages.size < 20
                viewState!!.showPageProgress(!lastPageReached)
                viewState!!.showProgress(false)
                checkExistUnread(result.messages)
                // Called before page++, so showMessages still sees page 0 and can show the empty
                // state for an empty first page.
                showMessages(result.messages, isRefresh = true)
                page++
                loading = false
                // Clears any fatal error left by an earlier failed first load.
                viewState!!.showFatalError(null)
            }

            public override fun onError(error: Throwable) {
                ErrorLogger.log(error)
                loading = false
                viewState!!.showProgress(false)
                viewState!!.showFatalError(error)
            }
        }, page)
    }

    fun finishChat(status: Boolean) {
        viewState!!.showProgress(true)
        finishUseCase.execute(object : UseCaseCallback<Boolean>() {
            override fun onError(error: Throwable) {
                viewState!!.showError(error)
                viewState!!.showProgress(false)
            }

            override fun onSuccess(result: Boolean) {
                viewState!!.showProgress(false)
            }
        }, status)
    }

    fun sendFile(data: ByteArray, s: String?) {
        println(s)
        viewState!!.showProgress(true)
        sendFileUseCase.execute(
            object : UseCaseCallback<Boolean>() {
                override fun onError(error: Throwable) {
                    viewState!!.showError(error)
                    viewState!!.showProgress(false)
                }

                override fun onSuccess(result: Boolean) {
                    viewState!!.showProgress(false)
                }
            },
            data
        )
    }

    /**
     * Merges the page, redraws the full list, then cancels push notifications for the page's
     * messages. For newly added messages addMessage has already removed their tags, so this loop
     * mainly covers messages that were already in the list.
     */
    private fun showMessages(list: List<Message>, isRefresh: Boolean) {
        if (page == 0 && list.isEmpty()) {
            viewState!!.showEmptyState()
            return
        }
        addMessages(list)
        viewState!!.showMessages(messages, isRefresh)
        for (message in list) {
            val tag = cache.getPushValue(message.id)
            if (tag != null) {
                notificationManager.cancel("ru.obterel.android.push.TAG", tag.toInt())
                cache.removePushValue(message.id)
            }
        }
    }

    /**
     * Returns false for a message whose id is already present. Otherwise it inserts before the
     * first element with a smaller dt, keeping the newest first. With dts [30, 20, 10], a message
     * at 25 goes to index 1, and one at 20 lands at index 2, after the existing 20. If no element
     * is older, the message is appended.
     */
    private fun addMessage(message: Message): Boolean {
        if (messages.find { it.id == message.id } != null) {
            return false
        }
        val tag = cache.getPushValue(message.id)
        if (tag != null) {
            notificationManager.cancel("ru.obterel.android.push.TAG", tag.toInt())
            cache.removePushValue(message.id)
        }
        for (i in messages.indices) {
            if (message.dt > messages[i].dt) {
                messages.add(i, message)
                return true
            }
        }
        messages.add(message)
        return true
    }

    /**
     * Adds every item without stopping at the first success, and returns true if at least one was
     * new.
     */
    private fun addMessages(list: List<Message>): Boolean {
        var hasUpdated = false
        for (item in list) {
            if (addMessage(item) || hasUpdated) {
                hasUpdated = true
            }
        }
        return hasUpdated
    }

    fun sendMessage(message: String) {
        viewState.showSending(true)
        sendMessageUseCase.execute(object : UseCaseCallback<Boolean>() {
            override fun onError(error: Throwable) {
                viewState!!.showSending(false)
                viewState!!.showError(error)
            }

            override fun onSuccess(result: Boolean) {
                viewState!!.showSending(false)
                viewState!!.clear()
            }
        }, message)
    }

    fun voteFor(vote: Int) {
        viewState!!.showProgress(true)
        voteUseCase.execute(object : UseCaseCallback<Boolean>() {
            override fun onError(error: Throwable) {
                viewState!!.showProgress(false)
                viewState!!.showError(error)
            }

            override fun onSuccess(result: Boolean) {
                viewState!!.showProgress(false)
            }
        }, vote)
    }

    private fun loadNextPage() {
        // Skips the call while a load is in flight or after the last page, so the same page number
        // is never requested twice at once.
        if (!loading && !lastPageReached) {
            loading = true
            viewState!!.showPageProgress(true)
            useCase.execute(object : UseCaseCallback<MessagesPage>() {
                public override fun onSuccess(result: MessagesPage) {
                    lastPageReached = result.messages.size < 20
                    viewState!!.showPageProgress(false)
                    viewState!!.showProgress(false)
                    showMessages(result.messages, isRefresh = false)
                    checkExistUnread(result.messages)
                    // Incremented only on success, so a failed page is requested again on the next
                    // loadMore.
                    page++
                    loading = false
                }

                public override fun onError(error: Throwable) {
                    loading = false
                    ErrorLogger.log(error)
                    viewState!!.showProgress(false)
                }
            }, page)
        }
    }

    /**
     * Only when the use case returns true and the page holds unread messages are those messages
     * passed on to be marked read; errors are ignored.
     */
    private fun checkExistUnread(list: List<Message>) {
        existUnreadMessagesUseCase.execute(object : UseCaseCallback<Boolean>() {
            public override fun onSuccess(result: Boolean) {
                val notReadMessages = list.filter { !it.isRead }
                if (result && notReadMessages.isNotEmpty()) {
                    notifyVisibilityChanged(notReadMessages)
                }
            }

            public override fun onError(error: Throwable) {
                //do nothing
            }
        }, null)
    }

    /**
     * Calls the use case with false, and only on success tells the view to mark the given messages
     * read; on failure they stay unread in the view.
     */
    private fun notifyVisibilityChanged(list: List<Message>) {
        changeVisibilityNotificationUseCase.execute(object : UseCaseCallback<Unit>() {
            public override fun onError(error: Throwable) {
                //do nothing
            }

            public override fun onSuccess(data: Unit) {
                viewState.markMessagesRead(list)
            }
        }, false)
    }

    /**
     * Resolves once and reuses the answer. A cached value returns at once, a disabled flag in
     * AppCache answers false without calling the use case, and otherwise the use case decides. A
     * failure counts as disabled and is shown only if it carries a non-blank message.
     */
    fun checkChatStatus() {
        val status = chatEnabled
        if (status != null) {
            viewState.setChatEnabled(status)
            return
        }
        if (!cache.isChatEnabled) {
            chatEnabled = false
            viewState.setChatEnabled(false)
            return
        }
        getStatusChannelChatUseCase.execute(object : UseCaseCallback<Boolean>() {
            public override fun onSuccess(result: Boolean) {
                chatEnabled = result
                viewState.setChatEnabled(result)
            }

            public override fun onError(error: Throwable) {
                if (!error.message.isNullOrBlank()) {
                    viewState.showError(error)
                }
                chatEnabled = false
                viewState.setChatEnabled(false)
            }
        }, Unit)
    }

    override fun onDestroy() {
        // Asks the repository to stop the chat and keeps that subscription in disposables before
        // the base class finishes destroying.
        clearSubscriptions()
        super.onDestroy()
    }

    companion object {
        private val INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }
}
