/*
 * Applies an ObservableOperator at subscription time. The operator turns the downstream Observer
 * into an Observer that is subscribed to the source instead. If building that Observer fails, the
 * source is never subscribed.
 */
package app.rx.operators;

import io.reactivex.rxjava3.core.ObservableOperator;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.operators.observable.AbstractObservableWithUpstream;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;

public final class ObservableLift<R, T> extends AbstractObservableWithUpstream<T, R> {
    final ObservableOperator<? extends R, ? super T> operator;

    public ObservableLift(ObservableSource<T> source, ObservableOperator<? extends R, ? super T> operator) {
        super(source);
        this.operator = operator;
    }

    public void subscribeActual(Observer<? super R> observer) {
        Observer<? super T> upstreamObserver;
        try {
            upstreamObserver = this.operator.apply(observer);
            // A null result is turned into a NullPointerException that names the operator.
            Objects.requireNonNull(upstreamObserver, "Operator " + this.operator + " returned a null Observer");
        } catch (NullPointerException e) {
            // A NullPointerException, including the one above, propagates unchanged.
            throw e;
        } catch (Throwable e) {
            // Fatal errors are rethrown here. Other errors are reported to the global
            // RxJavaPlugins handler and then rethrown inside a NullPointerException whose cause is
            // the original error.
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
        // Reached only when the operator returned a non-null Observer.
        this.source.subscribe(upstreamObserver);
    }
}
