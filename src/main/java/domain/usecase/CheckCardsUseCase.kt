/*
 * Runs repository.deleteAddress for each id in a CardIdsParams list, one after another, and
 * reduces the whole run to a single true value.
 */
package domain.usecase

import app.data.repository.UserRepository2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import usecase.BaseUseCase

class CheckCardsUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, CheckCardsUseCase.CardIdsParams>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: CardIdsParams): Single<Boolean> {
        // concatMap starts each id's call only after the previous one completes, so calls run in
        // list order. A failing call ends the chain with that error, and later ids are not
        // attempted.
        return Observable.fromIterable(params.cardIds)
            .concatMap(object : Function<Int, ObservableSource<out Boolean>> {
                override fun apply(cardId: Int): ObservableSource<out Boolean> {
                    // toSingleDefault(true) turns the completion of one deleteAddress call into a
                    // single true item.
                    return repository.deleteAddress(cardId).toSingleDefault(true).toObservable()
                }
            })
            .toList().map(ToTrueMapper)

    }

    // Reports success once all card results have been collected.
    private object ToTrueMapper : Function<List<Boolean>, Boolean> {
        override fun apply(it: List<Boolean>): Boolean = true
    }

    class CardIdsParams(val cardIds: List<Int>)
}
