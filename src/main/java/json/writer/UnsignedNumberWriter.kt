/*
 * Writes unsigned bytes, shorts, ints and longs as unsigned decimal text, through writeQuoted when
 * forceQuoting is set and raw otherwise. The flag is fixed when the writer is constructed.
 */
package json.writer

class UnsignedNumberWriter(writer: JsonSink, private val forceQuoting: Boolean) : JsonWriter(writer) {
    override fun writeUByte(v: UByte) {
        if (forceQuoting) writeQuoted(v.toString()) else writeRaw(v.toString())
    }

    override fun writeUInt(v: UInt) {
        if (forceQuoting) writeQuoted(v.toString()) else writeRaw(v.toString())
    }

    override fun writeULong(v: ULong) {
        if (forceQuoting) writeQuoted(v.toString()) else writeRaw(v.toString())
    }

    override fun writeUShort(v: UShort) {
        if (forceQuoting) writeQuoted(v.toString()) else writeRaw(v.toString())
    }
}
