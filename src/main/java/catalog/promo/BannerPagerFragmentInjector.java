package catalog.promo;

import l7.b_2;

import g4.p_2;
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment;
import ru.obterel.android.feature.catalog.stories.BannersPagerPresenter;

/**
 * Static field injectors for BannerPagerFragment; each method only assigns one dependency onto the
 * given instance.
 */
public final class BannerPagerFragmentInjector implements b_2<BannerPagerFragment> {
    public static void injectPresenter(BannerPagerFragment instance,
            BannersPagerPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(BannerPagerFragment instance, p_2 router) {
        instance.router = router;
    }
}
