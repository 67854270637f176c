/*
 * Map marker view that switches among five visual states: DEFAULT, MESSAGE, ERROR, MOVING and
 * LOADING. The public show methods set any text first and then call setCurrentState. That method
 * passes the new and old states to transitionState, which undoes only what the old state changed
 * and applies what the new one needs. Only the state enum's name goes into the saved instance
 * state, so restoring replays a single transition from the current state.
 */
package ru.obterel.android.view.component.map

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ImageProgressRowBinding
import ru.obterel.android.R

/**
 * Маркер на карте
 */
class BubbleMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(
    context, attrs
) {
    /**
     * Inflated with this view as parent; every later method works on the views this binding holds.
     */
    private val binding = ImageProgressRowBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Applied only while in ERROR, and without a separate icon tint, so the icon gets this tint as
     * well.
     */
    private val activeTint =
        ContextCompat.getColorStateList(context, R.color.ms_green)
    /**
     * Background tint for every state other than ERROR, restored whenever ERROR is left or MESSAGE
     * is entered.
     */
    private val loadingTint =
        ContextCompat.getColorStateList(context, R.color.map_marker)
    private val loadingIconTint =
        ContextCompat.getColorStateList(context, R.color.icon)

    /**
     * Title shown by showError when it is given a null subtitle.
     */
    private val defaultSubtitle = context.getString(R.string.map_error_message)

    /**
     * INVISIBLE rather than GONE keeps the content and header in the layout, so the view's size
     * does not jump when the bubble appears.
     */
    private fun hideMarker() {
        binding.contentLayout.visibility = View.INVISIBLE
        binding.headerView.visibility = View.INVISIBLE
    }

    private fun showMarker() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.headerView.visibility = View.VISIBLE
    }

    /**
     * The icon is tinted in one of two ways. If the image is a LayerDrawable, only the layer with
     * id icon_image_layer is tinted; otherwise the whole image tint is replaced. A null iconTint
     * falls back to the background tint.
     */
    private fun applyTint(
        tint: ColorStateList?,
        iconTint: ColorStateList?
    ) {
        binding.contentLayout.backgroundTintList = tint
        binding.headerView.backgroundTintList = tint
        val iconDrawable = binding.imageView.drawable
        if (iconDrawable is LayerDrawable) {
            val dr =
                iconDrawable.findDrawableByLayerId(R.id.icon_image_layer)
            dr.setTintList(iconTint ?: tint)
        } else {
            binding.imageView.imageTintList =
                iconTint ?: tint
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) VISIBLE else INVISIBLE
    }

    private fun setMovingScale(scaled: Boolean) {
        // The icon shrinks to 80% while moving and goes back to full size in every other state.
        val value = if (scaled) 0.8f else 1.0f
        binding.imageView.scaleX = value
        binding.imageView.scaleY = value
    }

    /**
     * Each branch turns on what next needs and then reverts only the effect left by prev. For
     * example, MOVING to LOADING shows the progress bar and resets the scale from 0.8 to 1.0.
     * DEFAULT is the only branch that changes nothing itself.
     */
    private fun transitionState(next: BubbleState, prev: BubbleState) {
        // Repeated calls with the same state stop here. showError and showMessage still update
        // their text, because they set it before changing state.
        if (prev == next) {
            return
        }
        when (next) {
            BubbleState.DEFAULT -> {
                when (prev) {
                    BubbleState.MESSAGE -> {
                        hideMarker()
                    }
                    BubbleState.LOADING -> {
                        setLoadingVisible(false)
                    }
                    BubbleState.MOVING -> {
                        setMovingScale(false)
                    }
                    BubbleState.ERROR -> {
                        // Leaving ERROR must undo the active tint, or DEFAULT would keep the ERROR
                        // colours.
                        applyTint(loadingTint, loadingIconTint)
                        hideMarker()
                    }
                    else -> Unit
                }
            }
            BubbleState.LOADING -> {
                setLoadingVisible(true)
                when (prev) {
                    BubbleState.ERROR -> {
                        applyTint(loadingTint, loadingIconTint)
                        hideMarker()
                    }
                    BubbleState.MESSAGE -> {
                        hideMarker()
                    }
                    BubbleState.MOVING -> {
                        setMovingScale(false)
                    }
                    else -> Unit
                }
            }
            BubbleState.MOVING -> {
                setMovingScale(true)
                when (prev) {
                    BubbleState.MESSAGE -> {
                        hideMarker()
                    }
                    BubbleState.LOADING -> {
                        setLoadingVisible(false)
                    }
                    BubbleState.ERROR -> {
                        applyTint(loadingTint, loadingIconTint)
                        hideMarker()
                    }
                    else -> Unit
                }
            }
            BubbleState.MESSAGE -> {
                // The tint is reapplied in every case, which covers ERROR to MESSAGE. In that case
                // the marker is already shown, so no visibility change follows.
                applyTint(loadingTint, loadingIconTint)
                when (prev) {
                    BubbleState.LOADING -> {
                        setLoadingVisible(false)
                        showMarker()
                    }
                    BubbleState.MOVING -> {
                        setMovingScale(false)
                        showMarker()
                    }
                    BubbleState.DEFAULT -> {
                        showMarker()
                    }
                    else -> Unit
                }
            }
            BubbleState.ERROR -> {
                // With a null icon tint, the icon gets activeTint too. Coming from MESSAGE, only
                // the tint changes, because the marker is already visible.
                applyTint(activeTint, null)
                when (prev) {
                    BubbleState.LOADING -> {
                        setLoadingVisible(false)
                        showMarker()
                    }
                    BubbleState.MOVING -> {
                        setMovingScale(false)
                        showMarker()
                    }
                    BubbleState.DEFAULT -> {
                        showMarker()
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * The initial DEFAULT means the first transition assumes nothing has been shown, scaled or
     * tinted yet.
     */
    private var currentState = BubbleState.DEFAULT
    private fun setCurrentState(newState: BubbleState) {
        // The transition needs the old value, so currentState is assigned only afterwards.
        transitionState(newState, currentState)
        currentState = newState
    }

    val loading: Boolean
        get() = currentState == BubbleState.LOADING

    fun showLoading() {
        setCurrentState(BubbleState.LOADING)
    }

    val moving: Boolean
        get() = currentState == BubbleState.MOVING

    fun showMoving() {
        setCurrentState(BubbleState.MOVING)
    }

    /**
     * The subtitle is always hidden here. A null argument shows defaultSubtitle as the title.
     */
    fun showError(subtitle: String?) {
        binding.titleView.text = subtitle ?: defaultSubtitle
        binding.subtitleView.visibility = View.GONE
        setCurrentState(BubbleState.ERROR)
    }

    fun showMessage(title: String,
                    description: String?) {
        binding.titleView.text = title
        if (description != null) {
            binding.subtitleView.text = description
            binding.subtitleView.visibility = View.VISIBLE
        } else {
            binding.subtitleView.visibility = View.GONE
        }
        setCurrentState(BubbleState.MESSAGE)
    }

    /**
     * Only currentState is written; the title and subtitle texts are not part of the parcel.
     */
    override fun onSaveInstanceState(): Parcelable {
        return BubbleSavedState(super.onSaveInstanceState()).also {
            it.state = currentState
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is BubbleSavedState) {
            super.onRestoreInstanceState(state)
        } else {
            super.onRestoreInstanceState(state)
            // The saved state is applied through a transition from the current state. Restoring a
            // view still in DEFAULT to ERROR runs the DEFAULT to ERROR path.
            setCurrentState(state.state)
        }
    }

    private enum class BubbleState {
        DEFAULT, MESSAGE, ERROR, MOVING, LOADING
    }

    private class BubbleSavedState : BaseSavedState {
        internal var state = BubbleState.DEFAULT

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads the name that writeToParcel wrote, after the base fields. If the string is null,
         * the state stays DEFAULT. valueOf throws for a name that is not a BubbleState.
         */
        constructor(inState: Parcel?) : super(inState) {
            inState?.readString()?.also {
                state = BubbleState.valueOf(it)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // Must be written after the super fields, in the same order the Parcel constructor
            // reads them.
            out.writeString(state.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BubbleSavedState> {
                override fun createFromParcel(`in`: Parcel): BubbleSavedState {
                    return BubbleSavedState(`in`)
                }

                override fun newArray(size: Int): Array<BubbleSavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
