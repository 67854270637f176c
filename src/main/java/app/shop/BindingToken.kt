/*
 * Holds either just an id or a holder, token and enabled flag; the private constructor allows no
 * other mix.
 */
package app.shop

class BindingToken private constructor(
    val id: Int?,
    val holder: String?,
    val token: String?,
    val enabled: Boolean?,
) {
    constructor(id: Int) : this(id = id, null, null, null)
    constructor(holder: String, token: String, enabled: Boolean) : this(null, holder, token, enabled)
}
