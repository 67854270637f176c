/*
 * Hands out integer ids for key classes, stored by fully qualified name in a concurrent map and
 * drawn from an atomic counter that starts at 0. keyBinding and getKeyId both lead to
 * getKeyIdByName, and the subclass's getOrPutId controls how that map is read and filled.
 */
package app.keys

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

abstract class QualifierRegistry<K : Any, V : Any> {

    private val keyIds = ConcurrentHashMap<String, Int>()
    private val nextId = AtomicInteger(0)

    val registeredKeys: Map<String, Int> get() = keyIds

    protected val allIds: Collection<Int> get() = keyIds.values

    abstract fun getOrPutId(
        map: ConcurrentHashMap<String, Int>,
        key: String,
        default: (String) -> Int
    ): Int

    fun <T : V, KK : K> keyBinding(kClass: KClass<KK>): KeyBinding<K, V, T> =
        KeyBinding(getKeyId(kClass))

    /**
     * Throws NullPointerException for classes with no qualified name, such as local or anonymous
     * classes.
     */
    fun <T : K> getKeyId(kClass: KClass<T>): Int =
        getKeyIdByName(kClass.qualifiedName!!)

    // A new name gets the next free id; a known name keeps its id
    fun getKeyIdByName(keyQualifiedName: String): Int =
        getOrPutId(keyIds, keyQualifiedName, { nextId.getAndIncrement() })
}
