/*
 * Dagger factory for OrderRepository. create captures the OrderService provider. Each get resolves
 * one service and passes it to newInstance, which constructs a new OrderRepository every time,
 * whether called by get or called directly.
 */
package app.repository;

import ru.obterel.android.network.service.OrderService;

public final class OrderServiceFactory implements dagger.internal.Factory<OrderRepository> {
    private final javax.inject.Provider<OrderService> orderServiceProvider;

    public OrderServiceFactory(javax.inject.Provider<OrderService> orderServiceProvider) {
        this.orderServiceProvider = orderServiceProvider;
    }

    public static OrderServiceFactory create(javax.inject.Provider<OrderService> orderServiceProvider) {
        return new OrderServiceFactory(orderServiceProvider);
    }

    public static OrderRepository newInstance(OrderService orderService) {
        return new OrderRepository(orderService);
    }

    @Override
    public OrderRepository get() {
        return newInstance(orderServiceProvider.get());
    }
}
