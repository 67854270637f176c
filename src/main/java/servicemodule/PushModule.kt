package servicemodule

import android.content.Context
import app.data.repository.UserRepository2
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.core.Scheduler
import push.SendPushTokenUseCase
import usecase4.MessageReadUseCase

/** What the push service needs: its own context and the two push calls to the backend. */
@Module
class PushModule(private val service: Context) {

    /**
     * The Context bound here is the push service passed in, not the application context.
     */
    @Provides
    fun provideContext(): Context = service

    /** POST user/push: the FCM token and whether notifications are on. */
    @Provides
    fun provideSendPushTokenUseCase(repository: UserRepository2, io: Scheduler, main: Scheduler): SendPushTokenUseCase =
        SendPushTokenUseCase({ repository }, io, main)

    /** POST user/pushReceived: that a push reached the device. */
    @Provides
    fun provideSendReceivedPushNotificationUseCase(repository: UserRepository2, io: Scheduler, main: Scheduler): MessageReadUseCase =
        MessageReadUseCase(repository, io, main)
}
