package departments;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment;
import ru.obterel.android.feature.burger.departments.DepartmentsInfoPresenter;

public final class DepartmentsInfoFlowFragmentInjector {
    private DepartmentsInfoFlowFragmentInjector() {
    }

    public static void injectFlowRouter(DepartmentsInfoFlowFragment instance, Router router) {
        instance.router = router;
    }

    public static void injectFragmentHolder(DepartmentsInfoFlowFragment instance, NavigatorHolder holder) {
        instance.holder = holder;
    }

    public static void injectPresenter(DepartmentsInfoFlowFragment instance, DepartmentsInfoPresenter presenter) {
        instance.presenter = presenter;
    }
}
