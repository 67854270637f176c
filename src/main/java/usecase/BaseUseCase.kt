/*
 * Base for single-result RxJava use cases. A subclass supplies buildSingle, and execute or
 * executeDelayed wraps it after a delay, subscribes on the execution scheduler and delivers
 * results to the observer on the post-execution scheduler. Each subscription goes into one shared
 * CompositeDisposable, so dispose cancels all pending work.
 */
package usecase

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.observers.DisposableSingleObserver as UseCaseCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableContainer

abstract class BaseUseCase<Type : Any, in Params>(
    private val executionScheduler: Scheduler,
    private val postExecutionScheduler: Scheduler,
) {
    private var disposables: DisposableContainer = DisposableContainer()

    abstract fun buildSingle(params: Params): Single<Type>

    companion object
    fun dispose() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    fun execute(observer: UseCaseCallback<Type>, params: Params) {
        executeDelayed(observer, params, 0)
    }

    fun executeDelayed(observer: UseCaseCallback<Type>, params: Params, millis: Int) {
        // buildSingle is called only after the delay has elapsed, once per subscription. execute
        // still passes 0 ms through delay.
        val single: Single<Type> = Single.just(true)
            .delay(millis.toLong(), TimeUnit.MILLISECONDS)
            .flatMap { buildSingle(params) }
            .subscribeOn(executionScheduler)
            .observeOn(postExecutionScheduler)

        // A disposed container takes no new subscriptions, so replace it
        if (disposables.isDisposed) {
            disposables.clear()
            disposables = DisposableContainer()
        }
        disposables.add(single.subscribeWith(observer))
    }
}
