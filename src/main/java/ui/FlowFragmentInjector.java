package ui;

import app.commerce.AnalyticsUtility;
import com.github.terrakok.cicerone.Router;
import dagger.MembersInjector;
import ui.base.BaseFragment;

/** Members of the flow containers' base, ui.base.BaseFragment. */
public final class FlowFragmentInjector implements MembersInjector<BaseFragment> {
    public static void injectRouter(BaseFragment instance, Router appRouter) {
        instance.appRouter = appRouter;
    }

    public static void injectAnalyticsUtility(BaseFragment instance, AnalyticsUtility utility) {
        instance.utility = utility;
    }
}
