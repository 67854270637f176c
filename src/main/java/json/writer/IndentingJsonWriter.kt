/*
 * A pretty-printing JsonWriter that tracks nesting depth and starts each new line with one
 * configured indent string per level. increaseIndent sets the writing-first flag, so the first
 * item end after it writes no newline and later ones do.
 */
package json.writer

import json.Json

internal class IndentingJsonWriter(writer: JsonSink, private val json: Json) : JsonWriter(writer) {
    private var indentLevel = 0

    override fun increaseIndent() {
        setWritingFirst(true)
        indentLevel++
    }

    override fun newLine() {
        setWritingFirst(false)
        writeRaw("\n")
        repeat(indentLevel) {
            writeRaw(json.configuration.indent)
        }
    }

    override fun writeItemEnd() {
        if (isWritingFirst()) {
            setWritingFirst(false)
        } else {
            newLine()
        }
    }

    override fun writeSpace() {
        writeChar(' ')
    }

    /**
     * The writing-first flag is left as it is here.
     */
    override fun decreaseIndent() {
        indentLevel--
    }
}
