/*
 * Keeps the editable state of the saved-cards screen: a local copy of the user's cards, the cards
 * marked for deletion and a newly chosen default card. attachView loads the cards from the local
 * user source, while markForDeletion and selectCard change only this local state and the shown
 * list. applyChanges then runs a chain of callbacks. It updates the default card if one was
 * chosen, deletes the marked cards if there are any, reloads the user from the remote source and
 * finally navigates back. An error at any step shows the error, hides progress and stops the
 * chain, leaving the pending state in place.
 */
package ru.obterel.android.feature.burger.cards

import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import domain.usecase.CheckCardsUseCase as DeleteCardUseCase
import domain.usecase.GetUserFromLocalUseCase
import domain.usecase.GetUserFromRemoteUseCase
import moxy.InjectViewState
import moxy.MvpPresenter
import app.shop.User
import usecase.IsRestaurantSavedUseCase
import views.SavedCardsView

@InjectViewState
class SavedCardsPresenter(
    private val getUserUseCase: GetUserFromLocalUseCase,
    private val deleteCardUseCase: DeleteCardUseCase,
    private val updateCardUseCase: IsRestaurantSavedUseCase,
    private val getUserFromRemoteUseCase: GetUserFromRemoteUseCase
) : MvpPresenter<SavedCardsView>() {

    companion object {
        private val TAG = "mTAG ${SavedCardsPresenter::class.java.simpleName}"
    }

    /**
     * Never cleared here, so the marks survive reloads and an error in applyChanges, and a later
     * save sends the same ids again.
     */
    private val cardsToDelete = mutableListOf<User.UserPaymentCard>()
    /**
     * Null means the default card was not changed; it is set only when a card that is not already
     * default is picked.
     */
    private var selectedCard: User.UserPaymentCard? = null

    private var cards = mutableListOf<User.UserPaymentCard>()

    override fun attachView(view: SavedCardsView?) {
        super.attachView(view)
        // Cards are reloaded on every attach; cards still marked for deletion stay out of the list.
        loadCards()
    }

    // Updates the selected default card first, then deletes the marked cards and reloads the user.
    fun applyChanges() {
        // With nothing pending there is no call to make, so the screen just closes.
        if (selectedCard == null && cardsToDelete.isEmpty()) {
            viewState.navigateBack()
            return
        }
        viewState.showProgress(true)
        // The default card is updated first, and deletion starts only from its success callback;
        // the return keeps deleteSelectedCards from also running right away.
        if (selectedCard != null) {
            updateCardUseCase.execute(
                object : UseCaseCallback<Boolean>() {
                    override fun onSuccess(data: Boolean) {
                        deleteSelectedCards()
                    }

                    override fun onError(throwable: Throwable) {
                        viewState.showError(throwable)
                        viewState.showProgress(false)
                    }
                },
                IsRestaurantSavedUseCase.IdParams(selectedCard!!.id)
            )
            return
        }
        deleteSelectedCards()
    }

    /**
     * For example, with card 1 default and card 2 picked, card 2's isDefault becomes true and card
     * 1's becomes false. The flags change on the card objects in the list, so the shown list
     * reflects the choice before it is saved. Picking the card already marked default does
     * nothing.
     */
    fun selectCard(model: User.UserPaymentCard) {
        if (!model.isDefault) {
            selectedCard = model
            for (card in cards) {
                card.isDefault = card.id == model.id
            }
            viewState.showCards(cards)
            viewState.setSaveButtonEnabled(true)
        }
    }

    private fun deleteSelectedCards() {
        // For example, marking cards with ids 3 and 7 gives CardIdsParams of [3, 7]; with no marks
        // the delete call is skipped and the user is refreshed straight away.
        if (cardsToDelete.isNotEmpty()) {
            deleteCardUseCase.execute(
                object : UseCaseCallback<Boolean>() {
                    override fun onSuccess(data: Boolean) {
                        refreshAndExit()
                    }

                    override fun onError(throwable: Throwable) {
                        viewState.showProgress(false)
                        viewState.showError(throwable)
                    }
                },
                DeleteCardUseCase.CardIdsParams(cardsToDelete.map { it.id })
            )
        } else {
            refreshAndExit()
        }

    }


    /**
     * The use case runs with null params, and progress stays visible until one of the callbacks
     * hides it.
     */
    private fun loadCards() {
        viewState.showProgress(true)
        getUserUseCase.execute(object : UseCaseCallback<User>() {
            override fun onSuccess(data: User) {
                // A mutable copy is kept for local edits, without the cards marked for deletion.
                cards = data.cards.filterNot { card -> cardsToDelete.any { it.id == card.id } }
                    .toMutableList()
                viewState.showCards(cards)
                viewState.showProgress(false)
            }

            override fun onError(throwable: Throwable) {
                viewState.showError(throwable)
                viewState.showProgress(false)
            }
        }, null)
    }


    /**
     * Fetches the user from the remote source after the edits. Progress is hidden and the screen
     * closes only when this succeeds, while an error keeps the user on the screen.
     */
    private fun refreshAndExit() {
        getUserFromRemoteUseCase.execute(object : UseCaseCallback<User>() {
            override fun onSuccess(data: User) {
                viewState.showProgress(false)
                viewState.navigateBack()
            }

            override fun onError(throwable: Throwable) {
                viewState.showError(throwable)
                viewState.showProgress(false)
            }
        }, null)
    }

    /**
     * Deletion is deferred: the card only leaves the local list and the shown list, and its id is
     * sent later by applyChanges.
     */
    fun markForDeletion(model: User.UserPaymentCard) {
        cardsToDelete.add(model)
        cards.remove(model)
        viewState.showCards(cards)
        viewState.setSaveButtonEnabled(true)
    }


}
