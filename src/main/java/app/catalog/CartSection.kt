package app.catalog

/**
 * A promo event of the cart as the cart screen shows it: its title and reward line, how it stands, and
 * what it gives (a discount, a dish, gifts to choose).
 */
data class CartSection(
    val id: Int,
    val title: String,
    val subtitle: String?,
    val price: String,
    val status: ItemStatus,
    val promo: Promo?,
    val gift: Gift?,
    val detail: Detail?,
) {
    /** The reward: its kind (discount, dish, gift), its text and the dishes it names. */
    data class Promo(val type: String, val text: String?, val items: List<Item>)

    /** The gifts offered and how many of them the event gives. */
    data class Gift(val items: List<Item>, val total: Int)

    /** The gifts to choose: how many of each are chosen, and how many are to be chosen. */
    data class Detail(val items: List<Item>, val count: Int)

    /**
     * One dish or gift, the same shape for the reward, the offered gifts and the gifts to choose.
     * Its name and image may be absent, so each screen needs its own fallback.
     */
    data class Item(val name: String?, val imageUrl: String?, val quantity: Int, val count: Int)

    /** One chosen gift, as a line of the cart list. */
    data class SectionDetail(val id: Int, val title: String?, val photo: String?)
}
