/*
 * Counts the items of an upstream Observable and emits the total as one Long when the upstream
 * completes. Items themselves are discarded; only the counter advances. An error is forwarded
 * without emitting a count.
 */
package app.rx.operators;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.operators.observable.AbstractObservableWithUpstream;

public final class ObservableCount<T> extends AbstractObservableWithUpstream<T, Long> {
  public ObservableCount(ObservableSource<T> source) {
    super(source);
  }

  @Override
  public void subscribeActual(Observer<? super Long> t) {
    source.subscribe(new CountObserver(t));
  }

  static final class CountObserver implements Observer<Object>, Disposable {
    final Observer<? super Long> downstream;

    Disposable upstream;

    /**
     * Only upstream signals touch the counter, and the Observer contract keeps those calls serial,
     * so it needs no synchronization.
     */
    long count;

    CountObserver(Observer<? super Long> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void dispose() {
      upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }

    @Override
    public void onSubscribe(Disposable d) {
      // validate rejects a second upstream, so downstream receives onSubscribe once, with this
      // observer as its Disposable.
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;

        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onNext(Object t) {
      count++;
    }

    @Override
    public void onError(Throwable t) {
      downstream.onError(t);
    }

    @Override
    public void onComplete() {
      // For example, three onNext calls followed by completion emit 3L; an empty source emits 0L.
      downstream.onNext(count);
      downstream.onComplete();
    }
  }
}
