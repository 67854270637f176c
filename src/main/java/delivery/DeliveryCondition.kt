/*
 * Sealed, parcelable set of delivery tiers, each answering three questions for an order amount:
 * whether it counts as free, whether it counts as paid, and a whole-number progress percentage.
 * Threshold tiers compare against their own bounds. The last-tier, no-minimum and single-price
 * variants return constants from the methods that do not use their thresholds.
 */
package delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt

sealed interface DeliveryCondition : Parcelable {
    fun isFree(amount: Float): Boolean
    fun isPaid(amount: Float): Boolean
    fun getProgress(amount: Float): Int

    /**
     * Parcelize generates the Parcelable code, so any variant can travel through a Bundle or
     * Intent.
     */
    @Parcelize
    data class FreeMinimal(val minAmount: Float) : DeliveryCondition {
        override fun isFree(amount: Float) = amount < minAmount

        override fun isPaid(amount: Float) = amount >= minAmount

        /**
         * For example, amount 750 with minAmount 1000 gives 75. Amounts above the minimum give
         * more than 100. A zero minAmount with zero amount yields NaN, and roundToInt throws on
         * NaN.
         */
        override fun getProgress(amount: Float) = (amount / minAmount * 100).roundToInt()
    }


    @Parcelize
    data class PaidDefault(
        val sumOrderFrom: Float,
        val sumOrderTo: Float,
        val deliveryPrice: Float,
        val nextLevelDeliveryPrice: Float
    ) : DeliveryCondition {
        /**
         * The range is inclusive at both ends, so with from 500 and to 1000, an amount of exactly
         * 1000 makes both isFree and isPaid true.
         */
        override fun isFree(amount: Float) = amount in sumOrderFrom..sumOrderTo
        override fun isPaid(amount: Float) = amount >= sumOrderTo
        /**
         * Progress is measured against the upper bound only, so amount 250 with sumOrderTo 1000
         * gives 25, whatever sumOrderFrom is.
         */
        override fun getProgress(amount: Float) = (amount / sumOrderTo * 100).roundToInt()
    }

    @Parcelize
    data class PaidPreFree(
        val sumOrderFrom: Float,
        val sumOrderTo: Float,
        val deliveryPrice: Float,
    ) : DeliveryCondition {
        override fun isFree(amount: Float) = amount in sumOrderFrom..sumOrderTo
        override fun isPaid(amount: Float) = amount >= sumOrderTo
        override fun getProgress(amount: Float) = (amount / sumOrderTo * 100).roundToInt()
    }


    @Parcelize
    data class PaidLastDefault(
        val sumOrderFrom: Float,
        val deliveryPrice: Float,
    ) : DeliveryCondition {
        /**
         * The top tier has no upper bound, so isPaid is constant false and progress stays at 100.
         */
        override fun isFree(amount: Float) = amount >= sumOrderFrom
        override fun isPaid(amount: Float) = false
        override fun getProgress(amount: Float) = 100
    }

    @Parcelize
    data class PaidLastFree(val sumOrderFrom: Float) : DeliveryCondition {
        override fun isFree(amount: Float) = amount >= sumOrderFrom
        override fun isPaid(amount: Float) = false
        override fun getProgress(amount: Float) = 100
    }


    @Parcelize
    data object FreeNoMinimal : DeliveryCondition {
        override fun isFree(amount: Float) = true

        override fun isPaid(amount: Float) = false

        override fun getProgress(amount: Float) = 100
    }





    @Parcelize
    data class PaidSingle(val deliveryPrice: Float) : DeliveryCondition {
        /**
         * The results match FreeNoMinimal; this variant differs only by carrying deliveryPrice.
         */
        override fun isFree(amount: Float) = true
        override fun isPaid(amount: Float) = false
        override fun getProgress(amount: Float) = 100
    }

    @Parcelize
    data class PaidMinimal(val minAmount: Float) : DeliveryCondition {
        override fun isFree(amount: Float) = amount < minAmount
        override fun isPaid(amount: Float) = amount >= minAmount
        override fun getProgress(amount: Float) = (amount / minAmount * 100).roundToInt()
    }
}
