package api.request

import java.util.Date

/**
 * birthdate is a java.util.Date; its wire format depends on the serializer.
 */
@E8.e_2
data class CreateBonusCardBody(
    @field:Y6.c_2("phone") val phone: String,
    @field:Y6.c_2("email") val email: String,
    @field:Y6.c_2("birthdate") val birthdate: Date,
    @field:Y6.c_2("name") val name: String,
    @field:Y6.c_2("bonus_register") val value: Boolean = true
)
