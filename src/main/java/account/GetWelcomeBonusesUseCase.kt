package account

import app.data.repository.UserRepository2
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler

/**
 * The welcome bonus of the signed-in user's bonus card (GET user/profile), as its title and amount;
 * completes empty when the card has none.
 */
class GetWelcomeBonusesUseCase(
    private val repository: UserRepository2,
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler,
) {
    /**
     * A profile without a bonus card, or a card without a welcome bonus, completes empty; a failed
     * profile request passes its error on.
     */
    fun getBonuses(): Maybe<Pair<String, Int>> =
        repository.getUserProfile()
            .flatMapMaybe { user ->
                user.bonusCard?.welcomeBonus
                    ?.let { Maybe.just(it.getTitle() to it.getAmount()) }
                    ?: Maybe.empty()
            }
            .subscribeOn(executionScheduler)
            .observeOn(postExecutionScheduler)
}
