/*
 * Gson request body; each SerializedName sets the JSON key, so stopListStrategy is written as
 * "check_stop".
 */
package obbelia.body

import com.google.gson.annotations.SerializedName

data class ObbeLiaBody(
    @field:SerializedName("replace") private val replace: Boolean,
    @field:SerializedName("orderId") private val orderId: String?,
    @field:SerializedName("owner") private val owner: String?,
    @field:SerializedName("check_stop") private val stopListStrategy: String?
)
