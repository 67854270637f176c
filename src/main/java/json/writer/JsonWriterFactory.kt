/*
 * Chooses the indenting writer when pretty printing is configured, otherwise the plain JsonWriter.
 */
package json.writer

import json.Json

object JsonWriterFactory {
    fun createWriter(sb: JsonSink, json: Json): JsonWriter {
        return if (json.configuration.prettyPrint) {
            IndentingJsonWriter(sb, json)
        } else {
            JsonWriter(sb)
        }
    }
}
