package app.rx.operators;

import io.reactivex.rxjava3.core.ObservableOperator;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

import java.util.Objects;

public final class ObservableLift<R, T> extends b8.a_2<T, R> {
    final ObservableOperator<? extends R, ? super T> operator;

    public ObservableLift(ObservableSource<T> source, ObservableOperator<? extends R, ? super T> operator) {
        super(source);
        this.operator = operator;
    }

    /**
     * The operator wraps the downstream observer, and the observer it returns is what subscribes
     * upstream.
     */
    public void subscribeActual(Observer<? super R> observer) {
        Observer<? super T> upstreamObserver;
        try {
            upstreamObserver = this.operator.apply(observer);
            Objects.requireNonNull(upstreamObserver, "Operator " + this.operator + " returned a null Observer");
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Q7.b_2.b(e);
            l8.a_2.t(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
        this.a.subscribe(upstreamObserver);
    }
}
