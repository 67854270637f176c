package backend

/**
 * Moves an order of the backend stand-in along its way without waiting, paid (online too): its status follows the
 * time since it was paid, one step a Shop.STEP seconds (new, accepted, cooking, delivering or ready, done).
 */
object OrderClock {
    fun setStep(server: BackendServer, orderId: Int, step: Int) {
        val order = server.shop.orders.first { it.id == orderId }
        order.paid = true
        order.paidAt = System.currentTimeMillis() - step * Shop.STEP * 1000 - 500
    }
}

/** Puts a dish of the stand-in's menu on the stop list (or takes it off). */
fun stopList(server: BackendServer, productId: Int, stopped: Boolean) =
    server.shop.product(productId).addProperty("stop_listed", stopped)
