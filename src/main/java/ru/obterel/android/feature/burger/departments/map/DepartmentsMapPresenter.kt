/*
 * Drives the department map screen. It keeps the department list, the tags gathered from their
 * attributes, the chosen tag ids, the selected department and the user's location, and pushes
 * every change to the view. onFirstViewAttach shows whatever list is held at that moment, so
 * setDepartments has to run before the view attaches or an empty list is shown. Attaching also
 * starts a location request that keeps progress visible until it finishes. Selection and tag
 * filtering work only on the in-memory lists, and camera moves re-render a state built from the
 * current selection and location.
 */
package ru.obterel.android.feature.burger.departments.map

import app.catalog.Department
import app.ui.filterdepartments.FilterDepartmentsDialog
import com.yandex.mapkit.map.CameraPosition
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import moxy.InjectViewState
import app.checkout.usecase.GetUserLocation as GetCurrentLocationUseCase
import geo.GeoPoint
import ru.obterel.android.presenter.BasePresenter

@InjectViewState
class DepartmentsMapPresenter(
    private val getCurrentLocationUseCase: GetCurrentLocationUseCase
) : BasePresenter<DepartmentsMapView>() {

    private var userLocation: GeoPoint? = null

    private var selectedDepartment: Department? = null

    private var departments: List<Department> = emptyList()
    /**
     * Every distinct attribute across all departments, rebuilt by setDepartments and used to build
     * the filter dialog items.
     */
    private var tags: List<Department.CatalogAttributeModel> = emptyList()
    /**
     * Only ids that are present in tags, kept in the order of tags; an empty list means no filter
     * is applied.
     */
    private var selectedTagIds: List<Int> = emptyList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showDepartments(departments)
        getCurrentLocationUseCase.fetchUserLocation()
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { hideLoading() }
            .subscribeBy(onError = ::onLocationError, onSuccess = ::onLocationLoaded)
            .addTo(disposables)
    }

    fun clearSelection() {
        setSelectedDepartment(null)
        viewState.clearSelectedDepartment()
    }

    fun onCameraPositionChanged(cameraPosition: CameraPosition) {
        viewState.renderState(
            DepartmentsMapView.DepartmentsMapState(
                cameraPosition = cameraPosition,
                selectedDepartment = selectedDepartment,
                userLocation = userLocation
            )
        )
    }

    fun setDepartments(departments: List<Department>) {
        this.departments = departments
        // distinctBy keeps the first attribute seen for each id, so two departments that both
        // carry attribute id 3 yield one tag. selectedTagIds is not reset here.
        tags = this.departments.asSequence()
            .flatMap { it.attributes.asSequence() }
            .distinctBy { it.id }
            .toList()
    }

    fun selectDepartmentById(departmentId: Int) {
        // An id that matches no department selects null, and the view is then told to clear its
        // selection.
        val department = departments.firstOrNull { it.id == departmentId }
        setSelectedDepartment(department)

        department?.let { viewState.showDepartmentInfo(department, userLocation) }
            ?: viewState.clearSelectedDepartment()
    }

    fun setSelectedDepartment(department: Department?) {
        selectedDepartment = department
    }

    fun selectDepartment(departmentInfo: Department) {
        setSelectedDepartment(departmentInfo)
        viewState.showDepartmentInfo(departmentInfo, userLocation)
    }

    fun showFilters() {
        val filterTagModels = tags.map { toFilterItem(it) }
        viewState.showFilterItems(filterTagModels)
    }

    fun filterByTags(tags: IntArray) {
        val tagIds = this.tags.map { it.id }
        // Unknown ids are dropped and the order follows this.tags, not the input. For example,
        // tags with ids [1,2,3] and input [3,9] give [3].
        selectedTagIds = tagIds.filter { tags.contains(it) }

        // A department matches if any of its attributes is selected. With no tags selected, every
        // department is highlighted, not none.
        val filteredDepartments = if (selectedTagIds.isNotEmpty()) {
            departments.filter { it.attributes.any { tag -> selectedTagIds.contains(tag.id) } }
        } else {
            departments
        }

        viewState.highlightDepartments(filteredDepartments.map { it.id })
    }

    fun retryLocation() {
        getCurrentLocationUseCase.fetchUserLocation()
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { hideRetryLoading() }
            .subscribeBy(onError = ::onRetryLocationError, onSuccess = ::onRetryLocationLoaded)
            .addTo(disposables)
    }

    private fun onLocationLoaded(loc: GeoPoint) {
        userLocation = loc
        viewState.moveCameraToLocation(loc)
        viewState.showUserLocation(loc)
        viewState.showLocationAccuracy(loc)
    }

    private fun onLocationError(it: Throwable) {
        // On failure the location becomes GeoPoint.unknown() rather than staying null, and later
        // showDepartmentInfo calls receive that value.
        userLocation = GeoPoint.unknown()
        viewState.clearSelectedDepartment()
    }

    private fun onRetryLocationLoaded(loc: GeoPoint) {
        userLocation = loc
        // Unlike the first load, a successful retry also drops the selected department.
        setSelectedDepartment(null)

        viewState.moveCameraToLocation(loc)
        viewState.showUserLocation(loc)
        viewState.showLocationAccuracy(loc)
    }

    /**
     * Only a retry shows the error; the first-load error only clears the selection.
     */
    private fun onRetryLocationError(it: Throwable) {
        viewState.showError(it)
        userLocation = GeoPoint.unknown()
    }

    private fun hideRetryLoading() {
        viewState.showProgress(false)
    }

    private fun hideLoading() {
        viewState.showProgress(false)
    }

    private fun toFilterItem(tag: Department.CatalogAttributeModel): FilterDepartmentsDialog.FilterDepartmentTagModel {
        return FilterDepartmentsDialog.FilterDepartmentTagModel(
            id = tag.id,
            icon = tag.icon,
            text = tag.text,
            isSelected = selectedTagIds.contains(tag.id)
        )
    }
}
