/*
 * Dagger members injector for BonusProgramFragment. injectMembers reads one value from each of
 * three providers and writes it into the fragment through the static inject methods. Those methods
 * take values that are already resolved, so they can also set a single field directly. The
 * fragment fields must be visible from this package for these assignments to compile.
 */
package bonus2;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import ru.obterel.android.feature.bonus.program.BonusProgramFragment;
import ru.obterel.android.feature.bonus.program.BonusProgramPresenter;

public final class BonusProgramFragmentMembersInjector implements MembersInjector<BonusProgramFragment> {
    private final javax.inject.Provider<com.github.terrakok.cicerone.NavigatorHolder> routerProvider;

    private final javax.inject.Provider<BonusProgramPresenter> presenterProvider;

    private final javax.inject.Provider<Router> settingsProvider;

    public BonusProgramFragmentMembersInjector(javax.inject.Provider<com.github.terrakok.cicerone.NavigatorHolder> routerProvider, javax.inject.Provider<BonusProgramPresenter> presenterProvider, javax.inject.Provider<Router> settingsProvider) {
        this.routerProvider = routerProvider;
        this.presenterProvider = presenterProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void injectMembers(BonusProgramFragment instance) {
        // Fields are set in the order holder, presenter, router. Each provider is read once per
        // call, and no value is checked for null.
        injectRouter(instance, routerProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectSettings(instance, settingsProvider.get());
    }

    /**
     * Stores the NavigatorHolder in the fragment's holder field.
     */
    public static void injectRouter(BonusProgramFragment instance, com.github.terrakok.cicerone.NavigatorHolder holder) {
        instance.holder = holder;
    }

    public static void injectPresenter(BonusProgramFragment instance, BonusProgramPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Stores the Router in the fragment's router field.
     */
    public static void injectSettings(BonusProgramFragment instance, Router router) {
        instance.router = router;
    }
}
