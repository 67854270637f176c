/*
 * Rate-limits an Observable by time. An item is forwarded only while the gate is open, and
 * forwarding it closes the gate for the timeout. A task scheduled on a worker then reopens the
 * gate. Each subscription gets its own worker to hold the timer, and a terminal signal or dispose
 * releases that worker. Downstream is wrapped in a SerializedObserver before the inner observer
 * receives it.
 */
package app.rx.operators;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.operators.observable.AbstractObservableWithUpstream;
import io.reactivex.rxjava3.observers.SerializedObserver;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableDebounceTimed<T> extends AbstractObservableWithUpstream<T, T> {
    final long timeout;
    final Scheduler scheduler;
    final TimeUnit unit;

    public ObservableDebounceTimed(ObservableSource<T> source, long timeout, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    public void subscribeActual(Observer<? super T> observer) {
        // A worker is created per subscriber, so the timers of different subscriptions never
        // interfere.
        this.source.subscribe(new DebounceTimedObserver<>(new SerializedObserver<>(observer), this.timeout, this.unit, this.scheduler.createWorker()));
    }

    /**
     * Extends AtomicReference so it can hold the Disposable of the pending timer task.
     */
    static final class DebounceTimedObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable, Runnable {
        final Observer<? super T> downstream;
        /**
         * volatile because run clears it on the worker's thread while onNext reads it on the
         * upstream thread.
         */
        volatile boolean throttled;
        final long timeout;
        final TimeUnit unit;
        Disposable upstream;
        final Scheduler.Worker worker;

        DebounceTimedObserver(Observer<? super T> actual, long timeout, TimeUnit unit, Scheduler.Worker worker) {
            this.downstream = actual;
            this.timeout = timeout;
            this.unit = unit;
            this.worker = worker;
        }

        public void dispose() {
            this.upstream.dispose();
            this.worker.dispose();
        }

        public boolean isDisposed() {
            // Reports the worker's state; both dispose and any terminal signal dispose the worker,
            // so either one makes this true.
            return this.worker.isDisposed();
        }

        public void onComplete() {
            this.downstream.onComplete();
            // Disposing the worker after the terminal signal cancels any pending timer.
            this.worker.dispose();
        }

        public void onError(Throwable t) {
            this.downstream.onError(t);
            this.worker.dispose();
        }

        // Passes the first item through, then drops items until the scheduled run() reopens the gate.
        public void onNext(T t) {
            if (!this.throttled) {
                this.throttled = true;
                this.downstream.onNext(t);
                Disposable timer = get();
                // replace does not dispose the value it overwrites, so any previous timer is
                // disposed here first.
                if (timer != null) {
                    timer.dispose();
                }
                // Example: with a timeout of 300 ms and items at 0, 100 and 350 ms, the first item
                // passes and closes the gate, the second is dropped, run reopens the gate at 300,
                // and the third passes.
                DisposableHelper.replace(this, this.worker.schedule(this, this.timeout, this.unit));
            }
        }

        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        public void run() {
            // Only reopens the gate; nothing is emitted when the timer fires, so dropped items are
            // lost rather than delayed.
            this.throttled = false;
        }
    }
}
