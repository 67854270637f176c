/*
 * Shows login types as a list of buttons, each with an icon and title chosen from its type.
 * Tapping a button passes its model to the callback given to the adapter, and every created holder
 * shares that same callback. ListAdapter compares each submitted list with the previous one using
 * the id and equality rules in the companion callback.
 */
package login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonItemBinding
import auth.LoginType
import ru.obterel.android.R

internal class LoginTypeAdapter(private val selectLoginType: (LoginTypeModel) -> Unit) :
    ListAdapter<LoginTypeModel, LoginTypeAdapter.LoginTypeViewHolder>(
        diffCallback
    ) {

    override fun onBindViewHolder(holder: LoginTypeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LoginTypeViewHolder =
        LoginTypeViewHolder(
            ButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            selectLoginType
        )

    class LoginTypeViewHolder(
        private val binding: ButtonItemBinding,
        private val selectLoginType: (LoginTypeModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        @DrawableRes
        private fun getIconRes(item: LoginTypeModel): Int = when (item.type) {
            LoginType.SMS -> R.drawable.ic_sms
            LoginType.WhatsApp -> R.drawable.ic_wa_message
            LoginType.WhatsAppSms -> R.drawable.ic_wa_message
            LoginType.Telegram -> R.drawable.ic_telegram
            LoginType.Call -> R.drawable.ic_phone
            else -> 0
        }

        @StringRes
        private fun getTitleRes(item: LoginTypeModel) : Int = when(item.type) {
            LoginType.SMS -> R.string.sms_message
            LoginType.WhatsApp -> R.string.wa_message
            LoginType.WhatsAppSms -> R.string.wa_message
            LoginType.Telegram -> R.string.telegram_message
            LoginType.Call -> R.string.call
            else -> 0
        }

        // Runs on every bind because holders are recycled; setting the text, icon and listener
        // each time stops a reused holder from keeping the previous item's values or click target.
        fun bind(item: LoginTypeModel) {
            binding.root.apply {
                setText(context.getString(getTitleRes(item)))
                setStartIconDrawable(getIconRes(item))
                setOnClickListener { selectLoginType(item) }
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LoginTypeModel>() {
            override fun areContentsTheSame(oldItem: LoginTypeModel, newItem: LoginTypeModel) =
                oldItem == newItem

            // Items match by id and contents match by full data-class equality, so flipping
            // selected on an item with the same id rebinds that row in place rather than treating
            // it as a new item.
            override fun areItemsTheSame(oldItem: LoginTypeModel, newItem: LoginTypeModel) =
                oldItem.id == newItem.id
        }
    }
}
