package app.cart.confirmation;

import dagger.MembersInjector;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

/**
 * Static field setters for RootFragment injection. Each one assigns its field directly and does no
 * checking.
 */
public final class CheckoutPresenterInjector implements MembersInjector<RootFragment> {
    private final javax.inject.Provider<NavigatorHolder> firstFieldProvider;

    private final javax.inject.Provider<Router> secondFieldProvider;

    public CheckoutPresenterInjector(javax.inject.Provider<NavigatorHolder> firstFieldProvider, javax.inject.Provider<Router> secondFieldProvider) {
        this.firstFieldProvider = firstFieldProvider;
        this.secondFieldProvider = secondFieldProvider;
    }

    @Override
    public void injectMembers(RootFragment instance) {
        injectFirstField(instance, firstFieldProvider.get());
        injectSecondField(instance, secondFieldProvider.get());
    }

    public static void injectFirstField(RootFragment result, NavigatorHolder first) {
        result.holder = first;
    }

    public static void injectSecondField(RootFragment result, Router second) {
        result.router = second;
    }
}
