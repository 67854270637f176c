/*
 * Builds a new CacheConfig for Dagger from a ChatRepository, a ModelMapper and an AppCache, each
 * taken from its own provider. The providers are stored at construction and read only inside get,
 * which passes their values to the static newInstance.
 */
package app.di.providers;

import app.mapper.ModelMapper;

import app.data.api.ChatRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

import ru.obterel.android.data.cache.AppCache;

public final class CacheConfigFactory implements Factory<CacheConfig> {
  private final Provider<ChatRepository> configProvider;

  private final Provider<ModelMapper> sourceProvider;

  private final Provider<AppCache> cacheProvider;

  public CacheConfigFactory(
      Provider<ChatRepository> configProvider,
      Provider<ModelMapper> sourceProvider,
      Provider<AppCache> cacheProvider) {
    this.configProvider = configProvider;
    this.sourceProvider = sourceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static CacheConfigFactory create(
      Provider<ChatRepository> configProvider,
      Provider<ModelMapper> sourceProvider,
      Provider<AppCache> cacheProvider) {
    return new CacheConfigFactory(configProvider, sourceProvider, cacheProvider);
  }

  public static CacheConfig newInstance(ChatRepository config, ModelMapper source, AppCache cache) {
    return new CacheConfig(config, source, cache);
  }

  @Override
  public CacheConfig get() {
    // The providers are queried in argument order on every call: config, then source, then cache.
    // Each get therefore yields a separate CacheConfig.
    return newInstance(configProvider.get(), sourceProvider.get(), cacheProvider.get());
  }
}
