/*
 * Builds the injector for the stories flow, the banner pager, the single banner and
 * UserBrivoNoFragment. The builder requires an AppModule, the AppComponent2 graph and a
 * BaseActivityInjector. The component caches a Router, a NavigatorHolder and one CartItemMapper.
 * Banner screens receive the activity Router from dependencies, and only the stories flow fragment
 * also gets the component's Router and NavigatorHolder. Presenters are made for each injection:
 * the pager one with no inputs, the banner one from cache, credential store, a promo use case and
 * the shared mapper, and the UserBrivoNo one from a use case over two repositories.
 */
package app.di3;

import catalog.promo.BannerFragmentInjector;
import catalog.promo.BannerPagerFragmentInjector;
import androidx.fragment.app.Fragment;
import com.github.terrakok.cicerone.NavigatorHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.mapping.CartItemMapper;
import modules.AppModule;
import modules.ProvideBaseFragmentFactory;
import modules.ProvideFragmentHolderFactory;
import modules.ProvideRouterFactory;
import com.github.terrakok.cicerone.Router;
import app.promo.usecase.PromoPageUseCase;
import app.usecase.UserBrivoNoUseCase;
import stories.StoriesFlowFragment;
import stories.StoriesFlowFragmentInjector;
import ui.BaseFragmentInjector;
import ui.FlowFragmentInjector;
import brivono.UserBrivoNoFragmentInjector;
import ru.obterel.android.feature.catalog.stories.BannerFragment;
import ru.obterel.android.feature.catalog.stories.BannerNewPresenter;
import ru.obterel.android.feature.catalog.stories.BannerPagerFragment;
import ru.obterel.android.feature.catalog.stories.BannersPagerPresenter;
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoFragment;
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoPresenter;

public final class StoriesComponents {
    public static StoriesComponentBuilder builder() {
        return new StoriesComponentBuilder();
    }

    public static final class StoriesComponentBuilder {
        private AppModule module;

        private AppComponent2 appComponent;

        private BaseActivityInjector dependencies;

        /**
         * Null arguments fail here with NullPointerException; fields left unset are reported by
         * build.
         */
        public StoriesComponentBuilder setAppDependencies(final BaseActivityInjector baseActivityInjector) {
            this.dependencies = Preconditions.checkNotNull(baseActivityInjector);
            return this;
        }

        public StoriesComponentBuilder setAppComponent(final AppComponent2 appComponent2) {
            this.appComponent = Preconditions.checkNotNull(appComponent2);
            return this;
        }

        public BannerInjector build() {
            // Throws IllegalStateException naming the first missing input; the checks run in the
            // order module, graph, dependencies.
            Preconditions.checkBuilderRequirement(module, AppModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
            Preconditions.checkBuilderRequirement(dependencies, BaseActivityInjector.class);
            return new StoriesComponentImpl(module, appComponent, dependencies);
        }

        public StoriesComponentBuilder setModule(final AppModule appModule) {
            this.module = Preconditions.checkNotNull(appModule);
            return this;
        }

        private StoriesComponentBuilder() {
        }
    }

    private static final class StoriesComponentImpl implements BannerInjector {
        private final BaseActivityInjector dependencies;

        private final AppComponent2 appComponent;

        private final StoriesComponentImpl component = this;

        private Provider<? extends Fragment> viewModelProvider;

        /**
         * Despite its name, this holds the module's Router, and only the stories flow fragment
         * receives it.
         */
        private Provider<Router> ioSchedulerProvider;

        private Provider<NavigatorHolder> uiSchedulerProvider;

        /**
         * One CartItemMapper per component, created on the first get() and shared by every banner
         * presenter.
         */
        private Provider<CartItemMapper> bannerRepositoryProvider;

        private StoriesComponentImpl(AppModule appModule, AppComponent2 appComponent2,
                BaseActivityInjector baseActivityInjector) {
            this.dependencies = baseActivityInjector;
            this.appComponent = appComponent2;
            initialize(appModule, appComponent2, baseActivityInjector);
        }

        @Override
        public void inject(StoriesFlowFragment storiesFlowFragment) {
            injectStoryDialogMembers(storiesFlowFragment);
        }

        @Override
        public void inject(BannerPagerFragment bannerPagerFragment) {
            injectBannerPagerMembers(bannerPagerFragment);
        }

        @Override
        public void inject(UserBrivoNoFragment userBrivoNoFragment) {
            injectUserBrivoNoMembers(userBrivoNoFragment);
        }

        /**
         * A new use case per call, running against the HomeApi returned by getNavigationCache with
         * both app schedulers.
         */
        private PromoPageUseCase createBannerInteractor() {
            return new PromoPageUseCase(Preconditions.checkNotNullFromComponent(appComponent.getNavigationCache()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()), Preconditions.checkNotNullFromComponent(appComponent.getMainScheduler()));
        }

        /**
         * This use case takes two repositories, UserRepository2 from getConfig and
         * SettingsRepository from getOrderRepository, and only the io scheduler.
         */
        private UserBrivoNoUseCase createBannerTracker() {
            return new UserBrivoNoUseCase(Preconditions.checkNotNullFromComponent(appComponent.getConfig()), Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(appComponent.getIoScheduler()));
        }

        private void initialize(AppModule appModule, AppComponent2 appComponent2,
                BaseActivityInjector baseActivityInjector) {
            this.viewModelProvider = DoubleCheck.provider(ProvideBaseFragmentFactory.create(appModule));
            this.ioSchedulerProvider = DoubleCheck.provider(ProvideRouterFactory.create(appModule));
            this.uiSchedulerProvider = DoubleCheck.provider(ProvideFragmentHolderFactory.create(appModule));
            // A constructor reference serves as the provider, and DoubleCheck makes that
            // constructor run once.
            this.bannerRepositoryProvider = DoubleCheck.provider(CartItemMapper::new);
        }

        @Override
        public void inject(BannerFragment bannerFragment) {
            injectBannerMembers(bannerFragment);
        }

        private StoriesFlowFragment injectStoryDialogMembers(StoriesFlowFragment storiesFlowFragment) {
            // The activity Router goes in through FlowFragmentInjector, and the component's own
            // Router and NavigatorHolder go in through StoriesFlowFragmentInjector.
            FlowFragmentInjector.injectRouter(storiesFlowFragment, Preconditions.checkNotNullFromComponent(dependencies.getRouter()));
            FlowFragmentInjector.injectAnalyticsUtility(storiesFlowFragment, Preconditions.checkNotNullFromComponent(appComponent.getCrashReporter()));
            StoriesFlowFragmentInjector.injectFlowRouter(storiesFlowFragment, ioSchedulerProvider.get());
            StoriesFlowFragmentInjector.injectFragmentHolder(storiesFlowFragment, uiSchedulerProvider.get());
            return storiesFlowFragment;
        }

        private BannerPagerFragment injectBannerPagerMembers(
                BannerPagerFragment bannerPagerFragment) {
            BaseFragmentInjector.injectAppCache(bannerPagerFragment, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseFragmentInjector.injectCredentialStore(bannerPagerFragment, Preconditions.checkNotNullFromComponent(appComponent.getCredentialStore()));
            // The pager gets the activity Router from dependencies, not the component's cached
            // Router, and a presenter built with no arguments.
            BannerPagerFragmentInjector.injectRouter(bannerPagerFragment, Preconditions.checkNotNullFromComponent(dependencies.getRouter()));
            BannerPagerFragmentInjector.injectPresenter(bannerPagerFragment, new BannersPagerPresenter());
            return bannerPagerFragment;
        }

        private UserBrivoNoFragment injectUserBrivoNoMembers(
                UserBrivoNoFragment userBrivoNoFragment) {
            BaseFragmentInjector.injectAppCache(userBrivoNoFragment, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseFragmentInjector.injectCredentialStore(userBrivoNoFragment, Preconditions.checkNotNullFromComponent(appComponent.getCredentialStore()));
            UserBrivoNoFragmentInjector.injectPresenter(userBrivoNoFragment, createUserBrivoNoPresenter());
            return userBrivoNoFragment;
        }

        private UserBrivoNoPresenter createUserBrivoNoPresenter() {
            // A new presenter and use case are created on each injection.
            return new UserBrivoNoPresenter(createBannerTracker());
        }

        private BannerFragment injectBannerMembers(BannerFragment bannerFragment) {
            BaseFragmentInjector.injectAppCache(bannerFragment, Preconditions.checkNotNullFromComponent(appComponent.getAppCache()));
            BaseFragmentInjector.injectCredentialStore(bannerFragment, Preconditions.checkNotNullFromComponent(appComponent.getCredentialStore()));
            // The banner's router field is filled with the activity Router from dependencies, the
            // same one the pager receives.
            BannerFragmentInjector.injectAppRouter(bannerFragment, Preconditions.checkNotNullFromComponent(dependencies.getRouter()));
            BannerFragmentInjector.injectPresenter(bannerFragment, createBannerNewPresenter());
            return bannerFragment;
        }

        private BannerNewPresenter createBannerNewPresenter() {
            // The app cache and credential store are fetched again for the presenter, in addition
            // to the ones put into the fragment's base fields. The mapper is the component's
            // shared instance.
            return new BannerNewPresenter(Preconditions.checkNotNullFromComponent(appComponent.getAppCache()), Preconditions.checkNotNullFromComponent(appComponent.getCredentialStore()), createBannerInteractor(), bannerRepositoryProvider.get());
        }
    }
}
