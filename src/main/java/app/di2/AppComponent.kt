/*
 * Declares the application-wide Dagger graph, scoped as singleton and built from AppModule. Code
 * obtains it through Factory.create, passing a Context that Dagger binds into the graph, and then
 * reads shared objects through its properties.
 */
package app.di2

import android.content.Context
import app.data.repository.CheckoutRepository
import app.data.repository.HomeApi
import app.data.repository.ItemRepository
import app.data.repository.OrderRepository
import app.data.repository.PriceRepository
import app.data.repository.SettingsRepository
import app.data.repository.UserRepository
import app.data.repository.UserRepository2
import app.data.repository.ChatRepository
import app.sbp.SbpMemberProvider
import dagger.BindsInstance
import dagger.Component
import di.Injector
import javax.inject.Singleton
import store.CacheStore
import credentials.CredentialStore
import network.NetworkApi
import ru.obterel.android.data.cache.AppCache

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent : Injector {

    @Component.Factory
    interface Factory {
        /**
         * The Context given here is the instance Dagger passes to every AppModule provider that
         * takes a Context parameter.
         */
        fun create(@BindsInstance context: Context): AppComponent
    }

    val sessionStore: SbpMemberProvider

    val profileStore: ChatRepository

    val favoritesStore: HomeApi

    val orderApi: OrderRepository

    val cartStore: ItemRepository

    val catalogApi: SettingsRepository

    val checkoutApi: PriceRepository

    val searchApi: CacheStore

    val appCache: AppCache

    val localStore: UserRepository

    val preferences: CheckoutRepository

    val notificationsApi: UserRepository2

    val credentialStore: CredentialStore

    val networkApi: NetworkApi
}
