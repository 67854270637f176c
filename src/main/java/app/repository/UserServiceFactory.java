/*
 * Dagger factory that wraps a UserService in a UserRepository. create stores the provider. Each
 * get reads one service and builds a new repository via newInstance, so no instance is shared
 * between calls.
 */
package app.repository;

import ru.obterel.android.network.service.UserService;

public final class UserServiceFactory implements dagger.internal.Factory<UserRepository> {
    private final javax.inject.Provider<UserService> userServiceProvider;

    public UserServiceFactory(javax.inject.Provider<UserService> userServiceProvider) {
        this.userServiceProvider = userServiceProvider;
    }

    public static UserServiceFactory create(javax.inject.Provider<UserService> userServiceProvider) {
        return new UserServiceFactory(userServiceProvider);
    }

    public static UserRepository newInstance(UserService userService) {
        return new UserRepository(userService);
    }

    @Override
    public UserRepository get() {
        return newInstance(userServiceProvider.get());
    }
}
