/*
 * Turns an RxJava ObservableSource into a Kotlin Flow. Collecting subscribes to the source, each
 * item is sent into the channelFlow's channel, and completion or error closes that channel. The
 * observer and the cancel path share one AtomicReference to the upstream Disposable, so whichever
 * acts first decides whether that subscription is kept or disposed.
 */
package quasarex

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun <T : Any> ObservableSource<T>.asFlow(): Flow<T> = channelFlow {
    ObservableFlowProducer(this, this@asFlow).produce()
}

private class ObservableFlowProducer<T : Any>(
    private val collector: ProducerScope<T>,
    private val source: ObservableSource<T>,
) {
    suspend fun produce() {
        val subscriptionHolder = AtomicReference<Disposable?>()
        source.subscribe(ObservableFlowObserver(collector, subscriptionHolder))
        collector.awaitClose {
            cancelSubscription(subscriptionHolder)
        }
    }

    private fun cancelSubscription(subscriptionHolder: AtomicReference<Disposable?>) {
        // Storing the disposed marker makes a later onSubscribe fail its compareAndSet and dispose
        // itself. A null previous value means no subscription has arrived, so there is nothing to
        // dispose.
        val subscription = subscriptionHolder.getAndSet(Disposable.disposed()) ?: return
        subscription.dispose()
    }

    private class ObservableFlowObserver<T : Any>(
        private val collector: ProducerScope<T>,
        private val subscriptionHolder: AtomicReference<Disposable?>,
    ) : Observer<T> {
        override fun onSubscribe(d: Disposable) {
            if (!subscriptionHolder.compareAndSet(null, d)) {
                d.dispose()
            }
        }

        override fun onNext(t: T) {
            try {
                // This blocks the Rx thread while the channel buffer is full. If the channel is
                // already closed, the send result is discarded and the item is dropped.
                collector.trySendBlocking(t)
            } catch (ignored: InterruptedException) {
                // Interrupted while waiting to send; the item is dropped
            }
        }

        override fun onError(e: Throwable) {
            collector.close(e)
        }

        override fun onComplete() {
            collector.close()
        }
    }
}
