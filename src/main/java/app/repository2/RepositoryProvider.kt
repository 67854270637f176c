/*
 * Hands out a single SocketRepositoryImpl built from the injected socket manager and mapper,
 * creating it on first request.
 */
package app.repository2

import app.mapper.OrderMapper
import app.socket.SocketManager

class RepositoryProvider(
    private val socket: SocketManager,
    private val mapper: OrderMapper,
) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * repository.
     */
    private val repository = lazy<SocketRepository> { createRepository(socket, mapper) }

    private fun createRepository(
        socket: SocketManager,
        mapper: OrderMapper
    ): SocketRepository {
        return SocketRepositoryImpl(socket, mapper)
    }

    /**
     * Returns a [SocketRepository] instance, created lazily on first access.
     */
    fun getRepository(): SocketRepository {
        return requireRepository()
    }

    private fun requireRepository(): SocketRepository {
        return repository.value
    }
}
