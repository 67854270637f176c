/*
 * Either no server time is known yet, or the last Date the server reported.
 */
package app.network

import java.util.Date

sealed class TimeState {
    object Uninitialized: TimeState()
    data class Initialized(val date: Date): TimeState()
}
