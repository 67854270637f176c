/*
 * Builds a QuasaviaCardApiService for the dependency graph: get takes a builder from the injected
 * provider and passes it, with the stored module, to the static provideCardApiService, which
 * delegates to the module and rejects a null result.
 */
package ru.quasavia.sdk.dagger2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import ru.quasavia.sdk.api.QuasaviaCardApiService;

/**
 * Supplies a QuasaviaCardApiService to the dependency graph by calling the module's
 * provideCardApiService with a builder taken from the injected provider.
 */
public final class QuasaviaNetModule_ProvideCardApiServiceFactory implements Factory<QuasaviaCardApiService> {
  private final QuasaviaNetModule module;

  /**
   * Queried on every get call, and nothing is cached here, so each service built receives whatever
   * builder the provider yields at that moment.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public QuasaviaNetModule_ProvideCardApiServiceFactory(QuasaviaNetModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  public static QuasaviaNetModule_ProvideCardApiServiceFactory create(
      QuasaviaNetModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new QuasaviaNetModule_ProvideCardApiServiceFactory(module, okHttpClientBuilderProvider);
  }

  public static QuasaviaCardApiService provideCardApiService(QuasaviaNetModule instance,
      OkHttpClient.Builder okHttpClientBuilder) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCardApiService(okHttpClientBuilder));
  }

  @Override
  public QuasaviaCardApiService get() {
    return provideCardApiService(module, okHttpClientBuilderProvider.get());
  }
}
