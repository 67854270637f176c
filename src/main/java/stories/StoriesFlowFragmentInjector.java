package stories;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.MembersInjector;

/**
 * Sets the two lateinit fields of StoriesFlowFragment from their providers.
 */
public final class StoriesFlowFragmentInjector implements MembersInjector<StoriesFlowFragment> {
    private final javax.inject.Provider<Router> flowRouterProvider;

    private final javax.inject.Provider<NavigatorHolder> fragmentHolderProvider;

    public StoriesFlowFragmentInjector(javax.inject.Provider<Router> flowRouterProvider, javax.inject.Provider<NavigatorHolder> fragmentHolderProvider) {
        this.flowRouterProvider = flowRouterProvider;
        this.fragmentHolderProvider = fragmentHolderProvider;
    }

    @Override
    public void injectMembers(StoriesFlowFragment instance) {
        // Each injection calls get() on both providers; whether the instances are shared depends
        // on the bindings' scope.
        injectFlowRouter(instance, flowRouterProvider.get());
        injectFragmentHolder(instance, fragmentHolderProvider.get());
    }

    public static void injectFlowRouter(StoriesFlowFragment instance, Router flowRouter) {
        // The static setters let other injectors assign a single member.
        instance.flowRouter = flowRouter;
    }

    public static void injectFragmentHolder(StoriesFlowFragment instance, NavigatorHolder fragmentHolder) {
        instance.fragmentHolder = fragmentHolder;
    }
}
