package servicedi;

import app.di3.AppComponent2;
import app.di3.MessagingServiceInjector;
import dagger.internal.Preconditions;
import ru.obterel.android.firebase.FireBaseMessagingService;
import servicemodule.PushModule;

/**
 * The push service's component in the shape Dagger generates it: the app graph's cache, credentials
 * and chat repository, and the push use cases from PushModule.
 */
public final class MessagingServiceInjectorFactory {
    private MessagingServiceInjectorFactory() {
    }

    /**
     * appComponent and pushModule must both be set before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent2 appComponent;

        private PushModule pushModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent2 appComponent) {
            // A null argument throws at once, not at build or inject time.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder pushModule(PushModule pushModule) {
            this.pushModule = Preconditions.checkNotNull(pushModule);
            return this;
        }

        public MessagingServiceInjector build() {
            // build() throws IllegalStateException when either dependency was never set.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
            Preconditions.checkBuilderRequirement(pushModule, PushModule.class);
            return new MessagingServiceInjectorImpl(appComponent, pushModule);
        }
    }

    private static final class MessagingServiceInjectorImpl implements MessagingServiceInjector {
        private final AppComponent2 appComponent;

        private final PushModule pushModule;

        private MessagingServiceInjectorImpl(AppComponent2 appComponent, PushModule pushModule) {
            this.appComponent = appComponent;
            this.pushModule = pushModule;
        }

        @Override
        public void inject(FireBaseMessagingService service) {
            // checkNotNullFromComponent throws NullPointerException when the app graph returns
            // null for a non-nullable binding.
            service.cache = Preconditions.checkNotNullFromComponent(appComponent.getAppCache());
            service.credentialStore = Preconditions.checkNotNullFromComponent(appComponent.getCredentialStore());
            // Each inject call builds new use case instances from the module; nothing is cached
            // between services.
            service.sendPushTokenUseCase = pushModule.provideSendPushTokenUseCase(
                    Preconditions.checkNotNullFromComponent(appComponent.getConfig()),
                    Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()),
                    Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
            service.sendReceivedPushNotificationUseCase = pushModule.provideSendReceivedPushNotificationUseCase(
                    Preconditions.checkNotNullFromComponent(appComponent.getConfig()),
                    Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()),
                    Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
            service.messagesRepository = Preconditions.checkNotNullFromComponent(appComponent.getLocationRepository());
        }
    }
}
