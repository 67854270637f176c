package api.request

/**
 * Minimal body carrying only "id"; the field is private.
 */
class IdBody(@field:Y6.c_2("id") private val id: Int)
