/*
 * Dagger factory that wraps a CartService in a CartRepository. create only stores the provider.
 * Each get reads one CartService and passes it to newInstance, which constructs a new
 * CartRepository, so separate calls never share a repository.
 */
package app.repository;

import ru.obterel.android.network.service.CartService;

public final class CartServiceFactory implements dagger.internal.Factory<CartRepository> {
    private final javax.inject.Provider<CartService> cartServiceProvider;

    public CartServiceFactory(javax.inject.Provider<CartService> cartServiceProvider) {
        this.cartServiceProvider = cartServiceProvider;
    }

    public static CartServiceFactory create(javax.inject.Provider<CartService> cartServiceProvider) {
        return new CartServiceFactory(cartServiceProvider);
    }

    public static CartRepository newInstance(CartService cartService) {
        return new CartRepository(cartService);
    }

    @Override
    public CartRepository get() {
        return newInstance(cartServiceProvider.get());
    }
}
