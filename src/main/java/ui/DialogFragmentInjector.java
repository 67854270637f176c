package ui;

import app.commerce.AnalyticsUtility;
import com.github.terrakok.cicerone.Router;
import ui.base.BaseBottomSheet;

/** The members of BaseBottomSheet (dialog screens) in the shape Dagger's MembersInjector writes them. */
public final class DialogFragmentInjector {
    private DialogFragmentInjector() {
    }

    public static void injectRouter(BaseBottomSheet instance, Router router) {
        // Dialogs take mainRouter, while flow screens take appRouter.
        instance.mainRouter = router;
    }

    public static void injectAnalyticsUtility(BaseBottomSheet instance, AnalyticsUtility utility) {
        instance.utility = utility;
    }
}
