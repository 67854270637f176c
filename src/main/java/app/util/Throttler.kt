/*
 * Runs an action only if more than intervalMillis has passed since the last allowed run, and other
 * calls are dropped.
 */
package app.util

class Throttler(private val intervalMillis: Long = 1000L) {

    private var lastRunTime: Long = 0L

    fun runThrottled(action: () -> Unit) {
        val now = System.currentTimeMillis()
        if (now - lastRunTime > intervalMillis) {
            lastRunTime = now
            action()
        }
    }
}
