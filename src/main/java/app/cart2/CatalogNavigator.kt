/*
 * Each call returns a new CartStoreImpl, so the returned stores share no state.
 */
package app.cart2

class CatalogNavigator {
    fun createCart(): CartStore = CartStoreImpl()
}
