/*
 * Shows a count between a decrement and an increment button, and reports requested counts to a
 * listener without changing its own count; the caller applies a new value through setCount. Button
 * availability is set directly by the caller, or recomputed from the count and maxQuantity when
 * the view goes from disabled to enabled. Count, limit and step survive recreation through a
 * Bundle that wraps the parent's saved state.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import app.ui.binding.ImagePairBinding
import app.main.StyleableAttrs

class GoulashItemCounterView(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {
    /**
     * Declared before init so the binding exists when init sets isEnabled, which runs the
     * overridden setEnabled and touches the binding's views.
     */
    private val binding = ImagePairBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Added to or subtracted from the count in click reports; with the default 0, both buttons
     * report the current count unchanged.
     */
    private var countStep: Int = 0
    /**
     * -1 means no upper limit when increment availability is recomputed.
     */
    private var maxQuantity: Int = -1
    private var mCount: Int = 0
        set(value) {
            // Negative values are ignored
            if (value >= 0) {
                field = value
                // Only the label follows the count; button availability is not recomputed here.
                binding.label.text = value.toString()
            }
        }

    init {
        // Only index 0 of the styleable array is read, as the enabled flag; without it the view
        // keeps its default enabled state.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.GoulashItemCounterView, 0, 0)
        if (typedArray.hasValue(0)) {
            isEnabled = typedArray.getBoolean(0, true)
        }
        typedArray.recycle()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        var parcel: Parcelable? = state
        // A Bundle is what onSaveInstanceState produces: its fields are restored and the wrapped
        // parent state is unwrapped, while any other Parcelable goes to the parent as is. A
        // missing maxQuantity falls back to -1 (no limit), and a missing count or step falls back
        // to 0.
        if (parcel is Bundle) {
            val bundle = parcel
            mCount = bundle.getInt("count")
            maxQuantity = bundle.getInt("maxQuantity", -1)
            countStep = bundle.getInt("countStep")
            parcel = bundle.getParcelable("superState")
        }
        super.onRestoreInstanceState(parcel)
    }

    override fun onSaveInstanceState(): Parcelable {
        return bundleOf(
            "count" to mCount,
            "maxQuantity" to maxQuantity,
            "countStep" to countStep,
            "superState" to super.onSaveInstanceState()
        )
    }

    private fun disableDecrement() {
        binding.leftImage.isEnabled = false
    }

    private fun enableDecrement() {
        binding.leftImage.isEnabled = true
    }

    private fun disableIncrement() {
        binding.rightImage.isEnabled = false
    }

    private fun enableIncrement() {
        binding.rightImage.isEnabled = true
    }

    private var countChangeListener: OnCountChangeListener? = null

    fun setCount(count: Int) {
        this.mCount = count
    }

    fun setMaxQuantity(maxQuantity: Int) {
        this.maxQuantity = maxQuantity
    }

    fun setCountStep(countStep: Int) {
        this.countStep = countStep
    }

    fun setDecrementAvailable(available: Boolean) {
        if (binding.leftImage.isEnabled != available) {
            binding.leftImage.isEnabled = available
        }
    }

    fun setIncrementAvailable(available: Boolean) {
        if (binding.rightImage.isEnabled != available) {
            binding.rightImage.isEnabled = available
        }
    }

    fun setOnCountChangeListener(countChangeListener: OnCountChangeListener?) {
        countChangeListener?.let { listener ->
            this.countChangeListener = listener
            // Clicks only report the proposed value, e.g. count 3 with step 2 reports 1 on
            // decrement and 5 on increment; the value is not clamped, and a negative one passed
            // back to setCount is ignored by the setter.
            binding.leftImage.setOnClickListener { this.countChangeListener?.onDecrement(mCount - countStep) }
            binding.rightImage.setOnClickListener { this.countChangeListener?.onIncrement(mCount + countStep) }
        } ?: run {
            // The click listeners stay attached but read the now null field, so clicks report
            // nothing.
            this.countChangeListener = null
        }
    }

    override fun setEnabled(enabled: Boolean) {
        val wasDisabled = !isEnabled
        super.setEnabled(enabled)
        binding.label.isEnabled = enabled
        // Re-enabling recomputes both buttons from the count, e.g. count 0 with maxQuantity 5
        // leaves decrement off and turns increment on; any other change, disabling included, sets
        // both buttons to the new state.
        if (wasDisabled && enabled) {
            updateButtonsState(mCount)
        } else {
            binding.leftImage.isEnabled = enabled
            binding.rightImage.isEnabled = enabled
        }
    }

    interface OnCountChangeListener {
        fun onIncrement(count: Int)

        fun onDecrement(count: Int)
    }

    /**
     * Turns a button off at a bound, and back on only if it is off and the view is enabled; a
     * button already on is left as it is.
     */
    private fun updateButtonsState(count: Int) {
        if (count == 0) disableDecrement()
        if (count > 0 && binding.leftImage.isEnabled.not() && isEnabled)
            enableDecrement()
        if (count == maxQuantity) disableIncrement()
        // Increment is re-enabled for any count below maxQuantity, or for any count when no
        // maximum is set.
        if ((maxQuantity == -1 || count < maxQuantity) && binding.rightImage.isEnabled.not() && isEnabled) {
            enableIncrement()
        }
    }
}
