/*
 * Loads the last cart, then the departments of the cached city. It fills each closest-pickup entry
 * with its department's address and distance and pushes the first entry to the view. That entry's
 * department id is kept in selectedDepartmentId, which checkStopList later sends when switching
 * the order to pickup mode. The calls form a chain: loadCart on first attach, loadDepartments from
 * its success, and checkStopList only after the view's confirm tap.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.closestself

import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import app.order.DeliveryClosestSelf
import app.shop.Address
import app.shop.Cart
import app.shop.ComplaintAction
import app.shop.Department
import app.shop.OrderType
import app.shop.SuccessSetOrderType
import app.stoplist.toUiModel
import geo.DistanceCalculator
import usecase2.AddValidatedItem
import usecase2.GetLastCartUseCase
import ru.obterel.android.data.cache.AppCache
import ru.obterel.android.presenter.BasePresenter
import usecase.GetRestaurantsForCityUseCase
import java.util.Date
import app.stoplist.StopList
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ui.base.MessageView

class DeliveryClosestSelfPresenter(
    private val cache: AppCache,
    private val getDepartmentsUseCase: GetRestaurantsForCityUseCase,
    private val setDeliveryTypeUseCase: AddValidatedItem,
    private val getLastObtainedCartUseCase: GetLastCartUseCase
) : BasePresenter<DeliveryClosestSelfView>() {

    /**
     * Stays 0 until departments load, and falls back to 0 when the cart has no closest-pickup
     * entry.
     */
    private var selectedDepartmentId = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCart()
    }

    private fun loadCart() {
        getLastObtainedCartUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(cart: Cart) =
                loadDepartments(cart.deliveryClosestSelf, cart.createdAt, cart.comment, cart.delivery, cart.comment)

            // A failed cart load shows nothing and leaves the sheet open without data, unlike a
            // department failure, which closes it.
            override fun onError(e: Throwable) {
                // Do nothing
            }
        }, null)
    }

    private fun loadDepartments(deliveryClosestSelf: List<DeliveryClosestSelf>, createdAt: Date?,
                                deliveryTimeZone: String?, deliveryAddress: Address?, deliveryTime: String?) {
        getDepartmentsUseCase.execute(object : UseCaseCallback<List<Department>>() {
            // The order matters: entries are enriched in place before the first one is shown, so
            // the view receives its address.
            override fun onSuccess(department: List<Department>) {
                attachDepartmentInfo(deliveryAddress, deliveryClosestSelf, department)
                setSelectedDepartmentId(deliveryClosestSelf.firstOrNull()?.departmentId ?: 0)
                viewState.showClosestSelf(deliveryClosestSelf.firstOrNull(), createdAt, deliveryTimeZone, department, deliveryTime)
            }

            // Without departments the sheet cannot be filled, so it closes.
            override fun onError(e: Throwable) = viewState.close()
        }, cache.city)
    }

    /**
     * Mutates the entries in place. An entry is matched to the first department with the same id;
     * entries with no match keep their values.
     */
    fun attachDepartmentInfo(
        deliveryAddress: Address?, deliveryClosestSelf: List<DeliveryClosestSelf>,
        departments: List<Department>
    ) {
        deliveryClosestSelf.forEach {
            departments.firstOrNull { v -> v.id == it.departmentId }?.let { d ->
                it.address = d.addressString
                deliveryAddress?.let { da ->
                    it.range = DistanceCalculator.getDistance(da.lat, da.lng, d.lat, d.lng) ?: -1
                }
            }
        }
    }

    fun setSelectedDepartmentId(destination: Int) {
        selectedDepartmentId = destination
    }

    /**
     * Switches the order to pickup at the selected department through the use case, then decides
     * from the returned stop list.
     */
    fun checkStopList() {
        setDeliveryTypeUseCase.execute(object : UseCaseCallback<SuccessSetOrderType>() {
            override fun onSuccess(t: SuccessSetOrderType) {
                val stopListItems = t.stopList
                // A null or empty stop list means nothing is blocked, so the sheet closes;
                // otherwise the items are mapped to UI models, along with whether the returned
                // cart is empty.
                if (stopListItems == null || stopListItems.isEmpty()) viewState.close()
                else viewState.showStopList(stopListItems.map { it.toUiModel() }, t.cart.items.isEmpty())
            }

            override fun onError(e: Throwable) = viewState.showError(e)

        }, AddValidatedItem.Params(
            null,
            OrderType.Mode.SELF,
            selectedDepartmentId,
            null,
            true,
            ComplaintAction.REMOVE
        ))
    }
}

/**
 * The closest-pickup sheet: it offers the nearest pickup point instead of the cart's delivery,
 * shows the stop list when switching would drop items, and closes itself when done. Errors go
 * through MessageView.showError.
 */
interface DeliveryClosestSelfView : MessageView {
    /**
     * OneExecutionStateStrategy runs the command once and does not replay it to a reattached view.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()

    /**
     * AddToEndSingleStrategy keeps only the latest call and replays it when the view is recreated.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showClosestSelf(
        deliveryClosestSelf: DeliveryClosestSelf?, createdAt: Date?, cartTimeZone: String?,
        department: List<Department>, deliveryTimeZone: String?
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStopList(stopList: List<StopList.StopListItem>, isCartEmpty: Boolean)
}
