/*
 * Supplies the singleton cache, credential, clock and network objects for AppComponent. Each
 * provider runs at most once per component, and Dagger resolves the CredentialStore and
 * TimeService before it builds the NetworkApi that takes them.
 */
package app.di2

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import store.CacheStore
import ru.obterel.android.data.cache.AppCache
import app.network.TimeService
import credentials.CredentialStore
import network.NetworkApi

@Module
internal object AppModule {

    @[Provides Singleton]
    fun provideAppCache(applicationContext: Context): AppCache {
        return AppCache(applicationContext)
    }

    @[Provides Singleton]
    fun provideCacheStore(): CacheStore {
        return CacheStore()
    }

    @[Provides Singleton]
    fun provideCredentialStore(applicationContext: Context): CredentialStore {
        return CredentialStore(applicationContext)
    }

    /**
     * The server clock, set from the Date header of every response.
     */
    @[Provides Singleton]
    fun provideTimeService(): TimeService {
        return TimeService()
    }

    @[Provides Singleton]
    /**
     * Receives the same CredentialStore and TimeService singletons this module provides, so
     * NetworkApi shares them with every other consumer of the component.
     */
    fun provideNetworkApi(
        applicationContext: Context,
        credentialStore: CredentialStore,
        timeService: TimeService,
    ): NetworkApi {
        return NetworkApi(applicationContext, credentialStore, timeService)
    }
}
