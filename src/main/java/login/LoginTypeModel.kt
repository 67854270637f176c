/*
 * Holds one login option: its id, its channel type and a mutable selection flag.
 */
package login

import auth.LoginType

data class LoginTypeModel(
    val id: Int,
    val type: LoginType,
    var selected: Boolean
)
