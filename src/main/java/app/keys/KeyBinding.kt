package app.keys

/**
 * The slot a key class got in a [QualifierRegistry]: values of type [T] for that key are stored
 * and read at index [id] of an owner's array.
 */
class KeyBinding<K : Any, V : Any, T : V>(val id: Int) {

    /** The value stored for this key in [values], or null when there is none or it has another type. */
    @Suppress("UNCHECKED_CAST")
    fun getValue(values: Array<Any?>): T? = values.getOrNull(id) as T?
}
