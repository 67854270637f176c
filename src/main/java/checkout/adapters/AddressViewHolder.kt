/*
 * Binds one user address to a radio-option row. bind builds the display text through
 * getAddressText, shows or hides the comment and the private-house label, and copies the selection
 * onto both the radio button and the row root. Row clicks go through invokeClick to the
 * onAddressClick callback passed in. RecyclerView reuses holders, so bind sets every view on each
 * call and replaces the click listener with one that captures the current model.
 */
package checkout.adapters

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import app.model.AddressItem
import app.ui.ViewUtils
import app.ui.binding.RadioOptionBinding

/**
 * ViewHolder списка адресов пользователя.
 */
internal class AddressViewHolder(
    private val onAddressClick: (AddressItem) -> Unit,
    private val binding: RadioOptionBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Обработка клика.
     */
    private fun invokeClick(model: AddressItem.UserAddress, view: View) {
        // Passes the bound model, typed as AddressItem, to the callback supplied when the holder
        // was created.
        onAddressClick(model)
    }

    /**
     * Получение текста адреса для отображения.
     *
     * @param model модель данных.
     * @param context контекст.
     *
     * @return адрес для отображения.
     */
    private fun getAddressText(model: AddressItem.UserAddress, context: Context): String {
        // Each part is added as "<label> <value>" only when the value is non-null and not blank.
        // Parts keep a fixed order: street, house, flat, intercom, entrance, floor.
        val resultList = mutableListOf<String>()

        model.street
            ?.takeIf(String::isNotBlank)
            ?.let { resultList += "%s %s".format(context.getString(R.string.checkout_street), it) }
        model.house
            ?.takeIf(String::isNotBlank)
            ?.let { resultList += "%s %s".format(context.getString(R.string.checkout_house), it) }
        // For a private house, flat, intercom, entrance and floor are left out even when they are
        // filled in.
        model.flat
            ?.takeIf { it.isNotBlank() && !model.isPrivateHouse }
            ?.let { resultList += "%s %s".format(context.getString(R.string.checkout_flat), it) }
        model.intercom
            ?.takeIf { it.isNotBlank() && !model.isPrivateHouse }
            ?.let { resultList += "%s %s".format(context.getString(R.string.checkout_intercom), it) }
        model.entrance
            ?.takeIf { it.isNotBlank() && !model.isPrivateHouse }
            ?.let {
                resultList += "%s %s".format(
                    context.getString(R.string.checkout_entrance),
                    it
                )
            }
        model.floor
            ?.takeIf { it.isNotBlank() && !model.isPrivateHouse }
            ?.let { resultList += "%s %s".format(context.getString(R.string.checkout_floor), it) }

        // Example: street "Lenina", house "5" and a blank flat give "<street label> Lenina, <house
        // label> 5". With nothing filled in, the result is an empty string.
        return resultList.joinToString(", ")
    }

    /**
     * Установка данных в шаблон.
     */
    fun bind(model: AddressItem.UserAddress) {
        // адрес
        with(binding.priceText) {
            val context = binding.root.context
            text = getAddressText(model, context)
        }

        // комментарий
        with(binding.tvComment) {
            val comment = model.comment
            // Only null hides the view, so an empty but non-null comment still shows an empty
            // line.
            if (comment != null) {
                text = comment
                ViewUtils.show(this)
            } else {
                ViewUtils.hide(this)
            }
        }

        // признак частного дома
        binding.tvPrivateHouse.visibility = if (model.isPrivateHouse) View.VISIBLE else View.GONE

        // выбран ли адрес
        binding.radioButton.isChecked = model.isSelected
        // Setting isSelected on the root lets state-dependent backgrounds of the row follow the
        // model along with the radio button.
        binding.root.isSelected = model.isSelected

        // обработчик клика
        binding.root.setOnClickListener { invokeClick(model, it) }
    }
}
