/*
 * Holds the department list shown by the view and rebuilds it on each change: selection,
 * highlighting, and distance updates from a location stream. Every change replaces the list with
 * new copies and pushes the whole list through showReviews. setDepartments is expected to run
 * before the first view attach, which then shows the initial list.
 */
package ru.obterel.android.feature.burger.departments.list

import app.catalog.Department
import geo.DistanceCalculator
import geo.GeoPoint
import io.reactivex.rxjava3.core.Observable
import moxy.InjectViewState
import app.review.view.ReviewPagesView
import ru.obterel.android.presenter.BasePresenter
import io.reactivex.rxjava3.kotlin.addTo
import rx.wrapAsSingle

@InjectViewState
class DepartmentsListPresenter: BasePresenter<ReviewPagesView>() {

    /**
     * Treated as immutable: each update assigns a new list of copied departments.
     */
    private var departments = emptyList<Department>()

    private fun calculateDistance(department: Department, geoPoint: GeoPoint): Double {
        return DistanceCalculator.calculate(department.latitude, department.longitude, geoPoint.latitude, geoPoint.longitude)
    }

    private fun updateDistances(geoPoint: GeoPoint) {
        // The sort uses only names, so distances change the values but not the order.
        departments = departments
            .map { it.copy(distance = calculateDistance(it, geoPoint)) }
            .sortedWith(DepartmentComparator())
        viewState.showReviews(departments)
    }

    // Toggles the clicked department and deselects all others
    fun selectDepartment(id: Int) {
        // With ids 1 and 2 and 1 selected, selecting 1 clears all selections, and selecting 2
        // leaves only 2 selected.
        departments = departments.map { it.copy(selected = it.id == id && !it.selected) }
        viewState.showReviews(departments)
    }

    fun highlightDepartment(id: Int) {
        // Unlike selectDepartment there is no toggle: the id is always selected after this call.
        departments = departments.map { it.copy(selected = it.id == id) }
        viewState.showReviews(departments)
        viewState.showReviewPage(id)
    }

    fun setDepartments(departmentInfo: List<Department>, geoPointStream: Observable<GeoPoint>?) {
        departments = departmentInfo

        // With a null stream, departments keep the distances they were passed with, and the
        // subscription is tied to disposables.
        geoPointStream
            ?.wrapAsSingle()
            ?.subscribe { geoPoint -> updateDistances(geoPoint) }
            ?.addTo(disposables)
    }


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showReviews(departments)
    }

    class DepartmentComparator: Comparator<Department> {
        override fun compare(o1: Department, o2: Department): Int {
            return compareValues(o1.name, o2.name)
        }
    }
}
