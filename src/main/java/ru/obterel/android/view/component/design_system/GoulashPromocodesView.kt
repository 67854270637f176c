/*
 * Shows a promo code block with a PromoInput, a switch with a title and a RecyclerView of codes,
 * laid out in one of two ways chosen by type. Setting type, or a new horizontal margin, reruns
 * updateLayoutForType, which sets the background, paddings, visibilities and margins. Margins go
 * through applyMargins, which defers them to the next layout pass when the target has not been
 * laid out yet. Most other methods forward to the binding's input or recycler. The enabled state
 * can optionally follow the switch.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.main.StyleableAttrs
import app.ui.ViewUtils
import app.ui.binding.PromoListBinding
import ru.obterel.android.R
import ru.obterel.android.view.component.PromoInput

class GoulashPromocodesView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    enum class SwitchType {
        WITH_SWITCH, WITHOUT_SWITCH
    }

    private val binding = PromoListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * An extra horizontal offset added on top of startMargin and endMargin; it only changes
     * through setMarginHorizontal.
     */
    private var marginHorizontal: Int = 0

    /**
     * The declared default is assigned without running the setter; the assignment in the init
     * block is what first lays the view out for its type.
     */
    var type: SwitchType = SwitchType.WITH_SWITCH
        set(value) {
            field = value

            updateLayoutForType()
        }

    /**
     * When true, setChecked and setChangeEnabledOnChecked make isEnabled follow the switch.
     */
    private var changeEnabledOnChecked = false

    private val startMargin: Int
    private val endMargin: Int

    init {
        // Makes this view's drawable state include its children's states, such as focus in the
        // promo input, so the background drawable sees them.
        setAddStatesFromChildren(true)

        context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.PromocodesView
        ).apply {
            // Start and end fall back to the shared horizontalMargin, which itself defaults to 0.
            // For example, horizontalMargin 16 with only horizontalMarginEnd 8 gives start 16 and
            // end 8.
            val horizontalMargin = getDimensionPixelOffset(
                StyleableAttrs.PromocodesView_horizontalMargin,
                0
            )

            startMargin = getDimensionPixelOffset(
                StyleableAttrs.PromocodesView_horizontalMarginStart,
                horizontalMargin
            )

            endMargin = getDimensionPixelOffset(
                StyleableAttrs.PromocodesView_horizontalMarginEnd,
                horizontalMargin
            )

            // This must come after both margins are read, because the type setter lays out with
            // them. Index 0 maps to WITH_SWITCH, and any index outside the enum falls back to
            // WITHOUT_SWITCH.
            type = SwitchType.values().getOrNull(
                getInt(
                    StyleableAttrs.PromocodesView_promocodesType,
                    0
                )
            ) ?: SwitchType.WITHOUT_SWITCH

            recycle()
        }
    }

    /**
     * A null argument leaves that margin unchanged. The margins apply at once only when the view
     * is laid out with no layout pending; otherwise they are queued for the next layout pass. The
     * target's layoutParams must be MarginLayoutParams, or the cast throws.
     */
    private fun applyMargins(
        view: View,
        marginStart: Int? = null,
        marginTop: Int? = null,
        marginEnd: Int? = null,
        marginBottom: Int? = null
    ) {
        // Apply right away only when the view is already laid out
        if (view.isLaidOut && !view.isLayoutRequested) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

            layoutParams.marginStart = marginStart ?: layoutParams.marginStart
            // The fallback reads the same layout params object, so a null marginTop keeps the
            // current top margin; the same holds for the bottom margin.
            layoutParams.topMargin = marginTop ?: view.layoutParams.let {
                (it as? ViewGroup.MarginLayoutParams)
            }?.topMargin ?: 0

            layoutParams.marginEnd = marginEnd ?: layoutParams.marginEnd
            layoutParams.bottomMargin = marginBottom ?: view.layoutParams.let {
                (it as? ViewGroup.MarginLayoutParams)
            }?.bottomMargin ?: 0
            view.layoutParams = layoutParams

        } else {
            // If the layout is not ready, set the layout params later
            view.addOnLayoutChangeListener(MarginLayoutListener(
                view,
                marginStart,
                marginTop,
                marginEnd,
                marginBottom
            ))
        }
    }

    /**
     * A one-shot listener that applies its stored margins after the next layout of the view it was
     * added to.
     */
    private class MarginLayoutListener(
        private val targetView: View,
        private val marginStart: Int?,
        private val marginTop: Int?,
        private val marginEnd: Int?,
        private val marginBottom: Int?
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // It is removed first so that it runs once; assigning layoutParams below requests
            // another layout, which could otherwise call it again.
            v.removeOnLayoutChangeListener(this)

            val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = marginStart ?: layoutParams.marginStart
            layoutParams.topMargin = marginTop ?: targetView.layoutParams.let {
                (it as? ViewGroup.MarginLayoutParams)
            }?.topMargin ?: 0

            layoutParams.marginEnd = marginEnd ?: layoutParams.marginEnd
            layoutParams.bottomMargin = marginBottom ?: targetView.layoutParams.let {
                (it as? ViewGroup.MarginLayoutParams)
            }?.bottomMargin ?: 0
            targetView.layoutParams = layoutParams
        }
    }

    fun clearRecycledViewPool() {
        binding.rvPromocodes.recycledViewPool.clear()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.promoInput.isEnabled = enabled
        // Only the cover's visibility changes; the recycler and the switch keep their own enabled
        // flags.
        binding.coverForDisablingScroll.visibility = if (!enabled) {
            VISIBLE
        } else {
            GONE
        }
    }

    fun getMarginHorizontal() = marginHorizontal

    fun addItemDecoration(decor: RecyclerView.ItemDecoration) {
        binding.rvPromocodes.addItemDecoration(decor)
    }

    fun setChangeEnabledOnChecked(should: Boolean) {
        changeEnabledOnChecked = should

        // Turning the option off always re-enables the view; turning it on syncs isEnabled with
        // the switch at once.
        isEnabled = if (should) {
            binding.switchUsePromocodes.isChecked
        } else {
            true
        }
    }

    fun setChecked(checked: Boolean) {
        // Setting isChecked in code does not fire the click listener from
        // setSwitchCheckedListener, so callers are not told about their own change.
        binding.switchUsePromocodes.isChecked = checked

        if (changeEnabledOnChecked) {
            isEnabled = checked
        }
    }

    fun setSwitchCheckedListener(block: ((Boolean) -> Unit)?) {
        with(binding.switchUsePromocodes) {
            if (block != null) {
                // This is a click listener, so only user taps report, and isChecked is read after
                // the switch has already toggled.
                setOnClickListener {
                    block.invoke(isChecked)
                }
            } else {
                setOnClickListener(null)
            }
        }
    }

    fun setMarginHorizontal(value: Int) {
        val isNotEqual = marginHorizontal != value

        marginHorizontal = value

        // The layout reruns only when the value actually changes.
        if (isNotEqual) {
            updateLayoutForType()
        }
    }

    fun setRecyclerVisible(visible: Boolean) {
        val newVisibility = if (visible) VISIBLE else GONE
        binding.rvPromocodes.visibility = newVisibility
    }

    /**
     * Updates the focus state of the promo input.
     *
     * @param focused if input should have focus on
     */
    fun setPromoInputFocus(focused: Boolean) {
        binding.promoInput.updateForeground(focused)
    }

    /**
     * Retrieves focus state for text input.
     *
     * @return focus state
     */
    fun getPromoInputFocus(): Boolean = binding.promoInput.isEditFocused

    fun setLayoutManagerToRecycler(layoutManager: RecyclerView.LayoutManager) {
        binding.rvPromocodes.layoutManager = layoutManager
    }

    fun <VH : RecyclerView.ViewHolder?> setAdapter(adapter: RecyclerView.Adapter<VH>) {
        binding.rvPromocodes.adapter = adapter
    }

    fun setOnApplyPromoClickListener(listener: PromoInput.OnApplyPromoClickListener) {
        binding.promoInput.setOnApplyPromoClickListener(listener)
    }

    fun setApplyButtonLoading(loading: Boolean) {
        binding.promoInput.setLoading(loading)
    }

    private fun updateLayoutForType() {
        when (type) {
            SwitchType.WITH_SWITCH -> {
                applyWithSwitchLayout()
            }

            SwitchType.WITHOUT_SWITCH -> {
                applyWithoutSwitchLayout()
            }
        }
    }

    private fun applyWithSwitchLayout() {
        // The outer margins combine the start and end values with marginHorizontal; for example,
        // startMargin 16 plus marginHorizontal 8 gives 24 px at the start.
        applyMargins(
            view = this,
            marginStart = startMargin + marginHorizontal,
            marginEnd = endMargin + marginHorizontal
        )

        setBackgroundResource(R.drawable.promo_shape_bg_round_border)

        val padding = resources.getDimensionPixelOffset(R.dimen.dimen16)
        // The recycler sits 2 dp in from each side through its margins, and its inner padding
        // matches the dimen16 inset used for the promo input.
        val border = ViewUtils.dpToPx(2)

        // Apply margins to the promo input
        applyMargins(
            view = binding.promoInput,
            marginStart = padding,
            marginTop = padding,
            marginEnd = padding
        )

        // Apply margins to the recycler view
        applyMargins(
            view = binding.rvPromocodes,
            marginStart = border,
            marginEnd = border
        )

        binding.rvPromocodes.setPaddingRelative(padding, 0, padding, 0)

        // Apply padding to the container (this view)
        setPaddingRelative(0, padding, 0, padding)

        ViewUtils.show(binding.switchUsePromocodes)
        ViewUtils.show(binding.tvTitle)
    }

    private fun applyWithoutSwitchLayout() {
        // Without the switch, the block has no background, outer margin or padding. The side
        // offsets move onto the recycler's padding and the promo input's margins, so both get the
        // same inset; for example, 16 + 0 = 16 for each.
        val recyclerMarginStart = startMargin + marginHorizontal
        val recyclerMarginEnd = endMargin + marginHorizontal

        applyMargins(
            view = this,
            marginStart = 0,
            marginEnd = 0
        )

        setBackground(null)

        ViewUtils.hide(binding.switchUsePromocodes)
        ViewUtils.hide(binding.tvTitle)

        setPaddingRelative(0, 0, 0, 0)

        binding.rvPromocodes.setPaddingRelative(
            recyclerMarginStart,
            0,
            recyclerMarginEnd,
            0
        )

        applyMargins(
            view = binding.rvPromocodes,
            marginStart = 0,
            marginEnd = 0,
        )

        applyMargins(
            view = binding.promoInput,
            marginStart = recyclerMarginStart,
            marginTop = 0,
            marginEnd = recyclerMarginEnd
        )
    }

    /** The promo code field's border: normal (true) or marked as wrong (false). */
    fun setPromocodesEnabled(enabled: Boolean) {
        binding.promoInput.updateForeground(enabled)
    }
}
