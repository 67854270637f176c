package app.repository2;

import D8.a_2;

import app.mapper.OrderMapper;

import app.socket.SocketManager;

/**
 * Provider that builds a new RepositoryProvider from its two providers on every get.
 */
public final class ProviderFactory implements m7.b_2<RepositoryProvider> {
  private final a_2<SocketManager> socketManagerProvider;

  private final a_2<OrderMapper> orderMapperProvider;

  public ProviderFactory(a_2<SocketManager> socketManagerProvider, a_2<OrderMapper> orderMapperProvider) {
    this.socketManagerProvider = socketManagerProvider;
    this.orderMapperProvider = orderMapperProvider;
  }

  public static ProviderFactory create(a_2<SocketManager> socketManagerProvider, a_2<OrderMapper> orderMapperProvider) {
    return new ProviderFactory(socketManagerProvider, orderMapperProvider);
  }

  public static RepositoryProvider createInstance(SocketManager socketManager, OrderMapper orderMapper) {
    return new RepositoryProvider(socketManager, orderMapper);
  }

  @Override
  public RepositoryProvider get() {
    // Both dependencies are fetched afresh on each call; nothing is cached.
    return createInstance(socketManagerProvider.get(), orderMapperProvider.get());
  }
}
