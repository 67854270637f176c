/*
 * Declares inject overloads for the departments list, map and info-flow fragments, one for each
 * type.
 */
package app.di3

import ru.obterel.android.feature.burger.departments.DepartmentsInfoFlowFragment
import ru.obterel.android.feature.burger.departments.list.DepartmentsListFragment
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment

interface DepartmentsInjector {
    fun inject(fragment: DepartmentsListFragment)
    fun inject(fragment: DepartmentsInfoFlowFragment)
    fun inject(fragment: DepartmentsMapFragment)
}
