/*
 * Converts java.util.Date values to and from JSON strings for Gson. Reading accepts only JSON
 * primitives. It tries Gson's ISO 8601 parser first, then three SimpleDateFormat patterns pinned
 * to GMT+05:00. Writing uses the "yyyy-MM-dd'T'HH:mm:ss" pattern in that same zone. The three
 * formats are created lazily, and every use of them, in both directions, runs inside a lock on
 * isoFormat, since a SimpleDateFormat instance keeps mutable parsing state.
 */
package ru.obterel.android.network.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.util.ISO8601Utils
import java.lang.reflect.Type
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTypeAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * Also serves as the shared lock for all three formats, so taking the lock creates this
     * instance first.
     */
    private val isoFormat by lazy { createIsoFormat() }
    private val secondsFormat by lazy { createSecondsFormat() }
    private val minutesFormat by lazy { createMinutesFormat() }

    // Tries ISO 8601 first, then falls back to the local formats in turn
    private fun parseDate(json: JsonElement): Date? = synchronized(isoFormat) {
        try {
            // ISO8601Utils throws ParseException for text it rejects, and that exception moves the
            // string on to the next format.
            ISO8601Utils.parse(json.asString, ParsePosition(0))
        } catch (e: ParseException) {
            try {
                // This is reached only when the ISO parser rejects the text, so the wall-clock
                // time is read as GMT+05:00.
                isoFormat.parse(json.asString)
            } catch (e: ParseException) {
                try {
                    // Same fields as the ISO pattern but with a space instead of 'T' between date
                    // and time.
                    secondsFormat.parse(json.asString)
                } catch (e: ParseException) {
                    try {
                        // This is the last attempt and takes minute precision, with no seconds
                        // field.
                        minutesFormat.parse(json.asString)
                    } catch (e: ParseException) {
                        // The raw string becomes the message and the last ParseException the
                        // cause.
                        throw JsonSyntaxException(json.asString, e)
                    }
                }
            }
        }
    }

    companion object {

        private fun createIsoFormat(): SimpleDateFormat =
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.US
            ).apply {
                // All three formats share one fixed offset, so a value written by serialize is
                // read back as the same instant.
                timeZone = TimeZone.getTimeZone("GMT+05:00")
            }

        private fun createSecondsFormat(): SimpleDateFormat =
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.US
            ).apply {
                timeZone = TimeZone.getTimeZone("GMT+05:00")
            }

        private fun createMinutesFormat(): SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("GMT+05:00")
            }
    }

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): Date? =
        if (json !is JsonPrimitive) {
            // Objects, arrays, JsonNull and a null argument all fail here, while a numeric
            // primitive goes on to be parsed from its string form.
            throw JsonParseException("The date should be a string value")
        } else parseDate(json)

    override fun serialize(date: Date?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null date produces a null element instead of a JSON string.
        date ?: return null
        return synchronized(isoFormat) {
            // The output has no zone suffix and no milliseconds, so reading it back keeps the
            // instant to the second only.
            val dateFormatAsString = isoFormat.format(date)
            JsonPrimitive(dateFormatAsString)
        }
    }
}
