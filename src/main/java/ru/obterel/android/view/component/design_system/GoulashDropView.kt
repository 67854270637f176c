/*
 * Shows a clickable header bar with a title, an expand/collapse icon and a counter, and hosts one
 * extra child that the bar shows or hides. The bar is inflated into this layout first, and
 * getDropView treats the second of exactly two children as the hosted view. A bar click flips
 * expanded, swaps the icon, animates the parent with a lazily built fade-and-bounds transition,
 * then calls the outside bar listener. expanded is read from XML attributes and also sets the
 * hosted view's initial visibility when that view is added.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import binding.DropViewBinding
import ru.obterel.android.R
import app.ui.hide
import app.ui.show

/**
 * Кликабельное view.
 * Содержит Дочернее view, которое может быть скрыто/показано при нажатии.
 */
class GoulashDropView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayoutCompat(
    context,
    attrs,
) {

    private val binding: DropViewBinding =
        DropViewBinding
            .inflate(
                LayoutInflater.from(
                    context
                ),
                this,
            )

    /**
     * Built only on the first animated toggle and then reused.
     */
    private val transitionSet: Lazy<TransitionSet> =
        lazy(
            ::createTransitionSet,
        )

    private var barClickListener: OnClickListener? = null

    /**
     * Флаг, указывающий, что Дочернее view отобразилось или ядрылось.
     */
    private var expanded: Boolean = false

    /**
     * Отображаемое число; при нуле счётчик скрыт.
     */
    var count: Int = 0
        set(value) {
            field = value
            // Setting count refreshes the counter at once. init never calls updateCount, so the
            // counter keeps its layout visibility until count is first assigned.
            updateCount()
        }

    /**
     * Текстовое описание, представляющее собой хедер.
     */
    var title: CharSequence?
        get() = binding.titleView.text
        set(value) {
            binding.titleView.text = value
        }

    init {
        orientation =
            VERTICAL

        context.obtainStyledAttributes(
            attrs,
            R.styleable.goulashDropView,
        ).apply {

            title = getString(R.styleable.goulashDropView_title)

            expanded = getBoolean(R.styleable.goulashDropView_expanded, false)

            // Icon and click handling are set up after expanded is read, so the icon matches the
            // attribute from the start.
            updateIcon()

            setupClickListener()

            recycle()
        }
    }

    private fun beginTransition() {
        // Without a ViewGroup parent no transition runs, and the change is applied at once.
        val parent = parent as? ViewGroup ?: return

        // The transition starts on the parent, so siblings below move along as the hosted view's
        // height changes.
        TransitionManager.beginDelayedTransition(
            parent,
            transitionSet.value,
        )
    }

    private fun setupClickListener() {
        binding.barView.setOnClickListener {
            // The state toggles before the outside listener runs, so the listener sees the new
            // state.
            toggleExpanded()
            barClickListener?.onClick(
                it
            )
        }
    }

    private fun updateCount() {
        when (count) {
            // Zero hides the counter; any other value, including a negative one, is shown as its
            // decimal text.
            0 -> {
                binding.count.hide()
            }
            else -> {
                binding.count.text = count.toString()

                binding.count.show()
            }
        }
    }

    private fun updateIcon() {
        when {
            expanded -> expandedIconRes
            else -> collapsedIconRes
        }.run(binding.iconView::setImageResource)
    }

    private fun toggleExpanded() {
        expanded = !expanded

        // The icon flips even when there is no hosted view to show or hide.
        updateIcon()

        val dropView = getDropView() ?: return

        // The transition must begin before the visibility change so that the change is captured
        // and animated.
        beginTransition()

        dropView.visibility =
            when {
                expanded -> View.VISIBLE
                else -> hiddenVisibility
            }
    }

    private fun createTransitionSet(): TransitionSet =
        TransitionSet().apply {
            addTransition(
                Fade().apply {
                    setMode(2)

                    setDuration(300L)
                }
            )

            addTransition(
                ChangeBounds().setDuration(200L)
            )
        }

    private fun getDropView(): View? =
        if (childCount == 2) {
            getChildAt(1)
        } else {
            null
        }

    /**
     * Развернуть дочернее view.
     */
    fun expand() {
        // Does nothing if already expanded, and does not call the bar listener.
        if (!expanded) {
            toggleExpanded()
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // With two children already present, a third add throws.
        if (childCount > 1) {
            throw IllegalStateException(
                "GoulashDropView can host only one direct child"
            )
        }

        // The first child added, the inflated bar, keeps its visibility, and any later child is
        // shown or hidden to match expanded. Children declared in XML are added after the
        // constructor has read expanded, so they start in the matching state.
        if (childCount != 0) {
            child?.visibility =
                when {
                    expanded -> {
                        View.VISIBLE
                    }
                    else -> {
                        hiddenVisibility
                    }
                }
        }

        super.addView(child, index, params)
    }

    /**
     * Установка обратного вызова после нажатия на view.
     */
    fun setOnBarClickListener(
        listener: OnClickListener?,
    ) {
        barClickListener = listener
    }

    companion object {
        /**
         * GONE takes the hosted view out of layout when collapsed, so the layout shrinks instead
         * of keeping empty space.
         */
        const val hiddenVisibility = View.GONE

        @DrawableRes
        private val expandedIconRes = R.drawable.ic_up

        @DrawableRes
        private val collapsedIconRes = R.drawable.ic_down
    }
}
