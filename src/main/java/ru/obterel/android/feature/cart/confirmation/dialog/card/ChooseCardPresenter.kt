/*
 * Keeps the card form values that ChooseCardFragment pushes through its setters and, on pay, turns
 * them into a BindingToken that the view receives as a PaymentCardModel. A new card is checked
 * field by field and sent as a cryptogram built with the public key. A non-null savedCardId skips
 * checking and sends only the id. On first view attach the presenter loads the last cart so the
 * view can show the amount to pay.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback

import mapper.UserMapper

import moxy.InjectViewState
import moxy.MvpPresenter

import mvp.ChooseCardView

import ru.quasavia.sdk.card.Card

import app.shop.BindingToken
import app.shop.Cart

import usecase2.GetLastCartUseCase

@InjectViewState
class ChooseCardPresenter(
    private val userMapper: UserMapper,
    private val getLastObtainedCartUseCase: GetLastCartUseCase
) : MvpPresenter<ChooseCardView>() {
    /**
     * Set by the fragment's createPresenter; if encryptCard reads it before then, it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var publicKey: String
    private var savedCardId: Int? = null
    private var cardHolder = ""
    private var cardNumber = ""
    private var cvv = ""
    private var expDate = ""
    /**
     * Defaults to saving the card until the fragment's checkbox reports otherwise.
     */
    private var saveCard = true

    private fun encryptCard(
        cardNumber: String,
        expDate: String,
        cvv: String
    ) = Card.cardCryptogram(cardNumber, expDate, cvv, publicKey)

    private fun returnResult(token: BindingToken) {
        viewState.returnCard(userMapper.toPaymentCard(token))
    }

    private fun loadAmount() {
        getLastObtainedCartUseCase.execute(object : UseCaseCallback<Cart>() {
            override fun onSuccess(result: Cart) {
                viewState.showAmount(result.cleanAmount.toFloat())
            }

            override fun onError(e: Throwable) {
                viewState.showDefaultError()
            }
        }, null)
    }

    /**
     * Checks in a fixed order and stops at the first failure, so one error shows at a time. For
     * example, a valid number with an empty holder reports CardHolder and never looks at expiry or
     * CVV. CVV is checked only for being empty.
     */
    private fun validateInput(): Boolean {
        if (cardNumber.isEmpty()) {
            viewState.showState(ChooseCardState.CardNumber(isEmptyError = true))
            return false
        }
        if (!Card.isValidNumber(cardNumber)) {
            viewState.showState(ChooseCardState.CardNumber(isEmptyError = false))
            return false
        }
        if (cardHolder.isEmpty()) {
            viewState.showState(ChooseCardState.CardHolder())
            return false
        }
        if (expDate.isEmpty()) {
            viewState.showState(ChooseCardState.CardExpDate(isEmptyError = true))
            return false
        }
        if (!Card.isValidExpDate(expDate)) {
            viewState.showState(ChooseCardState.CardExpDate(isEmptyError = false))
            return false
        }
        if (cvv.isEmpty()) {
            viewState.showState(ChooseCardState.CardCVV())
            return false
        }
        return true
    }

    fun setCvv(value: String) {
        this.cvv = value
    }

    fun setCardHolder(value: String) {
        this.cardHolder = value
    }

    fun setExpDate(value: String) {
        this.expDate = value
    }

    fun setCardNumber(value: String) {
        this.cardNumber = value
    }

    fun setPublicKey(publicKey: String) {
        this.publicKey = publicKey
    }

    fun setSaveCard(saveCard: Boolean) {
        this.saveCard = saveCard
    }

    fun onPayClicked() {
        val cardId = savedCardId
        if (cardId == null) {
            val expDate = expDate
            if (validateInput()) {
                // The !! turns a null cryptogram into a NullPointerException instead of returning
                // a card.
                val encryptedCard = encryptCard(cardNumber, expDate, cvv)!!
                returnResult(BindingToken(cardHolder, encryptedCard, saveCard))
            }
        } else {
            returnResult(BindingToken(cardId))
        }
    }

    /**
     * Moxy calls this once per presenter, so the amount loads once even when the view is
     * recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAmount()
    }
}
