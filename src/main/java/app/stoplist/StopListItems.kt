package app.stoplist

import app.shop.CartItem

/**
 * A cart line the stop list took away or cut down, as the stop-list sheet shows it: what was asked
 * for and what is left (none when the dish is stopped).
 */
fun CartItem.toUiModel(): StopList.StopListItem =
    StopList.StopListItem(id, name, photo, quantity.toInt(), maxQuantity?.toInt() ?: 0)
