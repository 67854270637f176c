package rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** The first value of the stream as a Single; a stream that ends empty fails it. */
fun <T : Any> Observable<T>.wrapAsSingle(): Single<T> = firstOrError()
