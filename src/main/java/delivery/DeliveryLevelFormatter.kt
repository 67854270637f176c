/*
 * Turns delivery conditions and the cart sum into the hint texts shown to the user. It also builds
 * condition lists from cart or address data through a DeliveryLevelCalculator that is created
 * lazily. findLevel picks the first condition for which isFree holds at the cart sum. The span and
 * text methods then format a single condition, bolding the amount where a span is returned. Every
 * amount goes through PriceFormatter, and templates are read from the given Context's resources.
 */
package delivery

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import app.shop.Cart
import app.shop.PriceTime as DeliveryInfo
import app.cart.format.PriceFormatter
import ru.obterel.android.R

class DeliveryLevelFormatter {
    /**
     * Created on the first call of any method that builds levels, then reused.
     */
    private val calculator: DeliveryLevelCalculator by lazy(::createCalculator)

    /**
     * Appends the resource prefix, then the threshold minus the cart sum in bold. For example,
     * threshold 1000 and cart 650 format 350. The span covers only the amount, and SpannedString
     * makes an immutable copy of the builder.
     */
    private fun formatThresholdSpan(context: Context, cartSum: Float, threshold: Float): SpannedString {
        val builder = SpannableStringBuilder()
        builder.append(context.getString(R.string.text_add_to_cart))
        val amountStart = builder.length
        builder.append(PriceFormatter.format(threshold - cartSum))
        builder.setSpan(StyleSpan(Typeface.BOLD), amountStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(builder)
    }

    /**
     * Same layout as formatThresholdSpan, except the bold part is the value itself rather than a
     * difference.
     */
    private fun formatMinimumSpan(context: Context, value: Float): SpannedString {
        val builder = SpannableStringBuilder()
        builder.append(context.getString(R.string.label_minimum_order))
        val amountStart = builder.length
        builder.append(PriceFormatter.format(value))
        builder.setSpan(StyleSpan(Typeface.BOLD), amountStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(builder)
    }

    private fun formatFreeFromText(context: Context, threshold: Float): String {
        return context.getString(R.string.label_free_delivery_template_text, PriceFormatter.format(threshold))
    }

    private fun formatAmountHint(context: Context, value: Float): String {
        return context.getString(R.string.label_delivery_cost_template, PriceFormatter.format(value))
    }

    /**
     * Plain-text counterpart of formatThresholdSpan: the same prefix and difference, with no bold.
     */
    private fun formatRangeText(context: Context, cartSum: Float, threshold: Float): String {
        return context.getString(R.string.text_add_to_cart) + PriceFormatter.format(threshold - cartSum)
    }

    private fun formatCostText(context: Context, value: Float): String {
        return context.getString(R.string.text_minimum_order_template, PriceFormatter.format(value))
    }

    private fun formatRemainingText(context: Context, value: Float): String {
        return context.getString(R.string.label_delivery_cost_template, PriceFormatter.format(value))
    }

    private fun createCalculator(): DeliveryLevelCalculator {
        return DeliveryLevelCalculator()
    }

    /**
     * Returns null for an empty list or when isFree holds for no level. Because the first match is
     * taken, the list order decides which level wins.
     */
    fun findLevel(levels: List<DeliveryCondition>, cartSum: Float): DeliveryCondition? {
        return levels.firstOrNull { it.isFree(cartSum) }
    }

    /**
     * A null level, FreeNoMinimal and PaidLastFree all produce empty text. Minimum levels show the
     * gap to the minimum, while PaidSingle and PaidLastDefault show their price.
     */
    fun formatLevelSpan(context: Context, currentLevel: DeliveryCondition?, cartSum: Float): SpannedString {
        return when (currentLevel) {
            DeliveryCondition.FreeNoMinimal,
            is DeliveryCondition.PaidLastFree -> SpannedString("")
            is DeliveryCondition.FreeMinimal -> formatThresholdSpan(context, cartSum, currentLevel.minAmount)
            is DeliveryCondition.PaidMinimal -> formatThresholdSpan(context, cartSum, currentLevel.minAmount)
            is DeliveryCondition.PaidSingle -> formatMinimumSpan(context, currentLevel.deliveryPrice)
            is DeliveryCondition.PaidLastDefault -> formatMinimumSpan(context, currentLevel.deliveryPrice)
            is DeliveryCondition.PaidDefault -> {
                // The template is filled with the next level's price and followed by the bold
                // amount left to reach sumOrderTo. For example, sumOrderTo 2000 and cart 1400 bold
                // 600.
                val builder = SpannableStringBuilder()
                builder.append(
                    context.getString(
                        R.string.text_add_to_cart_free_delivery,
                        PriceFormatter.format(currentLevel.nextLevelDeliveryPrice)
                    )
                )
                val amountStart = builder.length
                builder.append(PriceFormatter.format(currentLevel.sumOrderTo - cartSum))
                builder.setSpan(StyleSpan(Typeface.BOLD), amountStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                SpannedString(builder)
            }
            is DeliveryCondition.PaidPreFree -> {
                // Built the same way as PaidDefault, but with a fixed message in place of the next
                // price.
                val builder = SpannableStringBuilder()
                builder.append(context.getString(R.string.text_available_for_free_message))
                val amountStart = builder.length
                builder.append(PriceFormatter.format(currentLevel.sumOrderTo - cartSum))
                builder.setSpan(StyleSpan(Typeface.BOLD), amountStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                SpannedString(builder)
            }
            null -> SpannedString("")
        }
    }

    /**
     * Only PaidDefault and PaidPreFree produce text. When isFree holds, they show the bold amount
     * left to reach sumOrderTo, exactly as formatLevelSpan does. Otherwise they fill their range
     * start into the free-delivery template. Every other level yields empty text in both branches.
     */
    fun formatStatusSpan(context: Context, level: DeliveryCondition, cartSum: Float): SpannedString {
        return if (level.isFree(cartSum)) {
            when (level) {
                is DeliveryCondition.PaidDefault -> {
                    val builder = SpannableStringBuilder()
                    builder.append(
                        context.getString(
                            R.string.text_add_to_cart_free_delivery,
                            PriceFormatter.format(level.nextLevelDeliveryPrice)
                        )
                    )
                    val amountStart = builder.length
                    builder.append(PriceFormatter.format(level.sumOrderTo - cartSum))
                    builder.setSpan(StyleSpan(Typeface.BOLD), amountStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    SpannedString(builder)
                }
                is DeliveryCondition.PaidPreFree -> {
                    val builder = SpannableStringBuilder()
                    builder.append(context.getString(R.string.text_available_for_free_message))
                    val amountStart = builder.length
                    builder.append(PriceFormatter.format(level.sumOrderTo - cartSum))
                    builder.setSpan(StyleSpan(Typeface.BOLD), amountStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    SpannedString(builder)
                }
                else -> SpannedString("")
            }
        } else {
            when (level) {
                is DeliveryCondition.PaidDefault -> {
                    SpannedString(formatFreeFromText(context, level.sumOrderFrom))
                }
                is DeliveryCondition.PaidPreFree -> {
                    SpannedString(formatFreeFromText(context, level.sumOrderFrom))
                }
                else -> SpannedString("")
            }
        }
    }

    /**
     * Minimum levels give the plain gap to the minimum. Ranged and last levels give their price
     * through the cost template, with PaidLastFree shown as a price of 0. PaidSingle uses a
     * separate shipping-cost template.
     */
    fun formatLevelText(context: Context, level: DeliveryCondition, cartSum: Float): String {
        return when (level) {
            DeliveryCondition.FreeNoMinimal -> ""
            is DeliveryCondition.FreeMinimal -> formatRangeText(context = context, cartSum = cartSum, threshold = level.minAmount)
            is DeliveryCondition.PaidMinimal -> formatRangeText(context = context, cartSum = cartSum, threshold = level.minAmount)
            is DeliveryCondition.PaidDefault -> formatAmountHint(context, level.deliveryPrice)
            is DeliveryCondition.PaidPreFree -> formatAmountHint(context, level.deliveryPrice)
            is DeliveryCondition.PaidLastFree -> formatAmountHint(context, 0f)
            is DeliveryCondition.PaidLastDefault -> formatAmountHint(context, level.deliveryPrice)
            is DeliveryCondition.PaidSingle -> {
                context.getString(R.string.text_shipping_cost, PriceFormatter.format(level.deliveryPrice))
            }
        }
    }

    /**
     * Passes packagingFee, discountAmount and gifts to buildLevels as the minimum, the flat cost
     * and the steps. A null discount becomes 0 and null gifts become an empty list, so a zero
     * packagingFee then yields FreeNoMinimal.
     */
    fun levelsForCart(cart: Cart): List<DeliveryCondition> {
        return calculator.buildLevels(
            minimumOrderAmount = cart.packagingFee,
            deliveryCost = cart.discountAmount?.toFloat() ?: 0f,
            deliveryParams = cart.gifts ?: emptyList()
        )
    }

    /**
     * Reads minimum, priceValue and deliveryParams; each null becomes 0 or an empty list before
     * buildLevels picks its case.
     */
    fun levelsForPriceTime(priceTime: DeliveryInfo): List<DeliveryCondition> {
        return calculator.buildLevels(
            minimumOrderAmount = priceTime.minimum ?: 0f,
            deliveryCost = priceTime.priceValue ?: 0f,
            deliveryParams = priceTime.deliveryParams ?: emptyList()
        )
    }

    /**
     * Returns null only when both values are missing; a single missing value counts as 0. For
     * example, minimum 0 and price 150 give the cost template filled with 150. Any nonzero minimum
     * shows the minimum-order template and ignores the price.
     */
    fun formatDeliveryInfo(context: Context, info: DeliveryInfo): String? {
        if (info.minimum == null && info.priceValue == null) return null
        val minimum = info.minimum ?: 0f
        val price = info.priceValue ?: 0f
        return when {
            minimum == 0f && price == 0f -> context.getString(R.string.label_free_delivery)
            minimum == 0f -> formatRemainingText(context, price)
            else -> formatCostText(context, minimum)
        }
    }

    /** The delivery levels of the cart's address; none while the cart has no address with delivery terms. */
    fun levels(cart: Cart): List<DeliveryCondition> =
        cart.delivery?.deliveryInfo?.let { levels(it) } ?: emptyList()

    /** The levels of one address's delivery terms: its minimum order, delivery price and price steps. */
    fun levels(deliveryInfo: DeliveryInfo): List<DeliveryCondition> =
        calculator.buildLevels(
            deliveryInfo.minimumAmount ?: 0f,
            deliveryInfo.price ?: 0f,
            deliveryInfo.deliveryParams.orEmpty()
        )
}
