/*
 * Dagger factory that builds a RepositoryProvider from a socket manager and an order mapper. get
 * pulls both from their providers on each call and passes them to createInstance, so each get
 * returns a new object. The static create and createInstance methods let generated components
 * build the factory or the instance directly.
 */
package app.repository2;

import javax.inject.Provider;

import app.mapper.OrderMapper;

import app.socket.SocketManager;

public final class ProviderFactory implements dagger.internal.Factory<RepositoryProvider> {
  private final Provider<SocketManager> socketManagerProvider;

  private final Provider<OrderMapper> orderMapperProvider;

  public ProviderFactory(Provider<SocketManager> socketManagerProvider, Provider<OrderMapper> orderMapperProvider) {
    this.socketManagerProvider = socketManagerProvider;
    this.orderMapperProvider = orderMapperProvider;
  }

  public static ProviderFactory create(Provider<SocketManager> socketManagerProvider, Provider<OrderMapper> orderMapperProvider) {
    return new ProviderFactory(socketManagerProvider, orderMapperProvider);
  }

  public static RepositoryProvider createInstance(SocketManager socketManager, OrderMapper orderMapper) {
    return new RepositoryProvider(socketManager, orderMapper);
  }

  @Override
  public RepositoryProvider get() {
    // The socket manager is fetched before the order mapper, matching the constructor's argument
    // order.
    return createInstance(socketManagerProvider.get(), orderMapperProvider.get());
  }
}
