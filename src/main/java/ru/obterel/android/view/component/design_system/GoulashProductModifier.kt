/*
 * Renders a grid card for one product modifier: a name, a price, an optional image and a count
 * that the plus and minus buttons act on through listeners supplied by the caller. Styled
 * attributes seed the public properties, and their setters push the values into the inflated card
 * binding. Count is clamped by limitedCount, which caps it at 1, and by maxCount. Each count
 * change goes through updateCountViews, which moves an enabled card between NORMAL and SELECTED.
 * setState then hands off to setupState, which rewires button visibility, click listeners, price
 * gravity and the plus icon for that state. Clicks only invoke the listeners; the view never
 * changes count by itself.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import app.cart.format.ImageLoader
import app.main.StyleableAttrs
import app.ui.ViewUtils
import app.ui.binding.CardGridBinding
import ru.obterel.android.R

class GoulashProductModifier : FrameLayout {
    companion object

    /**
     * Inflated with this as the parent, so the card's views become children of this FrameLayout.
     * It is initialized before the constructor body runs, so the setters called there can already
     * reach the views.
     */
    private val binding = CardGridBinding.inflate(LayoutInflater.from(context), this)

    private enum class ModifierState {
        NORMAL, SELECTED, DISABLED
    }

    private enum class PriceGravity(val value: Int) {
        START(Gravity.START),
        CENTER(Gravity.CENTER_HORIZONTAL)
    }

    /**
     * Setters run in order. limitedCount and maxCount are assigned before count, so the initial
     * count is already clamped; for example, count 3 with limitedCount true stores 1. isEnabled
     * goes last, and its override calls setState again with the final count and enabled flag.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.ProductModifier
        )

        withImage = typedArray.getBoolean(StyleableAttrs.ProductModifier_withImage, true)
        imageUrl = typedArray.getString(StyleableAttrs.ProductModifier_imageUrl)
        name = typedArray.getString(StyleableAttrs.ProductModifier_gName) ?: ""
        price = typedArray.getString(StyleableAttrs.ProductModifier_gPrice) ?: ""
        limitedCount = typedArray.getBoolean(StyleableAttrs.ProductModifier_limitedCount, false)
        maxCount = typedArray.getInt(StyleableAttrs.ProductModifier_maxCount, Int.MAX_VALUE)
        count = typedArray.getInt(StyleableAttrs.ProductModifier_count, 0)
        isEnabled = typedArray.getBoolean(StyleableAttrs.ProductModifier_android_enabled, true)

        // The minus button's listener is set only here; setupState rewires only the plus button
        // and the card itself.
        binding.minusBtn.setOnClickListener {
            onMinusClickListener?.onClick(it)
        }

        typedArray.recycle()
    }

    /**
     * Changed only through setState, so setupState can compare the new value with the previous
     * one.
     */
    private var state = ModifierState.NORMAL

    var withImage = true
        set(value) {
            field = value
            updateImageVisibility()
        }

    var name = ""
        set(value) {
            field = value
            binding.nameTextView.text = field
        }

    var price = ""
        set(value) {
            field = value
            binding.priceTextView.text = field
            updatePricePadding()
        }

    /**
     * Lowering the limit below the current count reassigns count, which clamps it through the
     * count setter; for example, count 5 with maxCount 3 gives count 3. Otherwise the views are
     * refreshed so the plus button reflects the new limit.
     */
    var maxCount = Int.MAX_VALUE
        set(value) {
            field = value
            if (count >= value) {
                count = value
            } else {
                updateCountViews()
            }
        }

    /**
     * Clamping order: negative values become 0, then limitedCount caps at 1, then maxCount
     * applies. For example, value 4 with maxCount 2 and limitedCount false stores 2. Every branch
     * ends in updateCountViews, which also chooses NORMAL or SELECTED.
     */
    var count = 0
        set(value) {
            if (value < 0) {
                field = 0
                updateCountViews()
                return
            }

            if (limitedCount && value > 1) {
                field = 1
                updateCountViews()
                return
            }

            if (value > maxCount) {
                field = maxCount
                updateCountViews()
                return
            }

            field = value
            updateCountViews()
        }

    /**
     * The plus icon is refreshed first. Turning the flag on while count is positive drops count to
     * 1 through the count setter.
     */
    var limitedCount: Boolean = false
        set(value) {
            field = value
            updatePlusIcon()
            if (field && count > 0) {
                count = 1
            } else {
                updateCountViews()
            }
        }

    var imageUrl: String? = null
        set(value) {
            // True when the URL differs from the stored one or is null; a repeated identical
            // non-null URL does not trigger a reload.
            val isSnowControlImage = (field != value) || (value == null)
            field = value
            setupImage(isSnowControlImage)
        }

    private var onPlusClickListener: OnClickListener? = null

    private var onMinusClickListener: OnClickListener? = null

    /**
     * Mirrors count > 0 and is recomputed on every updateCountViews call.
     */
    private var hasCount = count > 0

    /**
     * Enabling picks SELECTED or NORMAL from the current count, and disabling always picks
     * DISABLED; the count labels are not touched here.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setState(
                if (enabled) {
                    if (count > 0) ModifierState.SELECTED else ModifierState.NORMAL
                } else {
                    ModifierState.DISABLED
                }
        )
    }

    private fun setButtonsVisibility(plusVisible: Boolean, minusVisible: Boolean) {
        binding.plusBtn.visibility = if (plusVisible) VISIBLE else GONE
        binding.minusBtn.visibility = if (minusVisible) VISIBLE else GONE
    }

    private fun setState(newState: ModifierState) {
        val oldState = state
        state = newState
        setupState(oldState)
    }

    fun setOnPlusClickListener(onPlusClickListener: OnClickListener?) {
        this.onPlusClickListener = onPlusClickListener
    }

    fun setOnMinusClickListener(onMinusClickListener: OnClickListener?) {
        this.onMinusClickListener = onMinusClickListener
    }

    /**
     * Shows the disabled drawable when the view is disabled, or when a limited card is already
     * SELECTED, since the count setter keeps a limited count at 1. It reads state, so it must run
     * after state is assigned.
     */
    private fun updatePlusIcon() {
        if (!isEnabled || (limitedCount && state == ModifierState.SELECTED)) {
            binding.plusBtn.setImageDrawable(
                    AppCompatResources.getDrawable(
                            context, R.drawable.ic_grid_card_add_disabled
                    )
            )
        } else {
            binding.plusBtn.setImageDrawable(
                    AppCompatResources.getDrawable(
                            context, R.drawable.ic_grid_card_add
                    )
            )
        }
    }

    /**
     * The state changes here only while the view is enabled, so a disabled card keeps DISABLED
     * when its count changes and only its labels update.
     */
    private fun updateCountViews() {
        hasCount = count > 0

        if (!hasCount) {
            ViewUtils.makeInvisible(binding.countWithoutPhotoTextView)
            ViewUtils.hide(binding.countOnImageTextView)

            if (isEnabled) {
                setState(ModifierState.NORMAL)
            }

        } else {
            ViewUtils.show(binding.countWithoutPhotoTextView)
            ViewUtils.show(binding.countOnImageTextView)

            binding.countOnImageTextView.text = count.toString()
            binding.countWithoutPhotoTextView.text = count.toString()

            if (isEnabled) {
                setState(ModifierState.SELECTED)
            }
        }
    }

    private fun updateNameTopMargin() {
        val params = binding.nameTextView.layoutParams as ViewGroup.MarginLayoutParams

        params.topMargin = if (withImage) {
            resources.getDimensionPixelSize(R.dimen.dimen8)
        } else {
            resources.getDimensionPixelSize(R.dimen.dimen56)
        }

        binding.nameTextView.layoutParams = params
    }

    private fun updatePricePadding() {
        // Prices of seven or more characters get no side padding; for example, "12 345" has 6
        // characters and keeps dimen4 on both sides.
        if (price.length >= 7) {
            binding.priceAndButtonsContainer.setPadding(0, 0, 0, 0)
        } else {
            val smallPadding = resources.getDimensionPixelSize(R.dimen.dimen4)
            binding.priceAndButtonsContainer.setPadding(smallPadding, 0, smallPadding, 0)
        }
    }

    private fun updateImageVisibility() {
        updateNameTopMargin()

        // Exactly one of the two containers is visible at a time.
        binding.countWithoutPhotoContainer.visibility = if (!withImage) VISIBLE else GONE
        binding.imageAndCountContainer.visibility = if (withImage) VISIBLE else GONE
    }

    private fun setPriceGravity(gravity: PriceGravity) {
        // Inside this FrameLayout subclass, LayoutParams resolves to FrameLayout.LayoutParams, so
        // priceTextView must carry that type or the cast throws.
        val params = binding.priceTextView.layoutParams as LayoutParams
        params.gravity = gravity.value or Gravity.CENTER_VERTICAL
        binding.priceTextView.layoutParams = params
    }

    private fun setupImage(isSnowControlImage: Boolean) {
        // Skips loading when the setter saw the same non-null URL. In the layout editor, a
        // placeholder drawable replaces network loading.
        if (!isSnowControlImage) return

        if (!isInEditMode) {
            imageUrl.let {
                ImageLoader.load(
                        binding.imageView,
                        this.imageUrl
                )
            }
        } else {
            binding.imageView.setImageResource(R.drawable.shape_square_placeholder)
        }
    }

    private fun setupState(oldState: ModifierState?) {
        // The plus icon is refreshed only on a real state change, but the branch below runs on
        // every call. Button visibility and the card's own click depend on count and maxCount,
        // which can change while the state stays the same.
        if (oldState != state) {
            updatePlusIcon()
        }

        when (state) {
            // In NORMAL, a tap anywhere on the card acts like the plus button until count reaches
            // maxCount. At the limit, the plus button is hidden and the card's own listener is
            // cleared.
            ModifierState.NORMAL -> {
                isActivated = false
                setButtonsVisibility(
                        plusVisible = count < maxCount,
                        minusVisible = false
                )
                binding.plusBtn.setOnClickListener {
                    onPlusClickListener?.onClick(it)
                }

                if (count < maxCount) {
                    setOnClickListener {
                        onPlusClickListener?.onClick(it)
                    }
                } else {
                    setOnClickListener(null)
                }

                setPriceGravity(PriceGravity.START)
            }

            ModifierState.SELECTED -> {
                isActivated = true
                // A limited card at count 1 keeps only the plus button, and both that button and
                // the card body call the minus listener, so the next tap removes instead of
                // adding.
                if (limitedCount) {
                    binding.plusBtn.setOnClickListener {
                        onMinusClickListener?.onClick(it)
                    }
                    setButtonsVisibility(
                            plusVisible = true,
                            minusVisible = false
                    )

                    setOnClickListener {
                        onMinusClickListener?.onClick(it)
                    }

                    setPriceGravity(PriceGravity.START)
                } else {
                    // An unlimited selection shows minus, and plus only while below maxCount; the
                    // card body itself stops reacting to taps.
                    setOnClickListener(null)

                    binding.plusBtn.setOnClickListener {
                        onPlusClickListener?.onClick(it)
                    }

                    setButtonsVisibility(
                            plusVisible = count < maxCount,
                            minusVisible = true
                    )

                    ViewUtils.show(binding.minusBtn)

                    binding.plusBtn.visibility = if (count >= maxCount) GONE else VISIBLE

                    setPriceGravity(PriceGravity.CENTER)
                }
            }

            // Plus stays visible with the disabled icon but has no listener, and minus is hidden.
            // isActivated keeps whatever the previous state set.
            ModifierState.DISABLED -> {
                setButtonsVisibility(
                        plusVisible = true,
                        minusVisible = false
                )

                setOnClickListener(null)
                binding.plusBtn.setOnClickListener(null)
                setPriceGravity(PriceGravity.START)
            }
        }
    }
}
