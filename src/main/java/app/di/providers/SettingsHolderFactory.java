/*
 * Supplies Dagger with new SettingsHolder objects built from a RepositoryProvider, an OrderMapper
 * and a SessionStore. The three providers are saved as given and resolved only in get. get hands
 * their values, in that order, to newInstance, which holds the SettingsHolder constructor call.
 */
package app.di.providers;

import app.repository2.RepositoryProvider;

import app.mapper.OrderMapper;

import app.data.api.SessionStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsHolderFactory implements Factory<SettingsHolder> {
  private final Provider<RepositoryProvider> bonusProvider;

  private final Provider<OrderMapper> repositoryProvider;

  private final Provider<SessionStore> settingsProvider;

  public SettingsHolderFactory(
      Provider<RepositoryProvider> bonusProvider,
      Provider<OrderMapper> repositoryProvider,
      Provider<SessionStore> settingsProvider) {
    this.bonusProvider = bonusProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SettingsHolderFactory create(
      Provider<RepositoryProvider> bonusProvider,
      Provider<OrderMapper> repositoryProvider,
      Provider<SessionStore> settingsProvider) {
    return new SettingsHolderFactory(bonusProvider, repositoryProvider, settingsProvider);
  }

  public static SettingsHolder newInstance(
      RepositoryProvider bonus, OrderMapper repository, SessionStore settings) {
    return new SettingsHolder(bonus, repository, settings);
  }

  @Override
  public SettingsHolder get() {
    // A new SettingsHolder is built on each call. The providers are queried bonus first, then
    // repository, then settings.
    return newInstance(bonusProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }
}
