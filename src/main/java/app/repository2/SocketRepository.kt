/*
 * Contract for order updates and socket-backed operations, each reported through RxJava types.
 */
package app.repository2

import app.shop.Order
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface SocketRepository {

    fun observeItems(): Observable<List<Order>>

    fun clearCache(): Single<Boolean>

    fun verifyFile(url: String, hash: String): Single<Boolean>

}
