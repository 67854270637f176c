package api.request

/**
 * Holds a list of compensation ids; an empty list still serializes as an array.
 */
data class ApplyCompensationsBody(
    @field:Y6.c_2("compensations") val compensations: List<Int>
)
