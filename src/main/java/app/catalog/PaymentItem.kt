/*
 * Describes the payment options a user can pick from. Each variant supplies an icon, a mutable
 * selection flag and its pay method. Each variant builds its display title from a Context, either
 * through a string resource, sometimes filled with card or bank details, or from its plain title.
 */
package app.catalog

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.obterel.android.R
import app.shop.PaymentType.PayMethod

sealed interface PaymentItem {
    val iconRes: Int

    /**
     * This is a constructor property of every data class variant, so toggling it in place also
     * changes that item's equals and hashCode.
     */
    var isSelected: Boolean

    val type: PayMethod

    fun resolveTitle(context: Context): String

    data class CardOnline(
        @StringRes val titleRes: Int = R.string.payment_saved_card_online,
        override val iconRes: Int = 0,
        val title: String,
        override var isSelected: Boolean,
        private val existSavedCard: Boolean,
        override val type: PayMethod = PayMethod.ONLINE
    ) : PaymentItem {
        /**
         * When a saved card exists, the generic resource text replaces the given title; otherwise
         * the given title is shown as is.
         */
        override fun resolveTitle(context: Context): String =
            if (existSavedCard) context.getString(titleRes)
            else title
    }

    data class SavedCardOnline(
        @StringRes val titleRes: Int = R.string.payment_card_online_with_params,
        val title: String = "",
        override var isSelected: Boolean,
        override val type: PayMethod = PayMethod.ONLINE,
        val cardType: String,
        val cardLastNumber: String,
        val cardId: Int
    ) : PaymentItem {
        /**
         * Computed on each access from cardType. Only the exact uppercase values match, so "Visa"
         * or any unknown type gives 0 rather than a drawable id.
         */
        override val iconRes: Int
            get() = when (cardType) {
                "MASTER" -> R.drawable.ic_mastercard
                "MIR" -> R.drawable.ic_mir
                "VISA" -> R.drawable.ic_visa
                else -> 0
            }

        /**
         * The resource receives cardType then cardLastNumber as its format arguments; the title
         * field is not used here.
         */
        override fun resolveTitle(context: Context): String = context.getString(titleRes, cardType, cardLastNumber)
    }

    data class SbpPayment(
        @StringRes val titleRes: Int = R.string.payment_sbp_online_with_params,
        @DrawableRes override val iconRes: Int = R.drawable.ic_sbp_color,
        val title: String,
        override var isSelected: Boolean,
        override val type: PayMethod = PayMethod.SBP,
        val existSavedSbpBank: Boolean
    ) : PaymentItem {
        /**
         * Same rule as CardOnline: a saved SBP bank switches the text to the resource string,
         * otherwise the given title is used.
         */
        override fun resolveTitle(context: Context): String =
            if (existSavedSbpBank) context.getString(titleRes)
            else title
    }

    data class SavedSbpPaymentBank(
        @StringRes val titleRes: Int = R.string.payment_sbp_with_bank,
        override val iconRes: Int = R.drawable.ic_sbp_color,
        val title: String = "",
        override var isSelected: Boolean,
        val bankName: String,
        override val type: PayMethod = PayMethod.SBP
    ) : PaymentItem {
        /**
         * The bank name is the only format argument passed to the resource.
         */
        override fun resolveTitle(context: Context): String = context.getString(titleRes, bankName)
    }

    data class Other(
        @StringRes val titleRes: Int = 0,
        override val iconRes: Int = 0,
        val title: String,
        override var isSelected: Boolean,
        override val type: PayMethod
    ) : PaymentItem {
        /**
         * Returns only the given title; titleRes is never read.
         */
        override fun resolveTitle(context: Context): String = title
    }

}
