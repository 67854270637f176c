/*
 * Displays the checkout bonus row. bind() picks one of three states from a BonusesCartModel: a
 * spend state (container with title, subtitle and action button), an earn state (switch row with
 * gain text), or the whole view hidden. The type property moves the title, first info icon, toggle
 * and subtitle between two constraint arrangements, and its initial value comes from the XML
 * attribute read in init. One tooltip field is rebuilt as bind() runs, and either info icon shows
 * it. When setChangeEnabledOnChecked(true) has been called, the enabled state follows the toggle,
 * and setEnabled passes the flag on to the subtitle and the action button.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import checkout.models.BonusesCartModel
import app.ui.binding.SwitchItemBinding
import app.ui.hide
import app.ui.show
import tooltip.BonusTooltipFactory
import ru.obterel.android.R
import tooltip.Tooltip
import tooltip.TooltipUtils

class GoulashPartialBonusesView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    enum class SwitchPosition { SWITCH_RIGHT, SWITCH_LEFT }
    /**
     * Inflated with this view as the parent, so the item's children become direct children of this
     * ConstraintLayout, and the layout code below can constrain them against each other and
     * PARENT_ID.
     */
    private val binding = SwitchItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Shared by both info icons; null makes their clicks do nothing. Bind paths that hide the
     * switch row for zero gain leave the previous value in place.
     */
    private var tooltip: Tooltip? = null
    /**
     * When true, setChecked also sets the view's enabled state to the checked value.
     */
    private var changeEnabledOnChecked = false
    /**
     * Backing field for type. It starts as SWITCH_RIGHT, so while the type stays right no layout
     * code has run and the views keep the constraints from the inflated layout.
     */
    private var position: SwitchPosition = SwitchPosition.SWITCH_RIGHT
    var type: SwitchPosition
        get() = position
        set(value) {
            // applyType runs only on a real change, so assigning the current value again does not
            // rebuild the constraints.
            val prev = position
            position = value
            if (value != prev) {
                applyType()
            }
        }

    init {
        setupClickListeners()
        // Makes this layout's drawable state include its children's states, such as pressed.
        setAddStatesFromChildren(true)
        context.obtainStyledAttributes(attrs, R.styleable.GoulashPartialBonusesView).apply {
            // The attribute index maps to entries order: 0 gives SWITCH_RIGHT and 1 gives
            // SWITCH_LEFT. An out-of-range value such as 5 gives null, and the current type is
            // kept.
            type = SwitchPosition.entries.getOrNull(
                getInt(R.styleable.GoulashPartialBonusesView_type,0)
            ) ?: type
            // The TypedArray is recycled only after the value has been read inside apply.
            recycle()
        }
    }

    private fun applyType() {
        when (type) {
            SwitchPosition.SWITCH_RIGHT -> applyRightLayout()
            SwitchPosition.SWITCH_LEFT -> applyLeftLayout()
        }
    }

    private fun updatePaymentButton(model: BonusesCartModel) {
        val show = model.canBonusesPieced
        with(binding.actionButton) {
            if (show) {
                // Example: chosenBonuses 0 gives send_partial; chosen 200 of max 500 gives
                // change_partial; chosen 500 of max 500 gives send_partial again.
                setText(
                    this@GoulashPartialBonusesView.context.getString(
                        if (model.chosenBonuses > 0 && model.chosenBonuses != model.maxBonusesPaying)
                            R.string.change_partial
                        else
                            R.string.send_partial
                    )
                )
                show()
            } else {
                hide()
            }
        }
    }

    /**
     * Создает стандартный тултип для случая отсутствия бонусов у пользователя.
     */
    private fun createDefaultTooltip(): Tooltip? {
        val context = context
        // findViewTreeLifecycleOwner walks up the view tree. Before the view is attached it can
        // find no owner, and then the tooltip stays null.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return null
        return BonusTooltipFactory.createTooltip(
            context = context,
            lifecycleOwner = lifecycleOwner,
            text = R.string.checkout_bong_tooltip_text
        )
    }

    /**
     * Создает тултип с информацией о бонусах пользователя для случая когда бонусы есть.
     */
    private fun createBonusesTooltip(model: BonusesCartModel): Tooltip? {
        val context = context
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return null

        // The plural form is chosen by userBonuses, and the same number is formatted into the text
        // along with maxPercentPaying.
        val tooltipText = getContext().getString(
            R.string.checkout_bonus_available_tooltip_text,
            resources.getQuantityString(R.plurals.bonuses, model.userBonuses, model.userBonuses),
            model.maxPercentPaying
        )

        return BonusTooltipFactory.createTextTooltip(
            context = context,
            lifecycleOwner = lifecycleOwner,
            text = tooltipText
        )
    }

    /**
     * Обновляет интерфейс для случая, когда у пользователя нет бонусов, которые можно потратить.
     */
    private fun updateWithoutBonuses(model: BonusesCartModel) = with(binding) {
        container.hide()

        // If gainedBonuses is 0 or less, the switch row is hidden and the tooltip is not
        // reassigned.
        if (model.gainedBonuses > 0) {
            valueText.text = getContext().getString(
                R.string.checkout_bonus_gain,
                resources.getQuantityString(
                    R.plurals.bonuses,
                    model.gainedBonuses,
                    model.gainedBonuses)
            )
            // Установка тултипа для случая отсутствия бонусов только в том случае если у
            // пользователя нет бонусов.
            tooltip = if (model.userBonuses > 0) {
                null
            } else {
                createDefaultTooltip()
            }

            switchRow.show()
        } else {
            switchRow.hide()
        }
    }

    /**
     * Обновляет интерфейс для случая, когда у пользователя есть бонусы.
     */
    private fun updateWithBonuses(model: BonusesCartModel) = with(binding) {
        switchRow.hide()

        // The count is the chosen amount if one is set, otherwise the maximum. Example: chosen 0
        // and max 300 gives the plural for 300.
        val bonusesText = getContext().getString(
            R.string.checkout_available_bonuses,
            resources.getQuantityString(
                R.plurals.bonuses,
                if (model.chosenBonuses > 0) model.chosenBonuses else model.maxBonusesPaying,
                if (model.chosenBonuses > 0) model.chosenBonuses else model.maxBonusesPaying
            )
        )

        val subtitleText = getContext().getString(
            R.string.checkout_use_bonuses,
            model.maxPercentPaying.toString()
        )

        // The button text and visibility are updated before the container is shown, so the
        // container never appears with stale button text.
        updatePaymentButton(model)
        // Установка тултипа для случая наличия бонусов
        tooltip = createBonusesTooltip(model)

        titleText.text = bonusesText
        binding.subtitleText.text = subtitleText
        container.show()
    }

    /**
     * Both icons show the same tooltip object; which one appears depends only on which update path
     * ran last.
     */
    private fun setupClickListeners() = with(binding) {
        iconFirst.setOnClickListener(::onPartialInfoClick)
        iconSecond.setOnClickListener(::onBonusesInfoClick)
    }

    private fun onPartialInfoClick(v: View) {
        tooltip?.let { TooltipUtils.show(v, it) }
    }

    private fun onBonusesInfoClick(v: View) {
        tooltip?.let { TooltipUtils.show(v, it) }
    }

    /**
     * Left arrangement: toggle at the parent's top-start, title after the toggle, icon between the
     * title and the parent's end, subtitle below the toggle starting at its start edge.
     */
    private fun applyLeftLayout() {
        binding.titleText.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            // Inside the lambda the receiver is lp itself, so the constrain helper gets the same
            // params as its receiver and as its argument.
            lp.resetConstraints {
                constrainBonusesTextLeft(binding, this)
            }
            lp.setMarginStart(resources.getDimensionPixelOffset(R.dimen.size_16))
            it.layoutParams = lp
        }
        binding.iconFirst.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.resetConstraints {
                constrainIcInfoLeft(binding, this)
            }
            it.layoutParams = lp
        }
        binding.toggle.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.resetConstraints {
                constrainSwitchLeft(this)
            }
            it.layoutParams = lp
        }
        binding.subtitleText.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.resetConstraints {
                constrainDescriptionLeft(binding, this)
            }
            lp.topMargin = resources.getDimensionPixelOffset(R.dimen.size_16)
            it.layoutParams = lp
        }
    }

    /**
     * Right arrangement: toggle at the parent's top-end, title from the parent's start to the
     * icon, icon between the title and the toggle, subtitle under the title between the parent's
     * start and the toggle.
     */
    private fun applyRightLayout() {
        binding.titleText.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.resetConstraints {
                constrainBonusesTextRight(binding, this)
            }
            // Clears the start margin that the left arrangement sets, because resetConstraints
            // does not touch margins.
            lp.setMarginStart(0)
            it.layoutParams = lp
        }
        binding.iconFirst.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.resetConstraints {
                constrainIcInfoRight(binding, this)
            }
            it.layoutParams = lp
        }
        binding.toggle.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.resetConstraints {
                constrainSwitchRight(this)
            }
            it.layoutParams = lp
        }
        binding.subtitleText.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.resetConstraints {
                constrainDescriptionRight(binding, this)
            }
            lp.topMargin = resources.getDimensionPixelOffset(R.dimen.size_19)
            it.layoutParams = lp
        }
    }

    /**
     * All eight start, top, end and bottom anchors are cleared before the action runs, so anchors
     * from the other arrangement cannot combine with the new ones. Margins are left as they are.
     */
    private fun ConstraintLayout.LayoutParams.resetConstraints(
        action: ConstraintLayout.LayoutParams.() -> Unit
    ) {
        apply {
            startToStart = ConstraintLayout.LayoutParams.UNSET
            startToEnd = ConstraintLayout.LayoutParams.UNSET
            topToTop = ConstraintLayout.LayoutParams.UNSET
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            endToStart = ConstraintLayout.LayoutParams.UNSET
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            bottomToTop = ConstraintLayout.LayoutParams.UNSET
            action()
        }
    }



    /**
     * A null listener removes the click handler. Otherwise clicks are throttled to at most one per
     * 1000 ms.
     */
    fun setPaymentClickListener(listener: OnClickListener?) = with(binding.actionButton) {
        listener?.let {
            setOnClickListener(ClickThrottleListener(1000, it))
        }?: setOnClickListener(null)
    }

    /**
     * Reports the toggle's isChecked at the moment of a user click. Changes made through
     * setChecked do not trigger it, since it is a click listener.
     */
    fun setSwitchCheckedListener(listener: ((Boolean) -> Unit)?) = with(binding.toggle) {
        listener?.let { listener ->
            setOnClickListener {
                listener(isChecked)
            }
        }?: setOnClickListener(null)

    }

    fun bind(model: BonusesCartModel) {
        // The view is hidden when the bonus system is off or maxPercentPaying is 0, whatever the
        // user's balance.
        val isEnabled = model.isEnableBonusSystem &&
                model.maxPercentPaying > 0

        if (isEnabled) {
            // Пользователь имеет бонусы, которые можно потратить
            if (model.userBonuses > 0 && model.maxBonusesPaying > 0) {
                updateWithBonuses(model)
            } else {
                // Пользователь не имеет бонусов для траты, но может получить за заказ
                updateWithoutBonuses(model)
            }
            show()
        } else {
            hide()
        }
    }

    /**
     * Turning the mode on immediately syncs the enabled state with the toggle. Turning it off
     * re-enables the view.
     */
    fun setChangeEnabledOnChecked(isEnabledOnChecked: Boolean) = this.let { goulashPartial ->
        changeEnabledOnChecked = isEnabledOnChecked
        goulashPartial.isEnabled = if (isEnabledOnChecked) {
            binding.toggle.isChecked
        } else true
    }

    /**
     * Setting isChecked here does not call the listener from setSwitchCheckedListener.
     */
    fun setChecked(checked: Boolean) {
        binding.toggle.isChecked = checked
        if (changeEnabledOnChecked) {
            isEnabled = checked
        }
    }

    /**
     * super.setEnabled does not cascade to children, so only the subtitle and the action button
     * follow; the title, icons and toggle keep their own state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.subtitleText.isEnabled = enabled
        binding.actionButton.isEnabled = enabled
    }

    private fun ConstraintLayout.LayoutParams.constrainBonusesTextLeft(
        binding: SwitchItemBinding,
        lp: ConstraintLayout.LayoutParams
    ) {
        lp.startToEnd = binding.toggle.id
        lp.topToTop = binding.toggle.id
        lp.bottomToBottom = binding.toggle.id
    }

    private fun ConstraintLayout.LayoutParams.constrainIcInfoLeft(
        binding: SwitchItemBinding,
        lp: ConstraintLayout.LayoutParams
    ) {
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp.startToEnd = binding.titleText.id
        lp.topToTop = binding.toggle.id
        lp.bottomToBottom = binding.toggle.id
    }

    private fun ConstraintLayout.LayoutParams.constrainSwitchLeft(
        lp: ConstraintLayout.LayoutParams
    ) {
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    }

    private fun ConstraintLayout.LayoutParams.constrainDescriptionLeft(
        binding: SwitchItemBinding,
        lp: ConstraintLayout.LayoutParams
    ) {
        lp.startToStart = binding.toggle.id
        lp.topToBottom = binding.toggle.id
    }

    /**
     * Only start and end anchors are set here, so in the right arrangement the icon has no
     * vertical constraint from this code.
     */
    private fun ConstraintLayout.LayoutParams.constrainIcInfoRight(
        binding: SwitchItemBinding,
        lp: ConstraintLayout.LayoutParams
    ) {
        lp.endToStart = binding.toggle.id
        lp.startToEnd = binding.titleText.id
    }

    private fun ConstraintLayout.LayoutParams.constrainSwitchRight(
        lp: ConstraintLayout.LayoutParams
    ) {
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    }

    private fun ConstraintLayout.LayoutParams.constrainDescriptionRight(
        binding: SwitchItemBinding,
        lp: ConstraintLayout.LayoutParams
    ) {
        lp.endToStart = binding.toggle.id
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topToBottom = binding.titleText.id
    }

    private fun ConstraintLayout.LayoutParams.constrainBonusesTextRight(
        binding: SwitchItemBinding,
        lp: ConstraintLayout.LayoutParams
    ) {
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.endToStart = binding.iconFirst.id
    }

    /**
     * Example with a 1000 ms interval: a click at 5000 fires and one at 5600 is dropped. A dropped
     * click does not move lastClickTime, so a click at 6001 fires, while one at exactly 6000 is
     * dropped because the test is strict.
     */
    private class ClickThrottleListener(
        private val clickIntervalMillis: Long,
        private val listener: OnClickListener
    ) : OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > clickIntervalMillis) {
                lastClickTime = currentTime
                listener.onClick(v)
            }
        }
    }

}
