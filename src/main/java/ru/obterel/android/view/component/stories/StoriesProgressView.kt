package ru.obterel.android.view.component.stories

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar

/**
 * A row of progress segments, one a story. The current segment fills over the story duration;
 * when it is full the listener hears onNext and the next one starts, after the last one it hears
 * onComplete.
 */
class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }

    private val segments = mutableListOf<ProgressBar>()
    private var duration = 0L
    private var current = 0
    private var animator: ValueAnimator? = null
    private var listener: StoriesListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setStoriesCount(count: Int) {
        // Stops the running story first, so its end listener cannot reach a segment that is about
        // to be removed.
        clear()
        removeAllViews()
        segments.clear()
        repeat(count) {
            // With MAX at 1000 steps, a 5000 ms story advances one step every 5 ms.
            val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = MAX }
            // Zero width with weight 1 gives every segment the same share of the row.
            addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            segments += bar
        }
    }

    fun setStoryDuration(millis: Long) {
        duration = millis
    }

    fun setStoriesListener(listener: StoriesListener) {
        this.listener = listener
    }

    fun startStories() = setCurrentStory(0)

    /** Shows the stories before [index] as seen and plays story [index] from its start. */
    fun setCurrentStory(index: Int) {
        // An index out of range does nothing, so with no segments startStories plays nothing.
        if (index !in segments.indices) return
        current = index
        segments.forEachIndexed { i, bar -> bar.progress = if (i < index) MAX else 0 }
        // Listeners go before cancel because cancel also ends the animation, and the old end
        // listener would move on to the next story.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = ValueAnimator.ofInt(0, MAX).apply {
            // This is zero until setStoryDuration is called, and at zero the segment fills at
            // once.
            duration = this@StoriesProgressView.duration
            interpolator = LinearInterpolator()
            addUpdateListener { segments[index].progress = it.animatedValue as Int }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (index < segments.size - 1) {
                        listener?.onNext()
                        setCurrentStory(index + 1)
                    } else {
                        listener?.onComplete()
                    }
                }
            })
            start()
        }
    }

    fun pause() {
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }

    /** Stops the running story for good. */
    fun clear() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        animator?.removeAllListeners()
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val MAX = 1000
    }
}
