/*
 * Moxy view contract for the department map screen, where each method's strategy decides how the
 * command is replayed when a view attaches again. AddToEndSingle commands (departments, user
 * location, rendered state) replay only their latest call. highlightDepartments keeps its latest
 * call per tag. OneExecution commands (camera move, filter items) run once and are not replayed.
 * Skip commands reach only a view that is attached at the time and are dropped otherwise.
 */
package ru.obterel.android.feature.burger.departments.map

import app.catalog.Department
import app.ui.filterdepartments.FilterDepartmentsDialog
import com.yandex.mapkit.map.CameraPosition
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import geo.GeoPoint
import ui.base.MessageView
import ui.base.ProgressView

 interface DepartmentsMapView : MvpView, ProgressView, MessageView {

     @StateStrategyType(SkipStrategy::class)
     fun clearSelectedDepartment()

     @StateStrategyType(OneExecutionStateStrategy::class)
     fun moveCameraToLocation(location: GeoPoint)

     /**
      * Each new call replaces the earlier one that shares its tag, so only the newest highlight
      * set is restored.
      */
     @StateStrategyType(AddToEndSingleTagStrategy::class)
     fun highlightDepartments(departmentIds: List<Int>)

     @StateStrategyType(OneExecutionStateStrategy::class)
     fun showFilterItems(tags: List<FilterDepartmentsDialog.FilterDepartmentTagModel>)

     @StateStrategyType(value = AddToEndSingleStrategy::class)
     fun showDepartments(departments: List<Department>)

     @StateStrategyType(AddToEndSingleStrategy::class)
     fun showUserLocation(location: GeoPoint)

     @StateStrategyType(AddToEndSingleStrategy::class)
     fun renderState(state: DepartmentsMapState)

     /**
      * userLocation may be null before any location result arrives, or GeoPoint.unknown() after a
      * failed request.
      */
     @StateStrategyType(SkipStrategy::class)
     fun showDepartmentInfo(departmentInfo: Department, userLocation: GeoPoint?)

     @StateStrategyType(SkipStrategy::class)
     fun showLocationAccuracy(location: GeoPoint)


     data class DepartmentsMapState(
         val cameraPosition: CameraPosition,
         val selectedDepartment: Department?,
         val userLocation: GeoPoint?
     ) {
         // The text labels the department as selectedDepartmentInfo, which differs from the
         // property name, so log searches must use that label.
         override fun toString(): String {
             return "DepartmentsMapState(" +
                     "cameraPosition=$cameraPosition" +
                     ", selectedDepartmentInfo=$selectedDepartment" +
                     ", userLocation=$userLocation" +
                     ")"
         }
     }
 }
