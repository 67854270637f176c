package apierror

/**
 * A refusal of the backend that carries an error code and the order items it concerns (for
 * example the dishes a restaurant cannot deliver).
 */
class CodedApiException(
    message: String?,
    val errorCode: String?,
    val items: List<Item>?,
    val response: Response?,
) : Exception(message) {

    data class Item(val name: String)

    data class Response(val orderItems: List<Item>?)

    /**
     * Compare errorCode against code(). errorCode stays a raw string, so codes not listed here
     * still fit.
     */
    enum class ErrorCode(val value: String) {
        INVALID_DEPARTMENT_DELIVERY("invalid_department_delivery");

        fun code(): String = value
    }
}
