package loading

/**
 * Tracks the loads a screen waits for, by key. The first started key shows the loader; when the
 * last started key finishes, the loader hides. A failure shows the error once and forgets every
 * key, so later finishes of those loads do nothing.
 */
class LoadingController<K>(
    private val showLoading: () -> Unit,
    private val hideLoading: () -> Unit,
    private val showError: () -> Unit,
) {
    private val started = LinkedHashSet<K>()
    private var failed = false

    fun startLoading(key: K) {
        // Checked before the add, so only the first key on an idle controller shows the loader.
        val wasIdle = started.isEmpty()
        // A new load after a failure lets its finish hide the loader again.
        failed = false
        started.add(key)
        if (wasIdle) showLoading()
    }

    fun finishLoading(key: K) {
        // A key that is unknown, already finished, or dropped by fail or reset does nothing.
        // Starting A and B, then finishing A, keeps the loader; finishing B hides it.
        if (!started.remove(key)) return
        if (started.isEmpty() && !failed) hideLoading()
    }

    fun fail() {
        started.clear()
        failed = true
        showError()
    }

    fun isLoading(): Boolean = started.isNotEmpty()

    /** Forgets every key without showing or hiding anything. */
    fun reset() {
        started.clear()
        failed = false
    }
}
