/*
 * Pairs a request's hidden id with a mutable status and label.
 */
package model.banner

class RequestState(private val id: Int, var status: Status, val label: String?) {
    enum class Status { LOADING, FAILED, SUCCESS }
}
