package json

import kotlinx.serialization.KSerializer

/**
 * Base for the scalar JSON values handled here, JsonNull and JsonLiteral.
 */
sealed class JsonPrimitive : DepartmentItem() {

    /**
     * Content of a given element; also returned by [toString].
     */
    abstract fun getContent(): String

    /**
     * Renders the raw content, so a string literal prints without quotes.
     */
    override fun toString(): String = getContent()

    companion object {
        /**
         * Returns [KSerializer] for [JsonPrimitive].
         */
        fun serializer(): KSerializer<JsonPrimitive> = JsonPrimitiveSerializer
    }
}
