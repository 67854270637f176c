/*
 * Loads the cart's current compensations and the user's available ones, shows them, and applies a
 * new choice to the cart. On first attach it fetches the cart and then the user. The loading
 * indicator stays on across both requests and goes off once the list is shown or either request
 * fails. selectedIds is filled from the cart during loading and replaced in selectCompensation
 * before being sent.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.compensation

import app.cart.CompensationView
import app.shop.Cart
import app.shop.Compensation
import app.shop.User
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import domain.usecase.GetUserFromLocalUseCase
import usecase2.ApplyCompensationUseCase
import usecase2.GetLastCartUseCase

@InjectViewState
class CompensationPresenter(
    private val userUseCase: GetUserFromLocalUseCase,
    private val getLastObtainedCartUseCase: GetLastCartUseCase,
    private val applyCompensationUseCase: ApplyCompensationUseCase
) : BasePresenter<CompensationView>() {
    /**
     * These ids are passed to the view as the current selection, and an empty list checks the none
     * option.
     */
    private val selectedIds: MutableList<Int?> = mutableListOf()
    private var compensations: List<Compensation> = emptyList()

    private fun loadCartItemIds() {
        viewState.showLoading(true)

        getLastObtainedCartUseCase.execute(
            object : UseCaseCallback<Cart>() {
                override fun onSuccess(cart: Cart) {
                    // The cart's ids are collected before the user request so that
                    // showCompensations can mark them as checked.
                    selectedIds.addAll(cart.compensations.map { it.id })

                    loadCompensations()
                }

                // On failure the loading indicator is hidden and the error is shown.
                override fun onError(e: Throwable) {
                    viewState.showLoading(false)
                    viewState.showError(e)
                }
            },
            null
        )
    }

    private fun loadCompensations() {
        userUseCase.execute(
            object : UseCaseCallback<User>() {
                override fun onSuccess(t: User) {
                    viewState.showLoading(false)

                    // A null list from the user becomes empty, and the view then hides the
                    // compensation layout.
                    compensations = t.compensations ?: emptyList()

                    viewState.showCompensations(compensations, selectedIds)
                }

                override fun onError(e: Throwable) {
                    viewState.showLoading(false)
                    viewState.showError(e)
                }
            },
            null
        )
    }

    private fun applyCompensation() {
        viewState.showLoading(true)

        applyCompensationUseCase.execute(
            object : UseCaseCallback<Cart>() {
                override fun onSuccess(t: Cart) {
                    viewState.showLoading(false)
                    // The dialog closes only after the cart update succeeds. On error it stays
                    // open and shows the error.
                    viewState.closeDialog()
                }

                override fun onError(e: Throwable) {
                    viewState.showLoading(false)
                    viewState.showError(e)
                }
            },
            selectedIds.filterNotNull()
        )
    }

    /**
     * This keeps at most one id. A null id from the none option leaves the list empty, so an empty
     * list is sent, and the change is applied right away.
     */
    fun selectCompensation(id: Int?) {
        selectedIds.clear()
        id?.let {
            selectedIds.add(it)
        }

        applyCompensation()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadCartItemIds()
    }
}
