package bonus2;

import g4.p_2;

import l7.b_2;

import ru.obterel.android.feature.bonus.program.BonusProgramFragment;
import ru.obterel.android.feature.bonus.program.BonusProgramPresenter;

/**
 * Writes fragment fields directly from another package, so they must be public.
 */
public final class BonusProgramFragmentMembersInjector implements b_2<BonusProgramFragment> {
    /**
     * Assigns the fragment's holder field.
     */
    public static void injectRouter(BonusProgramFragment instance, g4.j_2 holder) {
        instance.holder = holder;
    }

    public static void injectPresenter(BonusProgramFragment instance, BonusProgramPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Assigns the fragment's router field.
     */
    public static void injectSettings(BonusProgramFragment instance, p_2 router) {
        instance.router = router;
    }
}
