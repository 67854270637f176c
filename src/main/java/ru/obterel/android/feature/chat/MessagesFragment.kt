/*
 * Runs a chat screen that shows messages in a bottom-anchored list, sends text and images, and
 * reflects the chat's status and connection errors. Dependencies are injected in onCreate, and
 * onViewCreated wires the adapter, scroll, layout, click and text listeners. The presenter pushes
 * state back through the view methods (showMessages, showChat, showProgress, showFatalError and
 * the rest), while user actions go to it as sendMessage, sendFile, loadMore, voteFor and
 * finishChat. The two list listeners share firstVisiblePosition. disposables2 lives from
 * onViewCreated to onDestroyView, and currentPhotoUri carries the camera target across activity
 * recreation.
 */
package ru.obterel.android.feature.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseFragment2 as BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.FragmentMessagesBinding
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import app.di3.ChatInjector as MessagesComponent
import app.ui.hide
import app.ui.show
import image.ImageLoader
import io.reactivex.rxjava3.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.math.abs
import links.LinkSpan as LinkParser
import app.chat.model.Chat
import app.chat.model.Message
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.feature.MessagesView
import app.feature.connection.NetworkConnectionComponent
import app.feature.connection.NetworkConnectionComponent as NetworkConnectionComponentImpl
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import ru.obterel.android.ObterelApplication

class MessagesFragment : BaseFragment(), MessagesView {
    @Inject
    lateinit var router: com.github.terrakok.cicerone.Router

    @InjectPresenter
    lateinit var presenter: MessagesPresenter

    private lateinit var messagesAdapter: MessagesAdapter

    private val binding by viewBinding(FragmentMessagesBinding::bind)

    /**
     * Adapter position of the first visible item, recorded only while a scroll is in progress. The
     * layout-change listener reads it to scroll back after the list's height changes.
     */
    private var firstVisiblePosition: Int = 0

    /**
     * Holds the subscriptions tied to the current view. It is null until the first onViewCreated
     * and is disposed in onDestroyView.
     */
    private var disposables2: io.reactivex.rxjava3.disposables.CompositeDisposable? = null

    private lateinit var componentNetworkConnection: NetworkConnectionComponent

    /**
     * Content URI that the camera app writes the full-size photo to. It is set just before the
     * camera is launched and read when the result with request code 100 arrives.
     */
    private lateinit var currentPhotoUri: Uri
    /**
     * Registered as a field initializer so that registration happens while the fragment is being
     * constructed, which the Activity Result API requires. Only a grant hides the notification
     * prompt; a denial leaves it as it is.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            setNotificationPromptVisible(false)
        }
    }

    override fun getLayoutResId(): Int? {
        return 2131493020
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that injected fields are already set when the
        // base class's creation logic runs.
        requireComponent(MessagesComponent::class.java)
            .inject(this)

        super.onCreate(savedInstanceState)

        // Restores the camera target saved by onSaveInstanceState; if the key is missing, the
        // lateinit field stays uninitialized.
        savedInstanceState?.getParcelable<Uri>("currentPhotoUri")?.let { currentPhotoUri = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard is needed because reading an uninitialized lateinit property throws.
        if (::currentPhotoUri.isInitialized) outState.putParcelable("currentPhotoUri", currentPhotoUri)
    }

    override fun onDestroyView() {
        // Disposing here stops link-click emissions from reaching a binding whose view has been
        // destroyed.
        if (disposables2 != null && !disposables2!!.isDisposed()) disposables2!!.dispose()

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the chat status is refreshed each time the screen becomes
        // visible again.
        presenter.checkChatStatus()
    }

    override fun onStop() {
        // Presenter subscriptions are cleared before the base onStop, which pairs with the status
        // check in onStart.
        presenter.clearSubscriptions()

        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A new composite is created when the old one is disposed, because RxJava disposes
        // anything added to a disposed CompositeDisposable straight away.
        if (disposables2 == null || disposables2!!.isDisposed()) disposables2 = io.reactivex.rxjava3.disposables.CompositeDisposable()

        // Must run before any showFatalError call, since that method uses the lateinit
        // componentNetworkConnection.
        initComposableComponents()

        binding.appbar.titleText = toolbarTitle

        binding.appbar.setOnClickListener { onBackClick(it) }

        val layoutManager = LinearLayoutManager(getActivity())
        // With a reversed layout, position 0 is drawn at the bottom, so smoothScrollToPosition(0)
        // elsewhere in this class scrolls to the bottom end of the list.
        layoutManager.setReverseLayout(true)
        layoutManager.setStackFromEnd(false)

        binding.recycler.layoutManager = layoutManager

        // The adapter starts empty; showMessages later replaces its contents with a copy of the
        // presenter's list.
        messagesAdapter =
            MessagesAdapter(
                emptyList(),
                object : MessagesAdapter.OnMessageActionListener {
                    override fun onImageClick(url: String) {
                        val dialogFragment = ImageViewerDialogFragment()
                        dialogFragment.arguments = ImageViewerDialogFragment.createArguments(url)
                        dialogFragment.show(getChildFragmentManager(), "")
                    }

                    // Each message id the adapter reports as shown is forwarded to the presenter's
                    // voteFor.
                    override fun onMessageShown(mId: Int) {
                        presenter.voteFor(mId)
                    }

                    override fun onLoadAllClick(loadAll: Boolean) {
                        presenter.finishChat(loadAll)
                    }
                },
            )
        binding.recycler.adapter = messagesAdapter
        // URL links are trimmed and opened, and phone links go to the dialer. Any other link type
        // is ignored.
        disposables2!!.add(
            messagesAdapter.linkClicks.subscribe(
                object : Consumer<Pair<LinkParser.LinkType, String>> {
                    override fun accept(messageLinkAction: Pair<LinkParser.LinkType, String>) {
                        val actionType: LinkParser.LinkType? = messageLinkAction.first
                        when (actionType) {
                            LinkParser.LinkType.URL -> {
                                openUrl(messageLinkAction.second!!.trim())
                            }

                            LinkParser.LinkType.PHONE -> {
                                dialPhone(messageLinkAction.second!!)
                            }

                            else -> {}
                        }
                    }
                },
            ),
        )
        binding.recycler.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Last scroll state that started a scroll sequence
                private val scrollState = AtomicInteger(0)

                // The stored state uses RecyclerView's constants: 0 is idle, 1 is dragging and 2
                // is settling. Trace: drag then fling stores 0→1→2; the fling ending stores 0; a
                // drag released without a fling goes 1→0. A programmatic smooth scroll from idle
                // stores 2 through the first compareAndSet. A 2→1 change (the user catching a
                // fling) leaves 2 stored.
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    scrollState.compareAndSet(0, newState)

                    when (newState) {
                        0 -> {
                            if (!scrollState.compareAndSet(2, newState)) {
                                scrollState.compareAndSet(1, newState)
                            }
                        }

                        1 -> {
                            scrollState.compareAndSet(0, newState)
                        }

                        2 -> {
                            scrollState.compareAndSet(1, newState)
                        }
                    }
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    // Offset, extent and range are all in the list's own scroll units. The range
                    // minus the extent is the total distance that can be scrolled.
                    val currentPos = recyclerView.computeVerticalScrollOffset()
                    val total = recyclerView.computeVerticalScrollExtent()
                    val totalContent = recyclerView.computeVerticalScrollRange()

                    // Load older messages when the scrolled percentage drops below the threshold
                    if ((currentPos * 100.0 / (totalContent - total).toFloat()).toInt() < (50.0 / (messagesAdapter.itemCount / 20)).toInt()) {
                        presenter.loadMore()
                    }

                    // Records the position during drags, flings and smooth scrolls, but not during
                    // idle layout passes. This keeps the value from tracking layout-only changes.
                    if (scrollState.get() != 0) {
                        val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager?
                        firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
                    }
                }
            },
        )
        // Restores the remembered position when the list height changes (e.g. keyboard shown)
        binding.recycler.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (abs(oldBottom - bottom) > 0) {
                // Fires whenever the bottom edge moved, for example when the IME resizes the list,
                // and returns the list to the position last recorded while scrolling.
                binding.recycler.smoothScrollToPosition(firstVisiblePosition)
            }
        }
        binding.btnAttach.setOnClickListener { view1: View -> this.toggleAttachMenu(view1) }
        binding.btnGallery.setOnClickListener { view1: View -> this.pickImage(view1) }
        binding.btnPhoto.setOnClickListener { view1: View -> this.takePhoto(view1) }
        binding.btnSend.setOnClickListener { view1: View -> this.sendMessage(view1) }
        binding.layoutEmpty.switchNotificationBtn.setOnClickListener { view1: View -> this.openNotificationSettings(view1) }

        binding.etMessage.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Any text swaps the attach button for the send button and closes the attach
                    // menu. Empty text swaps them back but leaves the menu as it is. Because
                    // clear() sets the text to "", it passes through this branch as well.
                    if (charSequence.length > 0) {
                        binding.btnAttach.visibility = View.GONE
                        binding.btnSend.visibility = View.VISIBLE
                        binding.attachLayout.visibility = View.GONE
                    } else {
                        binding.btnAttach.visibility = View.VISIBLE
                        binding.btnSend.visibility = View.GONE
                    }
                }

                override fun afterTextChanged(editable: Editable) {
                }
            },
        )
    }

    @JvmName("dialPhoneNumber")
    private fun dialPhone(phoneNumber: String) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call. Any failure, including having no dialer app, shows the generic error.
            val intent = Intent("android.intent.action.DIAL")
            intent.data = Uri.parse("tel:$phoneNumber")
            startActivity(intent)
        } catch (e: Throwable) {
            showDefaultError()
        }
    }

    override fun showPageProgress(visible: Boolean) {
        binding.progressLoadMore.visibility = View.GONE
    }

    override fun showFatalError(e: Throwable?) {
        // The error is handed to the connection component before the panels are toggled. A null
        // error hides the error panel and shows the list again.
        componentNetworkConnection.setErrorType(e)

        binding.connectionError.root.visibility = if (e != null) View.VISIBLE else View.GONE

        binding.recycler.visibility = if (e == null) View.VISIBLE else View.GONE
    }

    override fun showChat(chat: Chat) {
        // A closed chat takes precedence over a close request, so a chat that is both closed and
        // has a close request shows only the closed status.
        if (chat.isClosed) {
            messagesAdapter.showChatClosed()
        } else if (chat.closeRequest) {
            messagesAdapter.showQueuePosition(chat.vote)
        } else {
            messagesAdapter.hideChatStatus()
        }

        // The operator panel depends only on closeRequest, so a closed chat without a close
        // request still shows the operator.
        if (!chat.closeRequest) {
            binding.operatorPanel.visibility = View.VISIBLE
            binding.operatorName.text = chat.config.operatorName
            ImageLoader.loadAvatar(binding.avatar, chat.config.operatorAvatar)
        } else {
            binding.operatorPanel.visibility = View.GONE
        }
    }

    override fun showSending(visible: Boolean) {
        binding.chatLoading.visibility = if (visible) View.VISIBLE else View.GONE
        // Only showing the spinner hides the send controls. Hiding it restores none of them; they
        // come back through clear() or the text watcher.
        if (visible) {
            binding.btnSend.hide()
            binding.btnAttach.hide()
            binding.attachLayout.hide()
        }
    }

    override fun setChatEnabled(visible: Boolean) {
        // Enabling the chat also hides the empty state, while disabling it only hides the input
        // bar.
        if (visible) {
            setEmptyStateVisible(false)
        }
        binding.sendMessageLayout.visibility =
            if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun showEmptyState() {
        binding.recycler.hide()
        binding.connectionError.root.hide()
        setEmptyStateVisible(true)
    }

    override fun showProgress(visible: Boolean) {
        if (visible) {
            binding.layoutLoading.layoutShimmer.startShimmer()
            binding.layoutLoading.layoutShimmer.show()
            binding.recycler.hide()
        } else {
            binding.layoutLoading.layoutShimmer.stopShimmer()
            binding.layoutLoading.layoutShimmer.hide()
            binding.recycler.show()
        }
    }

    override fun markMessagesRead(unreadMessages: List<Message>) {
        // Notification ids are the hashCode of each message id, posted under one fixed tag. Only a
        // notification posted with exactly the same tag and id is cancelled.
        val ids = unreadMessages.map { it.id.hashCode() }
        ids.forEach { id ->
            NotificationManagerCompat.from(requireContext())
                .cancel("ru.obterel.android.push.TAG", id)
        }
    }

    override fun showMessages(
        list: List<Message>,
        notify: Boolean,
    ) {
        binding.connectionError.root.visibility = View.GONE

        setEmptyStateVisible(false)

        // Both the empty state and the error panel are hidden first, so an empty list leaves only
        // the hidden list on screen.
        binding.recycler.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        if (list.isNotEmpty()) {
            val layoutManager = binding.recycler.getLayoutManager() as LinearLayoutManager?
            val lastFullVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()

            // The decision is made before the data changes. The list follows new messages when
            // notify is set or when position 0 (the bottom) was already the first visible item, so
            // a user reading older messages is not moved.
            val scrollToEnd = notify || (lastFullVisiblePosition == 0)
            messagesAdapter.setMessages(ArrayList(list))
            if (scrollToEnd) {
                // The delayed task holds the binding weakly, so the 500 ms delay doesn't keep it
                // alive, and it skips the scroll if the binding has been collected.
                val bindingWeakReference = WeakReference(
                    binding,
                )

                binding.recycler.postDelayed(
                    Runnable {
                        val b = bindingWeakReference.get()
                        if (b != null) {
                            b.recycler.smoothScrollToPosition(0)
                        }
                    },
                    500,
                )
            }
        }
    }

    @ProvidePresenter
    fun providePresenter(): MessagesPresenter {
        return presenter
    }

    /**
     * Evaluated on every read, it picks one of two string resources depending on whether cache
     * reports an active chat.
     */
    private val toolbarTitle: String
        get() = getString(
            if (cache.isActiveChat()) {
                2131821600
            } else {
                2131821611
            },
        )

    override fun clear() {
        binding.btnAttach.visibility = View.VISIBLE
        binding.btnSend.visibility = View.GONE
        binding.etMessage.setText("")
    }

    override fun setupInsets() {
        super.setupInsets()
        // The root gets navigation-bar padding, the input bar gets IME padding so it sits above
        // the keyboard, and the app bar gets a status-bar top margin.
        binding.root.applyInsetter { applyBottomInsets(this) }
        binding.sendMessageLayout.applyInsetter { applyImeInsets(this) }
        binding.appbar.applyInsetter { applyTopInsets(this) }
    }

    private fun setEmptyStateVisible(visible: Boolean) {
        val emptyState = binding.layoutEmpty
        if (visible) {
            // When the empty state is shown, the notification prompt inside it appears only if the
            // application reports that notifications are disabled.
            val allow = isNotificationsEnabled
            setNotificationPromptVisible(!allow)
            emptyState.emptyLayout.show()
        } else {
            emptyState.emptyLayout.hide()
        }
    }

    private val isNotificationsEnabled: Boolean
        get() {
            return (requireActivity().application as ObterelApplication).areNotificationsEnabled()
        }

    private fun setNotificationPromptVisible(visible: Boolean) {
        val itemVisibility = if (visible) View.VISIBLE else View.GONE
        binding.layoutEmpty.switchNotificationBtn.visibility = itemVisibility
        binding.layoutEmpty.tvSuggestNotifications.visibility = itemVisibility
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir =
            requireContext().getExternalFilesDir(
                Environment.DIRECTORY_PICTURES,
            )

        // createTempFile adds a random part between the prefix and the suffix, so two photos taken
        // within the same second still get separate files.
        return File.createTempFile(
            "JPEG_" + timeStamp + "_",
            ".jpg",
            storageDir!!,
        )
    }

    private fun requestNotificationPermission() {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun initComposableComponents() {
        // The component lives on the view's lifecycle, so it is rebuilt for each new view. Its
        // callbacks reload the first page and hide the error panel.
        componentNetworkConnection = NetworkConnectionComponentImpl(
            DefaultComponentContext(viewLifecycleOwner.essentyLifecycle()),
            { retry() },
            { binding.connectionError.root.visibility = View.GONE },
        )

        binding.connectionError.root.setContent { componentNetworkConnection.Content() }
    }

    private fun dispatchTakePicture() {
        val takePictureIntent = Intent("android.media.action.IMAGE_CAPTURE")
        // Nothing happens when no activity can handle the capture intent.
        if (takePictureIntent.resolveActivity(requireContext().getPackageManager()) != null) {
            val photoFile: File?

            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                showDefaultError()
                return
            }

            if (photoFile == null) return

            // The authority is the package name plus ".fileprovider". FileProvider throws if no
            // provider is declared with that authority or if the file lies outside its configured
            // paths.
            val photoUri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().getPackageName() + ".fileprovider",
                photoFile,
            )
            currentPhotoUri = photoUri
            takePictureIntent.putExtra("output", photoUri)
            takePictureIntent.addFlags(1)
            startActivityForResult(takePictureIntent, 100)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            val bitmap = if (data != null && data.getExtras() != null) data.extras!!["data"] as Bitmap? else null

            val stream = ByteArrayOutputStream()
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 0, stream)
            val byteArray = stream.toByteArray()

            presenter.sendFile(byteArray, null)
        }

        // The picked image is read fully into memory in 16 KB chunks, and the raw bytes are sent
        // unchanged. A result without a URI returns silently, and an IOException shows the generic
        // error.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            try {
                if (data == null || data.getData() == null) return

                val imageStream: InputStream?
                imageStream =
                    requireContext().getContentResolver()
                        .openInputStream(data.getData()!!)

                val buffer = ByteArrayOutputStream()

                var nRead: Int
                // From here to the end of this block, data names the byte buffer, which shadows
                // the Intent parameter.
                val data = ByteArray(16384)

                while ((imageStream!!.read(data, 0, data.size).also { nRead = it }) != -1) {
                    buffer.write(data, 0, nRead)
                }

                val byteArray = buffer.toByteArray()

                presenter.sendFile(byteArray, null)
            } catch (e: IOException) {
                e.printStackTrace()
                showDefaultError()
            }
        }

        // Reads the full-size photo that the camera wrote to currentPhotoUri and sends its bytes
        // just as the gallery branch does.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val imageStream = requireContext().getContentResolver()
                .openInputStream(currentPhotoUri)

            val buffer = ByteArrayOutputStream()

            val data = ByteArray(16384)
            var nRead: Int
            while ((imageStream!!.read(data, 0, data.size).also { nRead = it }) != -1) {
                buffer.write(data, 0, nRead)
            }

            val byteArray = buffer.toByteArray()

            presenter.sendFile(byteArray, null)
        }
    }

    private fun toggleAttachMenu(view: View) {
        binding.attachLayout.visibility =
            if (binding.attachLayout.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    private fun pickImage(view: View) {
        // GET_CONTENT limited to image MIME types. Its result returns with request code 101.
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.setType("image/*")
        binding.attachLayout.visibility = View.GONE
        startActivityForResult(intent, 101)
    }

    private fun takePhoto(view: View) {
        binding.attachLayout.visibility = View.GONE
        dispatchTakePicture()
    }

    private fun sendMessage(view: View) {
        // Sends the raw text as typed. The input is reset only when the presenter calls clear().
        presenter.sendMessage(binding.etMessage.text.toString())
    }

    private fun openNotificationSettings(view: View) {
        // From Android 13 onward, notifications need the POST_NOTIFICATIONS runtime permission, so
        // that permission is requested. Older versions open the app's system details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
            return
        }

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(Uri.parse("package:ru.goulash.yoyu"))
        startActivity(intent)
    }

    fun retry() {
        // Used as the connection component's retry callback.
        presenter.loadFirstPage()
    }

    fun onBackClick(view: View) {
        router.exit()
    }

    /**
     * The helpers below map each inset type to how it is consumed: the IME and navigation bars as
     * padding, and the status bar as a margin.
     */
    private fun applyImeInsets(listener: InsetterDsl) {
        listener.type(ime = true) { consumeImeInsets(this) }
    }

    private fun consumeImeInsets(target: InsetterApplyTypeDsl) {
        target.padding()
    }

    private fun applyBottomInsets(listener: InsetterDsl) {
        listener.type(navigationBars = true) { consumeBottomInsets(this) }
    }

    private fun consumeBottomInsets(target: InsetterApplyTypeDsl) {
        target.padding()
    }

    private fun applyTopInsets(listener: InsetterDsl) {
        listener.type(statusBars = true) { consumeTopInsets(this) }
    }

    private fun consumeTopInsets(target: InsetterApplyTypeDsl) {
        target.margin()
    }

    companion object
}
