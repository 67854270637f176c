/*
 * Serializes Address as a JSON object by handing all work to a map serializer from String keys to
 * JSON elements. Each direction calls the matching JSON verification before touching the decoder
 * or encoder. The private descriptor mirrors the map descriptor in every property except its
 * serial name.
 */
package json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JsonObjectSerializer : KSerializer<Address> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): Address {
        verifyJsonDecoder(decoder)
        // The decoded map is wrapped into a new Address; the map serializer drives the actual
        // reading of keys and values.
        return Address(MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: Address) {
        verifyJsonEncoder(encoder)
        // The value goes straight to the map serializer, which compiles only because Address is
        // usable as a Map with String keys.
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }

    private object JsonObjectDescriptor : SerialDescriptor {
        /**
         * A fresh map serializer is built here, and the override below gives this descriptor its
         * own serial name.
         */
        private val delegate: SerialDescriptor =
            MapSerializer(String.serializer(), JsonElementSerializer).descriptor

        /**
         * Only the serial name is replaced, so formats see a map kind but can tell this descriptor
         * from a plain map by name.
         */
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
        override val annotations: List<Annotation> get() = delegate.annotations
        override val kind: SerialKind get() = delegate.kind
        override val isInline: Boolean get() = delegate.isInline
        override val isNullable: Boolean get() = delegate.isNullable

        override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)
        override val elementsCount: Int get() = delegate.elementsCount
        override fun getElementName(index: Int): String = delegate.getElementName(index)
        override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)
        override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)
        override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)
    }
}
