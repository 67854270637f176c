/*
 * Keeps the payment links and the loaded SBP bank list for the dialog, and turns a chosen bank
 * into a deep link. Banks load once, on first view attach. A non-empty bankPackageName set before
 * they arrive makes the matching bank open at once. The selected bank is kept until
 * savePaymentModel stores it in AppCache.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import android.util.Log
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import moxy.InjectViewState
import payment.SpbPaymentModel
import ru.obterel.android.data.cache.AppCache
import sbp.SbpMember
import ru.obterel.android.presenter.BasePresenter
import sbp.SbpPaymentView
import usecase.SbpMembersUseCase

@InjectViewState
class SbpPaymentPresenter(
    private val appCache: AppCache,
    private val sbpMembersUseCase: SbpMembersUseCase

) : BasePresenter<SbpPaymentView>() {

    companion object

    private var selectedMember: SbpMember? = null
    private val allMembers = mutableListOf<SbpMember>()
    private var url: String = ""
    private var qrUrl: String = ""
    private var bankPackageName: String = ""

    fun savePaymentModel() {
        // Does nothing if no bank was ever chosen; a null packageName is stored as "".
        val member = selectedMember ?: return
        appCache.setPaymentModel(
            SpbPaymentModel(
                member.name,
                member.packageName ?: ""
            )
        )
    }

    fun clickOnBank(item: SbpMember) {
        // Remembered so that savePaymentModel can store this bank after a successful payment.
        selectedMember = item
        // Deep link into the bank app: the QR link without its query, with the bank's scheme instead of https
        val intentUrl = qrUrl.split("?").get(0).replace("https", item.schema ?: "https")

        viewState.openPaymentApp(url, qrUrl, "", intentUrl)
    }

    fun setPaymentData(paymentUrl: String, paymentQrUrl: String, bankPackageName: String) {
        url = paymentUrl
        qrUrl = paymentQrUrl
        this.bankPackageName = bankPackageName
        // The shimmer stays on until onBanksLoaded or the load error turns it off.
        viewState.showLoading(true)
    }

    fun filterBanks(filter: String?) {
        val trimmedFilter = filter?.trim()
        // A null, empty or whitespace-only filter shows the full list.
        if (trimmedFilter.isNullOrEmpty()) {
            viewState.showBanks(allMembers)
        } else {
            val filteredSpecs = mutableListOf<SbpMember>()
            allMembers.forEach { member ->
                if (member.name.lowercase().contains(trimmedFilter)) {
                    filteredSpecs.add(member)
                }
            }
            viewState.showBanks(filteredSpecs)
        }
    }

    fun onBanksLoaded(members: List<SbpMember>) {
        // Keeps the full list for filterBanks, which always searches these members and not the
        // current visible subset.
        allMembers.addAll(members)
        viewState.showBanks(members)
        viewState.showLoading(false)
        // Open the cached bank right away if it is in the list
        if (bankPackageName.isNotEmpty()) {
            // Exact match on packageName; if no bank matches, the user picks one by hand.
            val bankCach = members.find { it.packageName == bankPackageName } ?: return
            clickOnBank(bankCach)
        }
    }

    private fun loadBanks() {
        sbpMembersUseCase
            .execute(object : UseCaseCallback<List<SbpMember>>() {
                override fun onSuccess(result: List<SbpMember>) {
                    onBanksLoaded(result)
                }

                override fun onError(error: Throwable) {
                    Log.e("TAGGER", error.stackTraceToString())
                    // The list and shimmer are cleared and the error text is shown, with no retry.
                    viewState.showLoading(false)
                    viewState.showMessage(error.message)
                }
            }, null)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter, so recreating the view does not reload the banks.
        loadBanks()
    }
}
