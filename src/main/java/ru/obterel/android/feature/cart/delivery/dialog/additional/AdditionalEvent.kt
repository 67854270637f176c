package ru.obterel.android.feature.cart.delivery.dialog.additional

import checkout.models.AdditionalProductModel

/**
 * A change the user makes to an additional product in the cart's additional-items sheet: its new
 * count ([Update]) or its removal ([Remove]); [position] is the product's place in its group.
 */
sealed class AdditionalEvent {
    /**
     * Taken from bindingAdapterPosition, so it is RecyclerView.NO_POSITION (-1) when the row is no
     * longer in the adapter.
     */
    abstract val position: Int
    abstract val data: AdditionalProductModel

    data class Update(override val position: Int, override val data: AdditionalProductModel) : AdditionalEvent()

    data class Remove(override val position: Int, override val data: AdditionalProductModel) : AdditionalEvent()
}
