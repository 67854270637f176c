/*
 * Converts JSON primitives in both directions. Decoding reads a full JSON element and rejects
 * anything that is not a primitive. Encoding routes JsonNull to the null serializer and every
 * other value to the literal serializer.
 */
package json

import json.writer.JsonExceptions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    /**
     * The descriptor reports string kind even though null values go through a separate serializer.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val result = asJsonDecoder(decoder).decodeJsonElement()
        // The error message names the actual element class, and the element's text is passed along
        // as the input.
        if (result !is JsonPrimitive) throw JsonExceptions.unexpectedJsonElement(-1,
            "Unexpected JSON element, expected JsonPrimitive, had ${result::class}", result.toString())
        return result
    }
    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        verifyJsonEncoder(encoder)
        // Non-null values are cast to JsonLiteral before encoding.
        if (value is JsonNull) encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
        else encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
    }
}
