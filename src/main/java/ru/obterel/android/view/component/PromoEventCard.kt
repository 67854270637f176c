/*
 * Shows one cart promo section as a rounded card: setModel fills the price and title text, picks
 * one of three layouts from the promo type string, then applies a colour style from the item
 * status. The status step runs last, so it can override the promo step: the inactive style hides
 * the discount and gift layouts and reuses the unselected-gift view as a details link. All views
 * are reached through a single binding created at construction. The init block sets the corner
 * radius and the card-wide click handler before any model is bound.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.catalog.CartSection
import app.catalog.ItemStatus
import com.google.android.material.card.MaterialCardView
import app.ui.binding.CardBinding
import app.cart.format.ImageLoader
import ru.obterel.android.R
import app.ui.dp

class PromoEventCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
) : MaterialCardView(context, attrs, defStyle) {
    /**
     * Inflated once with this card as the parent; every bind and style method writes to the same
     * child views.
     */
    private var binding = CardBinding.inflate(LayoutInflater.from(context), this)

    private val stateColors = arrayOf(
        intArrayOf(
            android.R.attr.state_enabled
        ), intArrayOf(
            -android.R.attr.state_enabled
        )
    )
    private val disableMarkerColor: Int by lazy {
        resolveDisableMarkerColor(context)
    }

    enum class PromoType(val type: String) {
        DISCOUNT("order_discount"), GIFT("gift"), DISH("catalog_discount"), UNSELECTED_GIFT("")
    }

    interface OnSelectGiftClickListener

    init {
        applyCornerRadius()
        initViews()
    }

    private fun selectGift() {
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    /**
     * Call on every rebind: views are only switched on or off by the branch that runs, so state
     * from an earlier model stays where no branch touches it.
     */
    fun setModel(model: CartSection) {
        binding.priceText.text = model.price
        binding.subtitleText.text = model.title

        // A null promo or a type string matching none of the three constants runs no branch,
        // leaving the type views' visibility as it was.
        when (model.promo?.type) {
            PromoType.DISCOUNT.type -> {
                bindDiscountState(model)
            }

            PromoType.GIFT.type -> {
                bindGiftState(model)
            }

            PromoType.DISH.type -> {
                bindDishState(model)
            }
        }

        // Runs after promo binding on purpose; the inactive style depends on this to replace the
        // promo layout with the details link.
        when (model.status) {
            ItemStatus.Active -> applyActiveStyle(model)
            ItemStatus.Error -> applyErrorStyle(model)
            ItemStatus.Inactive -> applyInactiveStyle(model)
        }
    }

    fun setOnSelectGiftClickListener(listener: OnSelectGiftClickListener) {
    }

    /**
     * Shows only the discount layout and sizes the label from the text length.
     */
    private fun bindDiscountState(model: CartSection) {
        binding.discountTypeView.isVisible = true
        binding.unselectedGiftTypeView.isVisible = false
        binding.giftTypeView.isVisible = false

        with(binding) {
            val text = model.promo?.text ?: ""
            // Longer than 24 characters switches to the small two-line style: a 30-character text
            // gets 14f and 2 lines, a 24-character one keeps 18f and 1 line. A null promo text
            // counts as empty and gets the large style.
            if (text.length > 24) {
                label.textSize = 14f
                label.maxLines = 2
            } else {
                label.textSize = 18f
                label.maxLines = 1
            }
            label.text = text
        }
    }

    /**
     * Reuses the gift layout for a discounted dish, with the change button always hidden.
     */
    private fun bindDishState(model: CartSection) {
        binding.discountTypeView.isVisible = false
        binding.unselectedGiftTypeView.isVisible = false
        binding.giftTypeView.isVisible = true

        with(binding) {
            val promoText = model.promo?.text
            // The discount value and subtract sign appear only together, and only when the promo
            // text is neither null nor empty.
            val isVisible = !promoText.isNullOrEmpty()
            discount.isVisible = isVisible
            subtract.isVisible = isVisible
            discount.text = promoText
            changePromoBtn.isVisible = false
            // Only the first promo item is shown; with no items, the content, card and image views
            // keep their previous visibility.
            model.promo?.items?.firstOrNull()?.let { promoItem ->
                contentText.text = promoItem.name
                ImageLoader.load(imageCard, promoItem.imageUrl)
                contentText.isVisible = true
                cardView.isVisible = true
                imageCard.isVisible = true
            }
        }
    }

    /**
     * Keeps only gift items with a positive quantity; if none remain, the select-gift prompt is
     * shown instead of a chosen gift.
     */
    private fun bindGiftState(model: CartSection) {
        val quantity =
            model.gift?.items?.filter { it.quantity > 0 } ?: emptyList()

        if (quantity.isNotEmpty()) {
            with(binding) {
                discountTypeView.isVisible = false
                unselectedGiftTypeView.isVisible = false
                giftTypeView.isVisible = true

                discount.isVisible = false
                subtract.isVisible = false

                // The non-null assertion holds because a non-empty filtered list can only come
                // from a non-null gift. The size check counts all items, zero-quantity ones
                // included.
                changePromoBtn.isVisible = model.gift!!.items.size > 1
                changePromoBtn.text = root.context.getString(R.string.change_gift)
                changePromoBtn.setOnClickListener {
                    changeGift()
                }

                contentText.text = quantity.first().name
                // Sums the positive quantities, for example 2 + 1 = 3.
                var total = 0
                quantity.forEach { it ->
                    total += it.quantity
                }
                // The plural "N units" text is used only when both the summed quantity and the
                // gift total exceed 1; otherwise the first gift's name is shown.
                if (total > 1 && model.gift.total > 1) {
                    val localizeQuantity =
                        resources.getQuantityString(
                            R.plurals.product_quantity_units,
                            total,
                            total
                        )
                    contentText.text = context.getString(
                        R.string.promo_events_gift_with_quantity, localizeQuantity
                    )
                } else {
                    contentText.text = quantity.first().name
                }
                ImageLoader.load(imageCard, quantity.first().imageUrl)
            }
        } else {
            with(binding) {
                discountTypeView.isVisible = false
                unselectedGiftTypeView.isVisible = true
                giftTypeView.isVisible = false

                binding.unselectedGiftTypeView.text = context.getText(R.string.select_gift)
                binding.unselectedGiftTypeView.setOnClickListener {
                    selectGift()
                }
            }
        }
    }

    private fun changeGift() {
    }

    /**
     * Greys the price and subtitle and turns the promo area into a link to the details. This
     * replaces whatever the promo binding showed, including its click listener.
     */
    private fun applyInactiveStyle(model: CartSection) {
        binding.divider.setBackgroundColor(
            ContextCompat.getColor(context, R.color.component_divider)
        )

        val priceTextColor = ContextCompat.getColor(context, R.color.component_text_helper)
        val subtitleTextColor = ContextCompat.getColor(context, R.color.component_text_helper)

        binding.priceText.setTextColor(priceTextColor)
        binding.subtitleText.setTextColor(subtitleTextColor)

        binding.discountTypeView.isVisible = false
        binding.giftTypeView.isVisible = false

        binding.unselectedGiftTypeView.isVisible = true
        binding.unselectedGiftTypeView.text = context.getText(R.string.promo_events_details)
        binding.unselectedGiftTypeView.setOnClickListener {
            showPromoDetails()
        }
    }

    private fun showPromoDetails() {
    }

    /**
     * Marks the divider and subtitle with the error colour and replaces the title text set in
     * setModel with the model's subtitle.
     */
    private fun applyErrorStyle(model: CartSection) {
        binding.divider.setBackgroundColor(
            ContextCompat.getColor(context, R.color.component_default_input_error_text)
        )

        val priceTextColor = ContextCompat.getColor(context, R.color.component_text_helper)
        val subtitleTextColor = ContextCompat.getColor(context, R.color.component_default_input_error_text)

        binding.priceText.setTextColor(priceTextColor)
        binding.subtitleText.setTextColor(subtitleTextColor)

        binding.subtitleText.text = model.subtitle
    }

    /**
     * Only changes colours; promo view visibility is left as the promo binding set it.
     */
    private fun applyActiveStyle(model: CartSection) {
        binding.divider.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.component_status_success
            )
        )

        val priceTextColor = ContextCompat.getColor(context, R.color.component_primary)
        val subtitleTextColor = ContextCompat.getColor(context, R.color.component_divider)
        binding.priceText.setTextColor(priceTextColor)
        binding.subtitleText.setTextColor(subtitleTextColor)
    }

    private fun resolveDisableMarkerColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.component_divider)
    }

    /**
     * Applies the same size to all four corners of the existing shape model, keeping its other
     * settings.
     */
    private fun applyCornerRadius() {
        val cornerRadius = 16.dp
        shapeAppearanceModel = shapeAppearanceModel
            .withCornerSize(cornerRadius.toFloat())
    }

    /**
     * The whole card is clickable. The divider gets a colour drawable here, and the style methods
     * later recolour it.
     */
    private fun initViews() {
        setOnClickListener {
            openPromoDetails()
        }
        binding.divider.background =
            ColorDrawable(ContextCompat.getColor(context, R.color.component_divider))

    }

    private fun openPromoDetails() {
    }

}
