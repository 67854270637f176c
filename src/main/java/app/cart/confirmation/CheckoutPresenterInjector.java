package app.cart.confirmation;

import app.di.MembersInjector;
import app.navigation.FragmentHolder;
import com.github.terrakok.cicerone.Router;

/**
 * Static field setters for RootFragment injection. Each one assigns its field directly and does no
 * checking.
 */
public final class CheckoutPresenterInjector implements MembersInjector<RootFragment> {
    public static void injectFirstField(RootFragment result, FragmentHolder first) {
        result.fragmentHolder = first;
    }

    public static void injectSecondField(RootFragment result, Router second) {
        result.router = second;
    }
}
