package ui;

import app.commerce.AnalyticsUtility;
import com.github.terrakok.cicerone.Router;
import ui.base.BaseFragment;

/** The members of BaseFragment (flow screens) in the shape Dagger's MembersInjector writes them. */
public final class FlowFragmentInjector {
    private FlowFragmentInjector() {
    }

    public static void injectRouter(BaseFragment instance, Router router) {
        // Flow screens take appRouter, while dialogs take mainRouter.
        instance.appRouter = router;
    }

    public static void injectAnalyticsUtility(BaseFragment instance, AnalyticsUtility utility) {
        instance.utility = utility;
    }
}
