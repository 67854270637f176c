package catalog.promo;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment;
import ru.obterel.android.feature.catalog.stories.BannersPagerPresenter;

/**
 * Static field injectors for BannerPagerFragment; each method only assigns one dependency onto the
 * given instance.
 */
public final class BannerPagerFragmentInjector implements MembersInjector<BannerPagerFragment> {
    public static void injectPresenter(BannerPagerFragment instance,
            BannersPagerPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(BannerPagerFragment instance, Router router) {
        instance.router = router;
    }
}
