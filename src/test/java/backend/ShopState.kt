package backend

/** The lines of the stand-in's carts, each as its key: the product id, then the ids of its modifiers (read under the
 * server's lock, as its requests change them). */
fun cartLines(server: BackendServer): List<String> =
    synchronized(server) { server.shop.carts.values.flatMap { cart -> cart.lines.map { it.key() } } }

/** The banknote each of the stand-in's orders is to be given change from, oldest order first. */
fun orderChanges(server: BackendServer): List<Int?> = synchronized(server) { server.shop.orders.map { it.changeFrom } }

/** The address each of the stand-in's orders goes to, as the cart kept it (with the flat and comment sent at checkout), oldest first. */
fun orderAddresses(server: BackendServer): List<com.google.gson.JsonObject?> = synchronized(server) { server.shop.orders.map { it.cart.address } }

/** The search requests the stand-in keeps for its users, newest first. */
fun searchHistory(server: BackendServer): List<String> = server.users.values.flatMap { it.searches }

/** The requests of the user with [phone] as the stand-in keeps them, newest first; a test may put some there. */
fun searches(server: BackendServer, phone: String): MutableList<String> = server.users.getValue(phone).searches

/** The stories the stand-in lists on the home screen (info/banners), in order; a test may reorder them. */
fun banners(server: BackendServer): com.google.gson.JsonArray = server.seed.getAsJsonArray("banners")
