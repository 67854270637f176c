/*
 * Provides a two-page ViewPager2 with the departments list at position 0 and the map at position
 * 1, both built from the same department list. Item ids equal positions, so findPageByType can
 * rebuild the tag of a live page and fetch it from the child fragment manager. It returns null if
 * that page has not been created yet or is not a DepartmentPage.
 */
package app.departments

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.catalog.Department
import app.callbacks.DepartmentPage
import ru.obterel.android.feature.burger.departments.DepartmentsInfoActions
import ru.obterel.android.feature.burger.departments.list.DepartmentsListFragment
import ru.obterel.android.feature.burger.departments.map.DepartmentsMapFragment

class DepartmentsPagerAdapter(
  fragment: Fragment,
  private var departments: List<Department>,
) : FragmentStateAdapter(fragment) {

  private val fragmentManager = fragment.childFragmentManager

  /**
   * Any position other than 0 gives the map page, and getItemCount limits positions to 0 and 1.
   */
  override fun createFragment(position: Int): Fragment = if (position == 0) {
    DepartmentsListFragment.newInstance(departments)
  } else {
    DepartmentsMapFragment.newInstance(departments)
  }

  override fun getItemCount() = 2

  /**
   * Ids equal positions, which keeps findPageByType's tag in step with positionOf: MAP maps to 1,
   * so the lookup uses "f1".
   */
  override fun getItemId(position: Int): Long = position.toLong()

  // The adapter tags its fragments with "f" followed by the item id
  fun findPageByType(type: DepartmentsInfoActions.DisplayMode): DepartmentPage? =
    fragmentManager.findFragmentByTag("f${positionOf(type)}") as? DepartmentPage

  /**
   * Must stay in step with createFragment. LIST maps to 0, the list page, and changing either
   * mapping breaks findPageByType.
   */
  fun positionOf(type: DepartmentsInfoActions.DisplayMode): Int =
    when(type) {
      DepartmentsInfoActions.DisplayMode.LIST -> 0
      DepartmentsInfoActions.DisplayMode.MAP -> 1
    }

}
