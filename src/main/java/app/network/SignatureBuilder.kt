/*
 * Turns a server key and a uuid into an Int signature by hashing each against the same salt and
 * combining the two results.
 */
package app.network

import kotlin.math.min

class SignatureBuilder {
    private fun xorHash(serverKey:String, str:String):Int {
        val serverKeyLength = serverKey.length
        val strLength = str.length
        var result = 0
        // Only the shorter length is used. For key ab and salt abc, x runs over 0..1, giving 97*97
        // xor 98*98 = 9409 xor 9604 = 325; an empty input gives 0.
        val max = min(serverKeyLength, strLength) - 1
        for (x in 0..max) {
            result = result xor (serverKey[x % serverKeyLength].toInt() * str[x % strLength].toInt())
        }
        return result
    }

    fun sign(serverKey: String, uuid: String): Int {
        // The product is Int arithmetic and can wrap, and the remainder keeps the sign, so the
        // result can be negative.
        return xorHash(serverKey, "SIGNATURE_SALT_PLACEHOLDER") * xorHash(uuid, "SIGNATURE_SALT_PLACEHOLDER") % 16771234
    }
}
