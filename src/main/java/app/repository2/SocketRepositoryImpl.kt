/*
 * Implements the repository over SocketManager. Incoming message lists are mapped item by item
 * into Order objects as they arrive.
 */
package app.repository2

import app.mapper.OrderMapper
import app.shop.Order
import app.socket.SocketManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class SocketRepositoryImpl(
    private val socket: SocketManager,
    private val mapper: OrderMapper,
) : SocketRepository {

    override fun observeItems(): Observable<List<Order>> {
        return socket.messagesObservable
            .map { it.map { item -> mapper.mapOrder(item) } }
    }

    override fun clearCache(): Single<Boolean> {
        // fromCallable defers the disconnect until subscription and repeats it on every
        // subscription. The result is always true unless the call throws, in which case the Single
        // errors.
        return Single.fromCallable { doClearCache() }
    }

    override fun verifyFile(url: String, hash: String): Single<Boolean> {
        return Single.fromCallable { doVerifyFile(url, hash) }
    }

    private fun doClearCache(): Boolean {
        socket.disconnect()
        return true
    }

    private fun doVerifyFile(url: String, hash: String): Boolean {
        socket.connect(url, hash)
        return true
    }
}
