package api.request

/**
 * id is a var, so it can be changed after construction; it serializes as "order_id".
 */
data class OrderIdBody(
    @field:Y6.c_2("order_id") var id: Int
)
