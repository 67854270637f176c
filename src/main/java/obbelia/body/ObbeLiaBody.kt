package obbelia.body

import Y6.c_2

/**
 * Field names come from the annotation values, so renaming properties leaves the keys unchanged.
 */
internal data class ObbeLiaBody(
    @field:c_2("replace") private val replace: Boolean,
    @field:c_2("orderId") private val orderId: String?,
    @field:c_2("owner") private val owner: String?,
    @field:c_2("check_stop") private val stopListStrategy: String?
)
