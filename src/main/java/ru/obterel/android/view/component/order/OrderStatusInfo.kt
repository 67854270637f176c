/*
 * Order status card that shows a status title, a secondary line, an icon and a row of equal bars,
 * one per status. setupWithOrder is the entry point. It takes its data from the current status, or
 * from the last done status when there is none. It then calls renderStatuses, which rebuilds the
 * bar row from scratch on each call.
 */
package ru.obterel.android.view.component.order

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ButtonCardBinding
import app.ui.hide as gone
import app.ui.show as visible
import app.shop.Order
import presentation.ModifierValue
import ru.obterel.android.R

/**
 * Информация о статусе заказа
 */
class OrderStatusInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyStyle()
    }

    private fun applyStyle() {
        // Replaces only the bottom padding and keeps whatever start, top and end padding came from
        // attributes.
        setPaddingRelative(
            paddingStart,
            paddingTop,
            paddingEnd,
            resources.getDimensionPixelOffset(R.dimen.screen_margin_half)
        )

        setBackgroundResource(R.drawable.bg_card_order_status)
    }

    private fun renderStatuses(statuses: List<Order.Status>) {
        val container = binding.contentLayout
        val statusBarRadius = container.resources.getDimension(R.dimen.plate_corner_radius)
        val disabledStatusColor = ContextCompat.getColor(container.context, R.color.line)
        val enabledStatusColor = ContextCompat.getColor(container.context, R.color.ms_blue)
        val margin = container.resources.getDimensionPixelSize(R.dimen.screen_margin)
        // Clearing first means repeated setupWithOrder calls replace the bars instead of adding
        // more.
        container.removeAllViews()
        // The colour depends only on this index, not on each status's own done flag. With four
        // statuses done at indexes 0 and 2, the index is 2, so bars 0 to 2 are blue and bar 3 is
        // grey. With none done, the index is -1 and all bars are grey.
        val lastDoneIndex = statuses.indexOfLast { it.done() }

        for ((index, _) in statuses.withIndex()) {
            // Zero width with weight 1 splits the row evenly. Half a margin on each side gives a
            // full margin between neighbouring bars.
            val statusLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).also {
                it.marginStart = margin / 2
                it.marginEnd = margin / 2
                it.weight = 1.0f
            }
            val statusView = View(container.context).also {
                it.layoutParams = statusLayoutParams
                it.background = GradientDrawable().also { gd ->
                    gd.mutate()
                    gd.cornerRadius = statusBarRadius
                    gd.setColor(
                        when {
                            lastDoneIndex >= index -> enabledStatusColor
                            else -> disabledStatusColor
                        }
                    )
                }
            }
            container.addView(
                statusView
            )
        }
    }

    fun setupWithOrder(order: Order) {
        val lastDone = order.statuses?.lastOrNull { it.done() }
        val dataProvider = order.currentStatus ?: lastDone
        // The title falls back from the current status to the last done one, then to an empty
        // string, which hides primaryText.
        val title = order.currentStatus?.text() ?: lastDone?.text() ?: ""
        // The step is -1 when neither status exists.
        val step = dataProvider?.step() ?: -1

        binding.root.context.also {
            binding.secondaryText.text = ModifierValue.statusTitle(it, order)
        }
        // When statusIcon returns null, the icon set by an earlier call stays in place.
        ModifierValue.statusIcon(step)?.also {
            binding.icon.setImageResource(it)
        }

        binding.primaryText.apply {
            if (title.isNotEmpty()) {
                text = title
                visible()
            } else {
                gone()
            }
        }

        // A null statuses list hides the bar row instead of rendering it.
        order.statuses?.also {
            renderStatuses(it)
            binding.contentLayout.visible()
        } ?: run {
            binding.contentLayout.gone()
        }
    }

}
