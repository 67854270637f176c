/*
 * Builds the chat injector from an AppModule, the AppComponent2 graph and a BaseActivityInjector,
 * then fills the image viewer, the messages screen and ItemListActivity. The builder needs all
 * three inputs before build. The component keeps the graph and the activity injector, and caches a
 * Router and a NavigatorHolder from the module, so every screen it injects shares them. For each
 * MessagesFragment a new MessagesPresenter is assembled from the app context, the cache, the
 * ChatRepository and nine use cases. Each of those use cases gets its repository and the app's io
 * and main schedulers.
 */
package app.di3;

import bonus.IsBonusEnabledUseCase;
import bonus.SetBonusEnabledUseCase;
import app.feature.ItemListActivity;
import chat.ChatFlowFragmentInjector;
import chat.ImageViewerDialogFragmentInjector;
import chat.MessagesFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import usecase3.CheckRecordIdUseCase;
import usecase3.LoadPageUseCase;
import usecase3.ObserveChatStatusUseCase;
import usecase3.SetChatStatusUseCase;
import usecase3.SetRecordIdUseCase;
import usecase3.StoreBytesUseCase;
import usecase3.StoreStringUseCase;
import modules.AppModule;
import modules.ProvideBaseFragmentFactory;
import modules.ProvideFragmentHolderFactory;
import modules.ProvideRouterFactory;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import ui.base.BaseFragment;
import ui.BaseFragmentInjector;
import ui.DialogFragmentInjector;
import ui.FlowFragmentInjector;
import ru.obterel.android.feature.chat.ImageViewerDialogFragment;
import ru.obterel.android.feature.chat.MessagesFragment;
import ru.obterel.android.feature.chat.MessagesPresenter;

public final class ChatComponents {
    public static ChatComponentBuilder builder() {
        return new ChatComponentBuilder();
    }

    public static final class ChatComponentBuilder {
        /**
         * Each setter rejects null at once with NullPointerException. A setter that is never
         * called leaves its field null, and build reports that.
         */
        private AppModule module;

        private AppComponent2 appComponent;

        private BaseActivityInjector dependencies;

        public ChatComponentBuilder setAppDependencies(final BaseActivityInjector baseActivityInjector) {
            this.dependencies = Preconditions.checkNotNull(baseActivityInjector);
            return this;
        }

        public ChatComponentBuilder setAppComponent(final AppComponent2 appComponent2) {
            this.appComponent = Preconditions.checkNotNull(appComponent2);
            return this;
        }

        public ChatInjector build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type. For
            // example, omitting setModule fails here with AppModule named, rather than later
            // inside initialize.
            Preconditions.checkBuilderRequirement(module, AppModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
            Preconditions.checkBuilderRequirement(dependencies, BaseActivityInjector.class);
            return new ChatComponentImpl(module, appComponent, dependencies);
        }

        public ChatComponentBuilder setModule(final AppModule appModule) {
            this.module = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Private, so builder() is the only way to get an instance.
         */
        private ChatComponentBuilder() {
        }
    }

    private static final class ChatComponentImpl implements ChatInjector {
        private final BaseActivityInjector dependencies;

        private final AppComponent2 appComponent;

        private final ChatComponentImpl component = this;

        private Provider<BaseFragment> chatProvider;

        /**
         * Despite its name, this holds the module's Router. Because it is cached, the flow screen,
         * the image viewer and the messages screen injected by one component receive the same
         * Router instance.
         */
        private Provider<Router> ioSchedulerProvider;

        /**
         * Despite its name, this holds the cached NavigatorHolder; only the flow screen receives
         * it.
         */
        private Provider<NavigatorHolder> uiSchedulerProvider;

        private ChatComponentImpl(AppModule appModule, AppComponent2 appComponent2,
                BaseActivityInjector baseActivityInjector) {
            // Both fields are assigned before initialize, and the inject helpers read them on
            // every injection.
            this.dependencies = baseActivityInjector;
            this.appComponent = appComponent2;
            initialize(appModule, appComponent2, baseActivityInjector);
        }

        @Override
        public void inject(ImageViewerDialogFragment imageViewerDialogFragment) {
            injectChatActivityMembers(imageViewerDialogFragment);
        }

        @Override
        public void inject(MessagesFragment messagesFragment) {
            injectMessagesFragmentMembers(messagesFragment);
        }

        /**
         * Although the argument is an ItemListActivity, it is filled through the flow-fragment
         * injectors, so it receives the members of a flow fragment.
         */
        @Override
        public void inject(ItemListActivity chatFlowFragment) {
            injectChatDialogMembers(chatFlowFragment);
        }

        /**
         * Each create method builds a new use case on every call from a repository plus the io and
         * main schedulers of the app graph; none of them are cached. This one uses the
         * SettingsRepository.
         */
        private SetBonusEnabledUseCase createChatLoader() {
            return new SetBonusEnabledUseCase(Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        private LoadPageUseCase createTypingNotifier() {
            return new LoadPageUseCase(Preconditions.checkNotNullFromComponent(appComponent.getLocationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        private StoreStringUseCase createHistoryLoader() {
            return new StoreStringUseCase(Preconditions.checkNotNullFromComponent(appComponent.getLocationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        private SetRecordIdUseCase createMessageSender() {
            return new SetRecordIdUseCase(Preconditions.checkNotNullFromComponent(appComponent.getLocationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        private ObserveChatStatusUseCase createRetryPolicy() {
            return new ObserveChatStatusUseCase(Preconditions.checkNotNullFromComponent(appComponent.getLocationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        private void initialize(AppModule appModule, AppComponent2 appComponent2,
                BaseActivityInjector baseActivityInjector) {
            // Each provider is wrapped in DoubleCheck, so the module's factory method runs at most
            // once per component, on its first get().
            this.chatProvider = DoubleCheck.provider(ProvideBaseFragmentFactory.create(appModule));
            this.ioSchedulerProvider = DoubleCheck.provider(ProvideRouterFactory.create(appModule));
            this.uiSchedulerProvider = DoubleCheck.provider(ProvideFragmentHolderFactory.create(appModule));
        }

        /**
         * Two routers are injected: the activity's Router from dependencies through
         * FlowFragmentInjector, and this component's cached Router through
         * ChatFlowFragmentInjector.
         */
        private ItemListActivity injectChatDialogMembers(ItemListActivity chatFlowFragment) {
            FlowFragmentInjector.injectRouter(chatFlowFragment, Preconditions.checkNotNullFromComponent(dependencies.getRouter()));
            FlowFragmentInjector.injectAnalyticsUtility(chatFlowFragment, Preconditions.checkNotNullFromComponent(appComponent.getCrashReporter()));
            ChatFlowFragmentInjector.injectFlowRouter(chatFlowFragment, ioSchedulerProvider.get());
            ChatFlowFragmentInjector.injectFragmentHolder(chatFlowFragment, uiSchedulerProvider.get());
            return chatFlowFragment;
        }

        private ImageViewerDialogFragment injectChatActivityMembers(
                ImageViewerDialogFragment imageViewerDialogFragment) {
            // The image viewer gets the same pair of routers as the flow screen, but no
            // NavigatorHolder.
            DialogFragmentInjector.injectAnalyticsUtility(imageViewerDialogFragment, Preconditions.checkNotNullFromComponent(appComponent.getCrashReporter()));
            DialogFragmentInjector.injectRouter(imageViewerDialogFragment, Preconditions.checkNotNullFromComponent(dependencies.getRouter()));
            ImageViewerDialogFragmentInjector.injectFlowRouter(imageViewerDialogFragment, ioSchedulerProvider.get());
            return imageViewerDialogFragment;
        }

        private MessagesFragment injectMessagesFragmentMembers(MessagesFragment messagesFragment) {
            // Base fields come first, then the component's Router and a newly built presenter.
            // Each injection creates one presenter and nine use cases.
            BaseFragmentInjector.injectAppCache(messagesFragment, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseFragmentInjector.injectCredentialStore(messagesFragment, Preconditions.checkNotNullFromComponent(appComponent.getCredentialStore()));
            MessagesFragmentInjector.injectFlowRouter(messagesFragment, ioSchedulerProvider.get());
            MessagesFragmentInjector.injectPresenter(messagesFragment, createMessagesPresenter());
            return messagesFragment;
        }

        private MessagesPresenter createMessagesPresenter() {
            // Arguments follow the presenter's constructor: context, app cache, ChatRepository,
            // then the use cases in the order LoadPage, StoreBytes, StoreString, SetRecordId,
            // SetChatStatus, CheckRecordId, SetBonusEnabled, IsBonusEnabled, ObserveChatStatus.
            // Seven of them run against the ChatRepository and two against the SettingsRepository.
            return new MessagesPresenter(Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getAppCache()), Preconditions.checkNotNullFromComponent(appComponent.getLocationRepository()), createTypingNotifier(), createAttachmentUploader(), createHistoryLoader(), createMessageSender(), createSocketClient(), createMessagesTracker(), createChatLoader(), createReadStatus(), createRetryPolicy());
        }

        private SetChatStatusUseCase createSocketClient() {
            return new SetChatStatusUseCase(Preconditions.checkNotNullFromComponent(appComponent.getLocationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        private CheckRecordIdUseCase createMessagesTracker() {
            return new CheckRecordIdUseCase(Preconditions.checkNotNullFromComponent(appComponent.getLocationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        private StoreBytesUseCase createAttachmentUploader() {
            return new StoreBytesUseCase(Preconditions.checkNotNullFromComponent(appComponent.getLocationRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * Like SetBonusEnabledUseCase, this takes the SettingsRepository rather than the
         * ChatRepository.
         */
        private IsBonusEnabledUseCase createReadStatus() {
            return new IsBonusEnabledUseCase(Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }
    }
}
