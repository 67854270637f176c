/*
 * Declares what the app-wide component exposes: two RxJava schedulers, the Android context, the
 * cache, the credential store, several repositories and other services, plus an inject method for
 * ObterelApplication. AppComponentFactory.create builds one from a module and a set of
 * dependencies.
 */
package app.di3

import android.content.Context
import app.data.repository.CheckoutRepository
import app.data.repository.ChatRepository
import app.data.repository.HomeApi
import app.data.repository.ItemRepository
import app.data.repository.OrderRepository
import app.data.repository.PriceRepository
import app.data.repository.SettingsRepository
import app.data.repository.UserRepository
import app.data.repository.UserRepository2
import credentials.CredentialStore
import modules.CoreModule as ComponentDependencies
import io.reactivex.rxjava3.core.Scheduler
import app.di2.AppComponent as AppModule
import app.sbp.SbpMemberProvider
import network.NetworkApi
import ru.obterel.android.ObterelApplication
import ru.obterel.android.data.cache.AppCache
import app.commerce.AnalyticsUtility

interface AppComponent2 {

    val ioScheduler: Scheduler

    val mainScheduler: Scheduler

    val context: Context

    val appCache: AppCache

    /**
     * The property names here do not follow their types (this one is typed SettingsRepository), so
     * pick a member by its declared type.
     */
    val orderRepository: SettingsRepository

    val credentialStore: CredentialStore

    val catalogRepository: UserRepository

    val profileRepository: PriceRepository

    val cartRepository: ItemRepository

    val locationRepository: ChatRepository

    val bonusRepository: OrderRepository

    val config: UserRepository2

    val preferences: CheckoutRepository

    val analytics: SbpMemberProvider

    val networkApi: NetworkApi

    val crashReporter: AnalyticsUtility

    val navigationCache: HomeApi

    fun inject(app: ObterelApplication)

    /**
     * A fun interface, so a lambda can act as the factory; AppModule and ComponentDependencies are
     * import aliases for app.di2.AppComponent and modules.CoreModule.
     */
    fun interface AppComponentFactory {

        fun create(
            module: AppModule,
            dependencies: ComponentDependencies,
        ): AppComponent2
    }
}
