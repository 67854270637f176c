/*
 * Stand-in for androidx.room.rxjava3.RxRoom from androidx.room:room-rxjava3, which no registry here serves.
 * Only createSingle(Callable), the call of the generated DAOs: a Single that runs the callable on each
 * subscription and emits its result; an exception from the callable reaches the subscriber as the error.
 */
package androidx.room.rxjava3;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
