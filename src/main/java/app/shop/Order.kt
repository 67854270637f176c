package app.shop

/** An order of the user. */
class Order {

    /** A change asked of an order. */
    class OrderUpdate
}
