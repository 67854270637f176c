/*
 * Emits every item of an Observable and, once that Observable completes, subscribes to a
 * SingleSource and emits its value before completing. A single inner observer serves both phases.
 * It holds the current upstream Disposable as its atomic value, so disposing it cancels whichever
 * source is active. An error from either source goes straight downstream.
 */
package app.rx.operators;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.operators.observable.AbstractObservableWithUpstream;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableConcatWithSingle<T> extends AbstractObservableWithUpstream<T, T> {
  final SingleSource<? extends T> otherSource;

  public ObservableConcatWithSingle(Observable<T> source, SingleSource<? extends T> other) {
    super(source);
    this.otherSource = other;
  }

  @Override
  protected void subscribeActual(Observer<? super T> observer) {
    source.subscribe(new ConcatWithSingleObserver<T>(observer, otherSource));
  }

  static final class ConcatWithSingleObserver<T> extends AtomicReference<Disposable>
      implements Observer<T>, SingleObserver<T>, Disposable {

    final Observer<? super T> downstream;
    SingleSource<? extends T> other;
    boolean done;

    ConcatWithSingleObserver(Observer<? super T> actual, SingleSource<? extends T> other) {
      this.downstream = actual;
      this.other = other;
    }

    @Override
    public void dispose() {
      DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
      return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onComplete() {
      done = true;
      // Clears the slot without disposing the finished upstream, so setOnce can then accept the
      // Single's Disposable.
      DisposableHelper.replace(this, null);
      SingleSource<? extends T> src = this.other;
      // Nulls the field so this observer no longer keeps the Single reachable after subscribing to
      // it.
      this.other = null;
      src.subscribe(this);
    }

    @Override
    public void onError(Throwable throwable) {
      downstream.onError(throwable);
    }

    @Override
    public void onNext(T t) {
      downstream.onNext(t);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
      if (DisposableHelper.setOnce(this, disposable)) {
        // done is true only during the Single's subscription, so downstream receives onSubscribe
        // once, from the Observable phase.
        if (!done) {
          downstream.onSubscribe(this);
        }
      }
    }

    @Override
    public void onSuccess(T t) {
      // The Single's value becomes the last onNext before completion; for example, items 1 and 2
      // followed by a Single of 3 yield 1, 2, 3 and then complete.
      downstream.onNext(t);
      downstream.onComplete();
    }
  }
}
