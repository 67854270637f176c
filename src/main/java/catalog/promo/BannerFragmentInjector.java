package catalog.promo;

import l7.b_2;

import g4.p_2;
import ru.obterel.android.feature.catalog.stories.BannerFragment;
import ru.obterel.android.feature.catalog.stories.BannerNewPresenter;

/**
 * Static field injectors for BannerFragment; each method only assigns one dependency onto the
 * given instance.
 */
public final class BannerFragmentInjector implements b_2<BannerFragment> {
    public static void injectAppRouter(BannerFragment instance, p_2 router) {
        instance.appRouter = router;
    }

    public static void injectPresenter(BannerFragment instance,
            BannerNewPresenter presenter) {
        instance.presenter = presenter;
    }
}
