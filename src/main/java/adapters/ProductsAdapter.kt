package adapters

/** The gifts of an order, shown after its dishes in the same rows; a gift opens nothing. */
class ProductsAdapter : OrderItemsAdapter()
