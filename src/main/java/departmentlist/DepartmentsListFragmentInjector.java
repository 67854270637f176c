package departmentlist;

import ru.obterel.android.feature.burger.departments.list.DepartmentsListFragment;
import ru.obterel.android.feature.burger.departments.list.DepartmentsListPresenter;

public final class DepartmentsListFragmentInjector {
    private DepartmentsListFragmentInjector() {
    }

    public static void injectPresenter(DepartmentsListFragment instance, DepartmentsListPresenter presenter) {
        instance.presenter = presenter;
    }
}
