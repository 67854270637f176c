package departmentmap;

import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment;
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapPresenter;

public final class DepartmentsMapFragmentInjector {
    private DepartmentsMapFragmentInjector() {
    }

    public static void injectPresenter(DepartmentsMapFragment instance, DepartmentsMapPresenter presenter) {
        instance.presenter = presenter;
    }
}
