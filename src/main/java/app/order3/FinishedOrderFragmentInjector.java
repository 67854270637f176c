package app.order3;

import g4.p_2;

import l7.b_2;

import ru.obterel.android.feature.order.finished.FinishedOrderFragment;
import ru.obterel.android.feature.order.finished.FinishedOrderPresenter;

/**
 * Assigns the fragment's fields directly; appRouter and router share the type p_2 but are separate
 * fields.
 */
public final class FinishedOrderFragmentInjector implements b_2<FinishedOrderFragment> {
  public static void injectAppRouter(FinishedOrderFragment instance, p_2 appRouter) {  
    instance.appRouter = appRouter;
  }

  public static void injectPresenter(FinishedOrderFragment instance, FinishedOrderPresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectRouter(FinishedOrderFragment instance, p_2 router) {  
    instance.router = router;
  }
}
