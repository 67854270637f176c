/*
 * Builds a new CategoryCache for Dagger from a CategoryStore, a ReceiptMapper and an AppCache. The
 * constructor and create keep the three providers. On each call, get resolves them in that order
 * and passes the results to newInstance, which holds the CategoryCache constructor call.
 */
package app.di.providers;

import app.mapper.ReceiptMapper;

import app.data.api.CategoryStore;

import javax.inject.Provider;

import dagger.internal.Factory;

import ru.obterel.android.data.cache.AppCache;

public final class CategoryCacheFactory implements Factory<CategoryCache> {
  private final Provider<CategoryStore> categoryProvider;

  private final Provider<ReceiptMapper> repositoryProvider;

  private final Provider<AppCache> cacheProvider;

  public CategoryCacheFactory(
      Provider<CategoryStore> categoryProvider,
      Provider<ReceiptMapper> repositoryProvider,
      Provider<AppCache> cacheProvider) {
    this.categoryProvider = categoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  public static CategoryCacheFactory create(
      Provider<CategoryStore> categoryProvider,
      Provider<ReceiptMapper> repositoryProvider,
      Provider<AppCache> cacheProvider) {
    return new CategoryCacheFactory(categoryProvider, repositoryProvider, cacheProvider);
  }

  public static CategoryCache newInstance(
      CategoryStore category, ReceiptMapper repository, AppCache cache) {
    return new CategoryCache(category, repository, cache);
  }

  @Override
  public CategoryCache get() {
    // There is no caching here: two get calls give two CategoryCache objects, even if the
    // providers hand back the same dependencies.
    return newInstance(categoryProvider.get(), repositoryProvider.get(), cacheProvider.get());
  }
}
