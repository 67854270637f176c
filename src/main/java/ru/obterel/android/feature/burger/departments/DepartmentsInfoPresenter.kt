/*
 * Loads departments in two steps: it fetches the last cart, uses its order id as the warehouse id,
 * then fetches the brands for that warehouse, maps them and hands them to the view. Progress turns
 * on at the start and turns off after a failure at either step or when the second step succeeds.
 * Each step's error goes to showFatalError. The presenter remembers the chosen display mode and
 * reapplies it after every successful load. It keeps the latest user location in a subject that
 * child pages subscribe to.
 */
package ru.obterel.android.feature.burger.departments

import usecase2.GetLastCartUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import geo.GeoPoint
import app.mapping.CatalogMapper
import moxy.InjectViewState
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ru.obterel.android.feature.burger.departments.DepartmentsInfoActions.DisplayMode
import ru.obterel.android.presenter.BasePresenter
import app.shop.Brand
import app.shop.Cart
import usecase.GetCitiesUseCase

@InjectViewState
class DepartmentsInfoPresenter(
    private val getLastObtainedCartUseCase: GetLastCartUseCase,
    private val getDepartmentsInfoUseCase: GetCitiesUseCase,
    private val departmentInfoModelMapper: CatalogMapper,
) : BasePresenter<DepartmentsInfoView>() {

    /**
     * Starts at LIST and is kept across refreshes.
     */
    private var selectedType = DisplayMode.LIST
    /**
     * New subscribers get the latest location at once. It has no initial value, so they wait for
     * the first update.
     */
    private val userLocationSubject = BehaviorSubject.create<GeoPoint>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refresh()
    }

    fun refresh() {
        loadCart()
    }

    fun setViewType(type: DisplayMode) {
        selectedType = type
        viewState.showTab(type)
    }

    fun onUserLocationChanged(userLocation: GeoPoint) {
        userLocationSubject.onNext(userLocation)
    }

    /**
     * The position is forwarded to updateItemCount as its count.
     */
    fun onChildSelected(fragmentType: DisplayMode, position: Int) {
        viewState.showTab(fragmentType)
        viewState.updateItemCount(fragmentType, position)
    }

    fun getUserLocations(): Observable<GeoPoint> {
        return userLocationSubject
    }

    private fun loadCart() {
        viewState.showProgress(true)

        getLastObtainedCartUseCase.execute(
            object : DisposableSingleObserver<Cart>() {
                override fun onSuccess(cart: Cart) {
                    // A missing or zero id falls back to 1
                    val warehouseId = cart.orderId ?: 0
                    // Examples: a null orderId becomes 0 and then 1, 0 becomes 1, and 7 stays 7;
                    // negative ids pass through unchanged.
                    loadDepartments(if (warehouseId == 0) 1 else warehouseId)
                    // Clears the error after the first step, while progress stays on until the
                    // departments arrive.
                    viewState.showFatalError(null)
                }

                override fun onError(e: Throwable) {
                    viewState.showProgress(false)
                    viewState.showFatalError(e)
                }
            },
            null
        )
    }

    private fun loadDepartments(warehouseId: Int) {
        getDepartmentsInfoUseCase.execute(
            object : DisposableSingleObserver<List<Brand>>() {
                override fun onSuccess(departmentInfo: List<Brand>) {
                    val departments = departmentInfoModelMapper.mapCatalogs(departmentInfo)
                    viewState.showDepartments(departments)
                    // Reapplied after showDepartments because the new adapter resets the pager,
                    // which would otherwise lose the remembered mode.
                    viewState.showTab(selectedType)
                    viewState.showFatalError(null)
                    viewState.showProgress(false)
                }

                override fun onError(e: Throwable) {
                    viewState.showProgress(false)
                    viewState.showFatalError(e)
                }
            },
            warehouseId
        )
    }
}
