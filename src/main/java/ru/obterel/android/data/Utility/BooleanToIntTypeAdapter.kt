/*
 * Converts between JSON booleans and Int values for Gson. Reading maps true to 1, false to 0 and
 * JSON null to null, and writing does the reverse.
 */
package ru.obterel.android.data.Utility

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class BooleanToIntTypeAdapter private constructor() : TypeAdapter<Int?>() {
    @Throws(IOException::class)
    override fun read(reader: JsonReader): Int? {
        // Any token other than null goes to nextBoolean, which throws if the token is not a
        // boolean, for example the number 1.
        val peek = reader.peek()
        return when (peek) {
            JsonToken.NULL -> null
            else -> if (reader.nextBoolean()) 1 else 0
        }
    }

    @Throws(IOException::class)
    override fun write(
        writer: JsonWriter,
        integer: Int?
    ) {
        // Only 0 and 1 round-trip, so writing 2 throws IllegalArgumentException instead of
        // becoming true.
        when (integer) {
            null -> writer.nullValue()
            0 -> writer.value(false)
            1 -> writer.value(true)
            else -> throw IllegalArgumentException("Cannot convert $integer to a boolean literal")
        }
    }
}
