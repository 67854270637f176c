/*
 * Holds the latest server time; it starts Uninitialized, and once set, a null date never resets
 * it.
 */
package app.network

import java.util.Date

class TimeService {
    var state : TimeState = TimeState.Uninitialized
        private set

    fun updateServerTime(date: Date?) {
        state = TimeState.Initialized(date ?: return)
    }
}
