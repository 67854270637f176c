package catalogitems

/**
 * What the catalog's delivery time bar shows: whether it is visible, the current delivery duration
 * text, and whether the "not finished yet" time is shown.
 */
data class DeliveryTimeBarState(
    val isShowDeliveryTimeBar: Boolean,
    val deliveryGoodsDuration: String,
    val isShowNotFinishedTime: Boolean,
)
