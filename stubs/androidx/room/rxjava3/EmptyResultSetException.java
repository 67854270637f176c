/*
 * Stand-in for androidx.room.rxjava3.EmptyResultSetException from androidx.room:room-rxjava3, which no
 * registry here serves: the error a generated DAO's Single gets when its query returns no row.
 */
package androidx.room.rxjava3;

public final class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
