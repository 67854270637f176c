package maintabs;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.MembersInjector;
import ru.obterel.android.MainTabsFragment;
import ru.obterel.android.data.cache.AppCache;
import ru.obterel.android.presenter.BurgerMenuPresenter;

public final class MainTabsFragmentInjector implements MembersInjector<MainTabsFragment> {
    public static void injectAppCache(MainTabsFragment instance, AppCache appCache) {
        instance.appCache = appCache;
    }

    public static void injectRouter(MainTabsFragment instance, Router router) {
        instance.router = router;
    }

    public static void injectNavigationHolder(MainTabsFragment instance, NavigatorHolder navigationHolder) {
        instance.navigationHolder = navigationHolder;
    }

    public static void injectBurgerMenuPresenter(MainTabsFragment instance, BurgerMenuPresenter burgerMenuPresenter) {
        instance.burgerMenuPresenter = burgerMenuPresenter;
    }
}
