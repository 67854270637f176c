/*
 * Binds one pickup point to a radio-option row. bind sets the street text, then the optional
 * work-time, discount and distance texts. Each optional text is shown only when the model has a
 * value and is hidden otherwise, so a reused row keeps no stale text. getWorkTimeText maps the
 * work-time variant to a string, or to null, which hides the work-time view. Selection state and
 * the click callback are wired as for user addresses, and a click sends the bound model back
 * through onAddressClick.
 */
package checkout.adapters

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import app.model.AddressItem
import app.ui.ViewUtils
import app.ui.binding.RadioOptionItemBinding

/**
 * ViewHolder списка пунктов самовывоза пользователя.
 */
internal class PickupPointViewHolder(
    private val onAddressClick: (AddressItem) -> Unit,
    private val binding: RadioOptionItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Обработка клика.
     */
    private fun invokeClick(model: AddressItem.Department, view: View) {
        onAddressClick(model)
    }

    /**
     * Получение текста для отображения дней и времени работы.
     *
     * @param model модель данных.
     * @param context контекст.
     *
     * @return текст для отображения дней и времени работы.
     */
    private fun getWorkTimeText(model: AddressItem.Department, context: Context): String? {
        // FullDay gives a fixed resource string and Undefined gives null. WithWorkTime fills the
        // from-to resource only when both start and end are non-blank. Example: start "09:00" with
        // end "" gives null, so the view is hidden.
        return when (val workTime = model.workTime) {
            AddressItem.Department.WorkTime.FullDay -> context.getString(R.string.checkout_work_time_full)
            AddressItem.Department.WorkTime.Undefined -> null
            is AddressItem.Department.WorkTime.WithWorkTime -> {
                val from = workTime.workTime.start
                val to = workTime.workTime.end
                if (!from.isNullOrBlank() && !to.isNullOrBlank()) {
                    context.getString(R.string.common_label_from_to, from, to)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Установка данных в шаблон.
     */
    fun bind(model: AddressItem.Department) {
        // адрес
        with(binding.oldPriceText) {
            text = model.street
        }
        val context = binding.root.context

        // дни и время работы
        val workTimeText = getWorkTimeText(model, context)
        if (workTimeText != null) {
            with(binding.tvWorkTime) {
                text = workTimeText
                ViewUtils.show(this)
            }
        } else {
            ViewUtils.hide(binding.tvWorkTime)
        }

        // скидка
        with(binding.tvDiscount) {
            val discount = model.discount
            if (discount != null) {
                // A discount of 10 is shown as "-10%".
                text = "-$discount%"
                ViewUtils.show(this)
            } else {
                ViewUtils.hide(this)
            }
        }

        // расстояние
        with(binding.tvDistance) {
            val distance = model.distanceFromUser
            if (distance != null) {
                // Every dot in the formatted string becomes a comma, for example "1.5" becomes
                // "1,5". This also changes any dot that appears in the resource text itself.
                text = context.getString(R.string.common_kilometers, distance).replace(".", ",")
                ViewUtils.show(this)
            } else {
                ViewUtils.hide(this)
            }
        }

        // выбран ли адрес
        binding.radioButton.isChecked = model.isSelected
        binding.root.isSelected = model.isSelected

        // обработчик клика
        binding.root.setOnClickListener { invokeClick(model, it) }
    }
}
