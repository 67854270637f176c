package app.repository;

import ru.obterel.android.network.service.UserService;

/**
 * Builds UserRepository from UserService.
 */
public final class UserServiceFactory implements m7.b_2<UserRepository> {
    private final D8.a_2<UserService> userServiceProvider;

    public UserServiceFactory(D8.a_2<UserService> userServiceProvider) {
        this.userServiceProvider = userServiceProvider;
    }

    public static UserServiceFactory create(D8.a_2<UserService> userServiceProvider) {
        return new UserServiceFactory(userServiceProvider);
    }

    public static UserRepository newInstance(UserService userService) {
        return new UserRepository(userService);
    }

    @Override
    public UserRepository get() {
        // Resolves the provider on each call, so every get() constructs a new UserRepository.
        return newInstance(userServiceProvider.get());
    }
}
