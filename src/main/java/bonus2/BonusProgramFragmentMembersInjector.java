package bonus2;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import ru.obterel.android.feature.bonus.program.BonusProgramFragment;
import ru.obterel.android.feature.bonus.program.BonusProgramPresenter;

/**
 * Writes fragment fields directly from another package, so they must be public.
 */
public final class BonusProgramFragmentMembersInjector implements MembersInjector<BonusProgramFragment> {
    /**
     * Assigns the fragment's holder field.
     */
    public static void injectRouter(BonusProgramFragment instance, com.github.terrakok.cicerone.NavigatorHolder holder) {
        instance.holder = holder;
    }

    public static void injectPresenter(BonusProgramFragment instance, BonusProgramPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Assigns the fragment's router field.
     */
    public static void injectSettings(BonusProgramFragment instance, Router router) {
        instance.router = router;
    }
}
