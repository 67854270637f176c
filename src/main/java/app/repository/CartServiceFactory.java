package app.repository;

import ru.obterel.android.network.service.CartService;

/**
 * Builds CartRepository from CartService.
 */
public final class CartServiceFactory implements m7.b_2<CartRepository> {
    private final D8.a_2<CartService> cartServiceProvider;

    public CartServiceFactory(D8.a_2<CartService> cartServiceProvider) {
        this.cartServiceProvider = cartServiceProvider;
    }

    public static CartServiceFactory create(D8.a_2<CartService> cartServiceProvider) {
        return new CartServiceFactory(cartServiceProvider);
    }

    public static CartRepository newInstance(CartService cartService) {
        return new CartRepository(cartService);
    }

    @Override
    public CartRepository get() {
        // Resolves the provider on each call, so every get() constructs a new CartRepository.
        return newInstance(cartServiceProvider.get());
    }
}
