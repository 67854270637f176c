/*
 * Converts chat entities into models. A ChatState becomes a Chat with its config. Each SlotEntity
 * becomes a Message whose date and time strings come from shared formatters and whose items become
 * attachments.
 */
package app.mapper

import app.chat.model.Chat
import app.chat.model.Message
import chat.ChatState
import slot.SlotEntity
import slot.SlotEntity.SlotItemEntity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import debounce.DateUtils

/**
 * Mapper for entities and model.
 */
class ModelMapper {

    fun mapDepartment(entity: ChatState): Chat = Chat(
        entity.closeRequest,
        entity.vote,
        entity.isClosed,
        Chat.Config(entity.config.name, entity.config.value)
    )

    fun mapSlotItem(entity: SlotItemEntity): Message.Attachment =
        Message.Attachment(entity.name, entity.id, entity.url, entity.type)

    fun mapSlot(entity: SlotEntity): Message {
        val dateTime = entity.date

        // The year is shown only for dates outside the current year
        val messageDateFormat =
            if (DateUtils.isSameYear(dateTime.time)) dayMonthFormat
            else fullDateFormat

        // A null isRead counts as read, and a null items list stays null rather than becoming
        // empty.
        return Message(
            entity.id,
            entity.date.time,
            messageDateFormat.format(entity.date),
            timeFormat.format(entity.date),
            entity.text,
            entity.isOutgoing,
            entity.items?.map(::mapSlotItem),
            isRead = entity.isRead ?: true
        )
    }

    /**
     * A null list yields an empty ArrayList, while mapSlotItems below passes null through.
     */
    fun mapSlots(list: List<SlotEntity>?) = list?.map { mapSlot(it) } ?: arrayListOf()

    fun mapSlotItems(list: List<SlotItemEntity>?) = list?.map { mapSlotItem(it) }

    companion object {

        /**
         * The dd MMMM pattern writes a two-digit day and the full month name, for example 05
         * March. It uses the device locale read once when the companion object is initialised.
         */
        private val dayMonthFormat: DateFormat =
            SimpleDateFormat("dd MMMM", Locale.getDefault())

        private val fullDateFormat: DateFormat =
            SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

        private val timeFormat: DateFormat =
            SimpleDateFormat("HH:mm", Locale.getDefault())
    }
}
