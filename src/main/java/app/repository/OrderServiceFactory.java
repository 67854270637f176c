package app.repository;

import ru.obterel.android.network.service.OrderService;

/**
 * Builds OrderRepository from OrderService.
 */
public final class OrderServiceFactory implements m7.b_2<OrderRepository> {
    private final D8.a_2<OrderService> orderServiceProvider;

    public OrderServiceFactory(D8.a_2<OrderService> orderServiceProvider) {
        this.orderServiceProvider = orderServiceProvider;
    }

    public static OrderServiceFactory create(D8.a_2<OrderService> orderServiceProvider) {
        return new OrderServiceFactory(orderServiceProvider);
    }

    public static OrderRepository newInstance(OrderService orderService) {
        return new OrderRepository(orderService);
    }

    @Override
    public OrderRepository get() {
        // Resolves the provider on each call, so every get() constructs a new OrderRepository.
        return newInstance(orderServiceProvider.get());
    }
}
