/*
 * Lays out one equally wide radio item per delivery type in a horizontal row, each with an
 * optional discount tag, and marks at most one item as selected. setDeliveryTypes stores the list
 * and rebuilds all item views only when the set of models changes; otherwise it just moves the
 * selection through setCheckedType. radioButtonsByType links each type to its radio button and
 * tag, so the selection can move without a rebuild. Item clicks go through setCheckedType before
 * the listener is called. Size, tint and elevation are read once from XML attributes in the
 * constructor.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.annotation.ColorRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.updateMarginsRelative
import androidx.core.content.ContextCompat
import app.ui.binding.RadioTagBinding
import app.shop.OrderType.Mode as OrderType
import ru.obterel.android.R
import app.ui.dp
import app.ui.hide
import app.ui.show

/**
 * Компонент выбора типа доставки.
 */
class GoulashDeliveryTypeSelector(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(
    context,
    attrs,
) {

    /**
     * Тип данных для отображения типа доставки + значения скидки.
     *
     * @param type Тип доставки
     * @param discount Скидка в процентах.
     */
    data class DeliveryTypeModel(
        val type: OrderType,
        val discount: Int?,
    )

    /**
     * Предпочитаемый размер эдемента типа доставки.
     * @param height Высота
     */
    enum class SelectorSize(
        val height: Int,
    ) {
        SMALL(40.dp),
        BIG(48.dp),
    }

    /**
     * @param colorId Цвет заливки
     */
    enum class SelectorTint(
        @ColorRes val colorId: Int,
    ) {

        /**
         * Вариант монохромного цвета 100.
         */
        MONO_100(R.color.monochrome_100),

        /**
         * Вариант монохромного цвета 200.
         */
        MONO_200(R.color.monochrome_200),
    }

    private val horizontalMargin = 4.dp

    /**
     * Null means no item is checked; rebuildItems and setCheckedType both compare against it.
     */
    private var selectedType: OrderType? = null
    private var typeClickListener: ((OrderType) -> Unit)? = null

    private var deliveryTypes: List<DeliveryTypeModel> =
        emptyList()

    /**
     * Rebuilt together with the views in rebuildItems, and used by setCheckedType to uncheck the
     * old pair and check the new one.
     */
    private val radioButtonsByType =
        mutableMapOf<OrderType, Pair<RadioButton, GoulashTag>>()

    private var size: SelectorSize = SelectorSize.BIG

    private var tint: SelectorTint = SelectorTint.MONO_200

    private var elevated: Boolean = true

    init {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM

        context
            .obtainStyledAttributes(
                attrs,
                R.styleable.goulashDeliveryTypeSelector,
            )
            .apply {

                getInt(
                    R.styleable.goulashDeliveryTypeSelector_size,
                    SelectorSize.BIG.ordinal
                ).run {
                    // The stored attribute value is used as an ordinal, so it must match the
                    // SelectorSize order; a value outside that range throws.
                    size = SelectorSize.entries[this]
                }

                elevated = getBoolean(
                    R.styleable.goulashDeliveryTypeSelector_elevated,
                    true,
                )

                // When the attribute is absent the tint falls back to MONO_100, not to the field's
                // initial MONO_200.
                getInt(
                    R.styleable.goulashDeliveryTypeSelector_tint,
                    SelectorTint.MONO_100.ordinal
                ).run {
                    tint = SelectorTint.entries[this]
                }

            }.recycle()

        // In the layout editor, three sample types are shown with SELF selected so the preview has
        // content.
        if (isInEditMode) {
            listOf(
                DeliveryTypeModel(
                    type = OrderType.DELIVERY,
                    discount = null,
                ),
                DeliveryTypeModel(
                    type = OrderType.SELF,
                    discount = 10,
                ),
                DeliveryTypeModel(
                    type = OrderType.RESTAURANT,
                    discount = 15,
                ),
            ).let {
                setDeliveryTypes(it, OrderType.SELF)
            }
        }
    }

    private fun rebuildItems() {
        // All views and the type map are cleared first, so no stale item or mapping survives a
        // rebuild.
        removeAllViews()

        radioButtonsByType.clear()

        val backgroundTint = ContextCompat.getColorStateList(
            context,
            tint.colorId
        )

        deliveryTypes.forEach { deliveryType ->
            createItemView(
                backgroundTint = backgroundTint,
                discount = deliveryType.discount,
            ).apply {
                rbType.text = titleFor(deliveryType.type)
                // Both the radio check and the tag's selected state follow selectedType, so a null
                // selection leaves every item unmarked.
                rbType.isChecked = deliveryType.type == selectedType
                gtDiscount.isSelected = deliveryType.type == selectedType

                bindClick(
                    rbType,
                    deliveryType.type,
                )

                radioButtonsByType[deliveryType.type] = rbType to gtDiscount

                addView(root)
            }
        }
    }

    private fun titleFor(type: OrderType): String =
        when (type) {
            OrderType.DELIVERY -> context.getString(R.string.order_by_cart_button_tab_title)
            OrderType.RESTAURANT -> context.getString(R.string.order_by_restaurant_button_tab_title)
            OrderType.SELF -> context.getString(R.string.order_by_self_button_tab_title)
            else -> ""
        }

    private fun createItemView(
        backgroundTint: ColorStateList?,
        discount: Int?,
    ): RadioTagBinding {
        val inflater = LayoutInflater.from(context)

        return RadioTagBinding
            .inflate(inflater)
            .apply {

                // Width 0 with weight 1 gives each item an equal share of the row's width.
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f,
                )

                // The binding is inflated without a parent, so its layout params are set here.
                root.layoutParams = layoutParams

                val radioLayoutParams = rbType.layoutParams as MarginLayoutParams

                radioLayoutParams.height = size.height
                // Each radio gets 4 dp start and end margins and keeps its own top and bottom
                // margins.
                radioLayoutParams.updateMarginsRelative(
                    horizontalMargin,
                    radioLayoutParams.topMargin,
                    horizontalMargin,
                    radioLayoutParams.bottomMargin,
                )

                rbType.layoutParams = radioLayoutParams

                rbType.backgroundTintList = backgroundTint

                rbType.elevation = if (elevated) 4.dp.toFloat() else 0f
                // The tag's z is kept 1 px above the radio's elevation, so it draws on top of the
                // button.
                gtDiscount.translationZ = rbType.elevation + 1f

                if (discount != null) {
                    // A discount of 10 is passed as "-10" into the percent string resource;
                    // without a discount the tag is hidden.
                    gtDiscount.text = context.getString(
                        R.string.checkout_delivery_order_type_tag_discount_percent,
                        "-$discount",
                    )

                    gtDiscount.show()
                } else {
                    gtDiscount.hide()
                }
            }
    }

    private fun bindClick(
        button: RadioButton,
        type: OrderType,
    ) {
        button.setOnClickListener {

            // The selection moves before the listener runs, so the listener sees the view already
            // updated.
            setCheckedType(type = type)

            typeClickListener?.invoke(type)

        }
    }

    /**
     * Установка списка типов доставки.
     */
    fun setDeliveryTypes(
        deliveryTypes: List<DeliveryTypeModel>,
        selectedType: OrderType?,
    ) {
        // Comparing as sets ignores order and duplicates, so a reordered list with the same models
        // keeps the old item order and only updates the selection. A change in any discount makes
        // the models unequal and triggers a rebuild.
        if (deliveryTypes.toSet() == this.deliveryTypes.toSet()) {
            setCheckedType(
                type = selectedType,
            )
        } else {
            this.deliveryTypes = deliveryTypes
            this.selectedType = selectedType

            rebuildItems()
        }
    }

    /**
     * Отмечает выбранный тип доставки.
     */
    fun setCheckedType(
        type: OrderType?,
    ) {
        // A type not in the current list, including null, is ignored, so this method cannot clear
        // the selection.
        if (deliveryTypes.map(DeliveryTypeModel::type).contains(type)) {

            if (selectedType != type) {

                // The previous pair is unchecked first and the new pair checked after, so only one
                // item stays marked.
                selectedType?.let(radioButtonsByType::get)?.run {

                    first.isChecked = false
                    second.isSelected = false
                }

                radioButtonsByType[type]?.run {
                    first.isChecked = true
                    second.isSelected = true
                }

                selectedType = type
            }
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {

        // Each call shrinks the given margins: start and end by 4 dp, top and bottom by 8 dp. For
        // example, a 16 dp start margin becomes 12 dp and a 0 top margin becomes -8 dp. The passed
        // params object itself is changed, and params without margins pass through unchanged.
        super.setLayoutParams(
            (params as? MarginLayoutParams)
                ?.apply {

                    updateMarginsRelative(
                        marginStart - horizontalMargin,
                        topMargin - horizontalMargin * 2,
                        marginEnd - horizontalMargin,
                        bottomMargin - horizontalMargin * 2,
                    )
                } ?: params
        )
    }

    /**
     * Установка обработчика нажатия на конкнретный тип доставки.
     */
    fun setOnDeliveryTypeClickListener(
        callback: ((OrderType) -> Unit)?,
    ) {
        // Null removes the listener; clicks still move the selection.
        typeClickListener = callback
    }
}
