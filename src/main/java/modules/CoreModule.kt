package modules

import android.app.Application
import android.content.Context
import app.commerce.AddressAnalytics
import commerce.AccountAnalytics
import commerce.DeviceAnalytics
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * What the core graph takes from the application: its context, the schedulers use cases run and
 * deliver on, and the analytics trackers.
 */
@Module
class CoreModule(private val application: Application) {

    @Provides
    fun provideIoScheduler(): Scheduler = Schedulers.io()

    @Provides
    fun provideMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * The application rather than an activity, so objects that live long can hold it without
     * keeping a screen alive.
     */
    @Provides
    fun provideContext(): Context = application

    /**
     * Account comes before device. Anything iterating the list calls the trackers in that order.
     */
    @Provides
    fun provideAnalytics(account: AccountAnalytics, device: DeviceAnalytics): List<AddressAnalytics> =
        listOf(account, device)
}
