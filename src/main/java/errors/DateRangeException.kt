package errors

import java.util.Date

/**
 * An order time the server refused, with the nearest times it would take instead: the last
 * allowed time before the asked one and the first after it (either may be missing). The time
 * dialog offers them as quick picks.
 */
interface DateRangeException {
    /**
     * Null when the server gave no allowed time on that side.
     */
    val dateBefore: Date?
    val dateAfter: Date?
}
