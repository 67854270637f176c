package stories;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import dagger.MembersInjector;

public final class StoriesFlowFragmentInjector implements MembersInjector<StoriesFlowFragment> {
    public static void injectFlowRouter(StoriesFlowFragment instance, Router flowRouter) {
        instance.flowRouter = flowRouter;
    }

    public static void injectFragmentHolder(StoriesFlowFragment instance, NavigatorHolder fragmentHolder) {
        instance.fragmentHolder = fragmentHolder;
    }
}
